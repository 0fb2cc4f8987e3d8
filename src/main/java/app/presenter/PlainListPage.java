/*
 * Sets up a pull-to-refresh RefreshListView with the same paging flags as the other list
 * presenters. Its loadList, onResult, onError and onItemClick have empty bodies, so refresh,
 * reload and the pull and scroll callbacks only change flags and view state. init must run before
 * getListView returns a view.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.listener.RefreshListener;
import app.ui.RefreshListView;

public class PlainListPage extends BasePresenter implements ResponseListener, RefreshListener {

    private RefreshListView listView;
    private int pageIndex = 1;
    private boolean refresh = true;
    private boolean hasMore = false;
    private RequestCallback request;

    public PlainListPage(Activity activity) {
        super(activity);
    }

    public RefreshListView getListView() {
        return listView;
    }

    @Override
    public void init() {
        listView = new RefreshListView(activity);
        listView.setPageListener(this);
        listView.setPullEnabled(true);
        listView.setDividerHeight(0);
        listView.setupMaterialHeader();
    }

    @Override
    public void refresh() {
        listView.showContent(false);
        reload();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refresh = true;
        hasMore = false;
        loadList();
    }

    @Override
    public void onLoadMore() {
        refresh = false;
        // hasMore starts false and nothing in this class sets it true, so this branch is never
        // taken.
        if (hasMore) {
            listView.setFooterVisible(true);
            hasMore = false;
            loadList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {

    }

    @Override
    public void onError(int requestCode, int status, Throwable error) {

    }

    /**
     * Unlike onRefresh, reload leaves pageIndex and hasMore unchanged and shows the loading view.
     */
    public void reload(){
        refresh = true;
        listView.showLoading();
        loadList();
    }

    public void loadList(){

    }
}
