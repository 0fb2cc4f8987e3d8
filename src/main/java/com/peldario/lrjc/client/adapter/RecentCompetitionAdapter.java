/*
 * Lists recent competitions in a RecyclerView, each row showing a reformatted match time, the two
 * team names and a button. Each holder copies the click listener when it is created. For that
 * reason, setOnButtonClickListener has to be called before rows are created, because holders made
 * earlier keep the old value, which may be null. A button tap reports the holder's position
 * through OnButtonClickListener.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultTeamRecentCompetitionData;
import com.peldario.lrjc.client.util.DateUtils;

import java.text.ParseException;
import java.util.Date;

public class RecentCompetitionAdapter extends BaseRecyclerAdapter<TResResultTeamRecentCompetitionData> {

    private OnButtonClickListener listener;

    public RecentCompetitionAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recent_competition, parent, false);
        // The listener is passed in here, not read at click time, which is why it must be set
        // before rows are created.
        CompetitionViewHolder viewHolder = new CompetitionViewHolder(view, listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionViewHolder viewHolder = (CompetitionViewHolder) holder;
        TResResultTeamRecentCompetitionData item = items.get(position);
        // The raw match time is parsed with DateUtils.inputFormat and rewritten with
        // displayFormat. On a parse failure only the stack trace is printed and the view keeps its
        // old text, which on a recycled row is another match's time.
        try {
            Date date = DateUtils.inputFormat.parse(item.getMatchTime());
            viewHolder.timeView.setText(DateUtils.displayFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shows the two team names separated by two spaces, VS, and two spaces.
        viewHolder.teamVsView.setText(item.getAname() + "  VS  " + item.getBname());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    class CompetitionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * This is the holder's own copy, fixed at construction; later calls to
         * setOnButtonClickListener do not reach existing holders.
         */
        private OnButtonClickListener listener;

        TextView timeView;
        TextView teamVsView;
        Button button;

        public CompetitionViewHolder(View view, OnButtonClickListener listener) {
            super(view);
            this.listener = listener;
            timeView = (TextView) view.findViewById(R.id.tv_time);
            teamVsView = (TextView) view.findViewById(R.id.tv_team_vs);
            button = (Button) view.findViewById(R.id.btn_jc);
            button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is looked up at click time, so it reflects the row's current place
                // rather than where it was created.
                listener.onButtonClick(getPosition());
            }
        }
    }

    public interface OnButtonClickListener {
        public void onButtonClick(int position);
    }
}
