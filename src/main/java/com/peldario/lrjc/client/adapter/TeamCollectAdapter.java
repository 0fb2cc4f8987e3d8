/*
 * Binds each team item to a row view that may be recycled, showing its logo, its name and a
 * collect checkbox whose state comes from the item's collect flag. A checkbox click writes the new
 * flag back into the item before calling the listener, so a row bound again later shows what the
 * user chose. A click on the row reports only the position.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultTeamListDataItem;
import com.peldario.lrjc.client.util.ImageLoader;

/**
 * Team list of one game: logo, name and a collect box per team. Checking or unchecking the box
 * reports the position to the listener; a click on the row opens the team.
 */
public class TeamCollectAdapter extends BaseListAdapter<TResResultTeamListDataItem> {

    public interface ItemListener {
        void onItemChecked(int position);

        void onItemUnchecked(int position);

        void onItemClick(int position);
    }

    /**
     * Every click calls it without a null check, so the constructor must be given a non-null
     * listener.
     */
    private final ItemListener listener;

    public TeamCollectAdapter(Context context, ItemListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_team_collect, parent, false);
        }
        final TResResultTeamListDataItem item = items.get(position);
        ImageLoader.displayImage((ImageView) convertView.findViewById(R.id.iv_team), item.getImgUrl(),
                R.mipmap.default_team);
        ((TextView) convertView.findViewById(R.id.tv_team)).setText(item.getName());
        final CheckBox collectBox = (CheckBox) convertView.findViewById(R.id.cb_collect);
        // Only the exact string "1" counts as collected; a null or any other flag leaves the box
        // unchecked.
        collectBox.setChecked(TextUtils.equals(item.getIsCollect(), "1"));
        // Listeners are replaced on every bind because a recycled row would otherwise still hold
        // the previous item and position.
        collectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when onClick runs, so isChecked gives
                // the new state.
                item.setIs_collect(collectBox.isChecked() ? "1" : "0");
                if (collectBox.isChecked()) {
                    listener.onItemChecked(position);
                } else {
                    listener.onItemUnchecked(position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return convertView;
    }
}
