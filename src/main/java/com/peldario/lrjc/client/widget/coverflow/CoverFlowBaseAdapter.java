package com.peldario.lrjc.client.widget.coverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a FancyCoverFlow: subclasses make each card in getCoverFlowView.
 */
public abstract class CoverFlowBaseAdapter extends BaseAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every card comes from getCoverFlowView, and convertView is passed on as the reusable
        // view.
        return getCoverFlowView(position, convertView, parent);
    }

    public abstract View getCoverFlowView(int position, View reusableView, ViewGroup parent);
}
