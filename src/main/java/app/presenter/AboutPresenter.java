package app.presenter;

import android.app.Activity;

import app.ui.AboutView;

/**
 * Presenter whose only job is to build an AboutView in init; getContent returns null until init
 * has run.
 */
public class AboutPresenter extends BasePresenter {

    private AboutView content;

    public AboutPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        // Every call to init builds a new AboutView and drops the earlier one.
        content = new AboutView(activity);
    }

    public AboutView getContent() {
        return content;
    }

    @Override
    public void refresh() {

    }
}
