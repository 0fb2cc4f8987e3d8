/*
 * Wraps a summary page for one game's detail data and chooses the page's boolean flag from
 * teamSide: "1" gives true and "2" gives false. Any other value, null included, leaves view null,
 * so getView then returns null. The lifecycle and response callbacks are empty.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.api.ResponseListener;
import app.ui.SituationSummaryPage;

import com.peldario.lrjc.client.type.TResResultSituationDetailListData;

public class SituationSummaryPresenter extends BasePresenter implements ResponseListener {

    private SituationSummaryPage view;

    public SituationSummaryPresenter(Activity activity,
            TResResultSituationDetailListData detailData, String teamSide) {
        super(activity);

        // TextUtils.equals accepts null, so a null side falls through both branches instead of
        // throwing.
        if (TextUtils.equals(teamSide, "1")) {
            view = new SituationSummaryPage(activity, detailData, true);
        } else if (TextUtils.equals(teamSide, "2")) {
            view = new SituationSummaryPage(activity, detailData, false);
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onResult(int reqCode, Object result, Exception error) {
    }

    @Override
    public void onError(int reqCode, int what, Throwable tr) {
    }

    public SituationSummaryPage getView() {
        return view;
    }
}
