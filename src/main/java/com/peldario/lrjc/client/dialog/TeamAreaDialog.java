/*
 * Shows a bottom sheet with two lists of game areas, each with its own RecyclerView and
 * TeamAreaAdapter, and reports the game id and area id of a tapped row. The constructor takes both
 * lists and the listener and wires the adapters. showWithAnimation then displays the sheet and
 * slides its main layout up. Choosing an area only notifies the listener and leaves the dialog
 * open; closing it is up to the caller or an outside tap.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.TeamAreaAdapter;
import com.peldario.lrjc.client.type.TResResultTeamAreaData;
import com.peldario.lrjc.client.widget.FullyLinearLayoutManager;

import java.util.List;

/**
 * 选择大区
 */
public class TeamAreaDialog extends Dialog {

    private LinearLayout mainLayout;

    private RecyclerView lolRecyclerView;

    private RecyclerView dotaRecyclerView;

    private TeamAreaAdapter adapterA;

    private TeamAreaAdapter adapterB;

    /**
     * Kept by reference and handed to adapterA, so a click position from that adapter indexes this
     * same list. listB pairs with adapterB the same way.
     */
    private List<TResResultTeamAreaData> listA;

    private List<TResResultTeamAreaData> listB;

    private Context context;

    private OnTeamAreaSelectedListener listener;



    public TeamAreaDialog(Context context, List<TResResultTeamAreaData> listA, List<TResResultTeamAreaData> listB, OnTeamAreaSelectedListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_select_team_area);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.listener = listener;
        this.listA = listA;
        this.listB = listB;
        initViews();
        setCanceledOnTouchOutside(true);
    }




    private void initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        lolRecyclerView = (RecyclerView) findViewById(R.id.rv_lol);
        dotaRecyclerView = (RecyclerView) findViewById(R.id.rv_dota);
        lolRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
        dotaRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
        lolRecyclerView.setItemAnimator(new DefaultItemAnimator());
        dotaRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // With fixed size off, each list's size may change with its item count.
        lolRecyclerView.setHasFixedSize(false);
        dotaRecyclerView.setHasFixedSize(false);
        adapterA = new TeamAreaAdapter(listA);
        adapterB = new TeamAreaAdapter(listB);
        lolRecyclerView.setAdapter(adapterA);
        dotaRecyclerView.setAdapter(adapterB);
        adapterA.setOnItemClickListener(new TeamAreaAdapter.OnAreaClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is called without a null check, so it must be non-null by the time
                // any row is tapped.
                listener.onAreaSelected(listA.get(position).getGameId(), listA.get(position).getAreaId());
            }
        });
        adapterB.setOnItemClickListener(new TeamAreaAdapter.OnAreaClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.onAreaSelected(listB.get(position).getGameId(), listB.get(position).getAreaId());
            }
        });
    }


    /**
     * 显示带动画效果的dialog
     */
    public void showWithAnimation() {
        // Nothing is shown when context is null or its Activity is finishing. A context that is
        // not an Activity fails the cast.
        if (context != null) {
            if (! ((Activity) context).isFinishing()) { // 关了就不弹
                show();
                // A new 300 ms slide is built on each call. It starts one parent height below and
                // ends in place, and fill-after holds the final position.
                TranslateAnimation mShowAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, 1,
                        Animation.RELATIVE_TO_PARENT, 0);
                mShowAction.setDuration(300);
                mShowAction.setFillAfter(true);
                mainLayout.startAnimation(mShowAction);
            }
        }
    }



    public interface OnTeamAreaSelectedListener {

        void onAreaSelected(String gameId, String areaId);

    }
}
