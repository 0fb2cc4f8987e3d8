/*
 * Inflates a base layout and takes its main container, then returns the view built by the base
 * class, and ignores all clicks.
 */
package com.peldario.lrjc.client.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

/**
 * 金币盘控制器
 */
public class CoinBetFragment extends BaseViewPagerFragment implements OnViewClickListener {
    private LinearLayout container;
    private RefreshListView listController;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated basePage is not the returned view; the screen shown is the one built by the
        // superclass's onCreateView.
        View basePage = inflater.inflate(R.layout.activity_base, null);
        this.container = (LinearLayout) basePage.findViewById(R.id.ll_main);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewClick(int id, int response) {

    }
}
