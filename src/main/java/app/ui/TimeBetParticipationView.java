/*
 * Shows one time-bet's title, amount and a vertical list of participation records. After initViews
 * has found the views, a caller fills the header with setTitleAndAmount and the list with
 * setParticipations, and both need those views first.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.TimeBetParticipationAdapter;
import com.peldario.lrjc.client.type.TResResultMyRecordForTimeBetDetailDataItem;
import com.peldario.lrjc.client.widget.FullyLinearLayoutManager;

import java.util.List;

public class TimeBetParticipationView extends BasePage {
    private RecyclerView recyclerView;
    private TimeBetParticipationAdapter adapter;
    private TextView titleText;
    private TextView amountText;
    private List<TResResultMyRecordForTimeBetDetailDataItem> participations;

    public TimeBetParticipationView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timebet_participation;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        amountText = (TextView) rootView.findViewById(R.id.tv_amount);
        // setHasFixedSize(false) below tells RecyclerView that its own size may change as rows are
        // added or removed.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    public void setTitleAndAmount(String title, String amount) {
        titleText.setText(title);
        amountText.setText(amount);
    }

    /**
     * Each call keeps the given list, sets isOpen false on every item and builds a fresh adapter
     * with prizeStatus, so a second call replaces all earlier rows; a null list throws at size().
     */
    public void setParticipations(List<TResResultMyRecordForTimeBetDetailDataItem> participations, String prizeStatus) {
        this.participations = participations;
        // The reset changes the caller's own item objects, so every row starts closed on each
        // call.
        for (int i = 0; i < this.participations.size(); i++) {
            this.participations.get(i).setIsOpen(false);
        }
        adapter = new TimeBetParticipationAdapter(activity, this.participations, prizeStatus);
        recyclerView.setAdapter(adapter);
    }
}
