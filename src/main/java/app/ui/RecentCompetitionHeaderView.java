/*
 * Inflates a fixed header layout and exposes its root view; no views are bound and no listeners
 * are set.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.peldario.lrjc.client.R;

/**
 * Header row above a team's recent matches (TeamRecentCompetitionPresenter's list).
 */
public class RecentCompetitionHeaderView extends BasePage {

    public RecentCompetitionHeaderView(Activity activity) {
        super(activity, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.header_recent_competition;
    }

    public View getHeaderView() {
        return rootView;
    }
}
