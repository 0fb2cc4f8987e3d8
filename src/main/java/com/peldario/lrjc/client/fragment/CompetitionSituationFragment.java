/*
 * Shows both teams' past match records in one list page, reading the two lists from the arguments
 * that the two-list constructor stores.
 */
package com.peldario.lrjc.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.FightingListPresenter;

import app.ui.SituationListPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultMatchFightingListData;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事详情-对阵情况 fragment
 */
@SuppressLint("ValidFragment")
public class CompetitionSituationFragment extends BaseViewPagerFragment implements OnViewClickListener {

    /** 控件 */
    private LinearLayout contentLayout;

    /** 数据 */
    private List<TResResultMatchFightingListData> firstTeamRecords;
    private List<TResResultMatchFightingListData> secondTeamRecords;

    /** 模版 */
    private FightingListPresenter situationPresenter;
    private SituationListPage situationView;

    /**
     * Android calls this constructor on re-creation, and the lists then come from the arguments.
     */
    public CompetitionSituationFragment() {}

    public CompetitionSituationFragment(List<TResResultMatchFightingListData> teamRecordA,
                                        List<TResResultMatchFightingListData> teamRecordB) {
        this.firstTeamRecords = teamRecordA;
        this.secondTeamRecords = teamRecordB;
        Bundle args = new Bundle();
        // Each list must implement Serializable, otherwise this cast throws ClassCastException
        // during construction.
        args.putSerializable("teamRecordA", (Serializable) teamRecordA);
        args.putSerializable("teamRecordB", (Serializable) teamRecordB);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 填充视图
        View contentView = inflater.inflate(R.layout.activity_base, null);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_main);
        // 构建模版
        // The records were loaded by the detail page and handed in, so the list page shows them directly.
        situationView = new SituationListPage(activity);
        // Read from the arguments so that a re-created instance also gets the records.
        firstTeamRecords = (List<TResResultMatchFightingListData>) getArguments().getSerializable("teamRecordA");
        secondTeamRecords = (List<TResResultMatchFightingListData>) getArguments().getSerializable("teamRecordB");
        // Only the two record lists are supplied; the last two parameters are passed as null.
        situationView.setHistoryData(firstTeamRecords, secondTeamRecords, null, null);

        // 添加视图
        contentLayout.addView(situationView.getView());
        return contentView;
    }

    /**
     * Handles no clicks; it exists to satisfy OnViewClickListener.
     */
    @Override
    public void onViewClick(int control, int resultCode) {
    }
}
