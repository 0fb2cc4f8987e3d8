/*
 * Builds a pull-to-refresh collection screen with two stacked lists, each backed by its own
 * CollectionAdapter, plus an empty-state layout that swaps with the refresh frame. initViews must
 * run before initListeners and initData, since both use the views it looks up. initData then tunes
 * the refresh frame and installs a classic header. A pull that passes checkCanDoRefresh calls the
 * RefreshListener, and the caller ends the spinner through refreshComplete. Lists arrive through
 * showLolList and showDotaList, which must run before notifyAdapters is called for the same list.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.CollectionAdapter;
import com.peldario.lrjc.client.type.TResResultMyCollectionDataItem;
import com.peldario.lrjc.client.widget.FullyLinearLayoutManager;

import app.listener.RefreshListener;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 我的收藏页面
 */
public class MyCollectionPage extends BasePage {

    private RelativeLayout rootLayout;
    private LinearLayout emptyLayout;
    private ScrollView scrollView;
    private PtrClassicDefaultHeader header;
    private PtrFrameLayout ptrFrame;
    private TextView lolTitle;
    private TextView dotaTitle;
    private RecyclerView lolRecycler;
    private RecyclerView dotaRecycler;
    private CollectionAdapter lolAdapter;
    private CollectionAdapter dotaAdapter;
    private Button addButton;
    /**
     * Second gate for pulling: even with the scroll view at its top, a pull starts a refresh only
     * while this is true.
     */
    private boolean canRefresh = true;
    /**
     * Set by setRefreshListener. While it is null a started refresh calls nothing, and the header
     * stays up until refreshComplete is called.
     */
    private RefreshListener refreshListener;

    public MyCollectionPage(Activity a) {
        super(a, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initViews() {
        rootLayout = rootView.findViewById(R.id.rl_main);
        emptyLayout = rootView.findViewById(R.id.ll_noData);
        ptrFrame = rootView.findViewById(R.id.ptr_frame);
        scrollView = rootView.findViewById(R.id.scrollView);
        addButton = rootView.findViewById(R.id.btn_add);
        lolTitle = rootView.findViewById(R.id.tv_lol);
        dotaTitle = rootView.findViewById(R.id.tv_dota);
        lolRecycler = rootView.findViewById(R.id.myLolRecyclerView);
        dotaRecycler = rootView.findViewById(R.id.myDotaRecyclerView);

        lolRecycler.setLayoutManager(new FullyLinearLayoutManager(context));
        dotaRecycler.setLayoutManager(new FullyLinearLayoutManager(context));
        lolRecycler.setItemAnimator(new DefaultItemAnimator());
        dotaRecycler.setItemAnimator(new DefaultItemAnimator());
        // Both lists sit inside one ScrollView; setHasFixedSize(false) tells RecyclerView that
        // adapter changes may change each list's size.
        lolRecycler.setHasFixedSize(false);
        dotaRecycler.setHasFixedSize(false);
    }

    @Override
    public void initListeners() {
        addButton.setOnClickListener(this);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests scrollView rather than the passed content view, so a pull starts only when
                // the outer scroll view is at its top; canRefresh then decides.
                if (PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header))
                    return canRefresh;
                else
                    return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (refreshListener != null)
                    refreshListener.onRefresh();
            }
        });
    }

    @Override
    public void initData() {
        // Both steps use ptrFrame, so initViews must already have run.
        configPtrFrame();
        initHeader();
    }

    /**
     * 配置并初始化刷新控件
     */
    private void configPtrFrame() {
        // With resistance 1.7 the header moves slower than the finger. The header must be pulled
        // to 1.2 times its height to trigger, and with setPullToRefresh(false) the refresh starts
        // on release rather than while pulling.
        ptrFrame.setResistance(1.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        // The frame returns to the refreshing position in 200 ms, and the header closes over 1000
        // ms after refreshComplete.
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setPullToRefresh(false);
        // Keeps the header visible for the whole refresh, until refreshComplete.
        ptrFrame.setKeepHeaderWhenRefresh(true);
    }

    /**
     * 初始化头部目标，并设置
     */
    public void initHeader() {
        // Swaps the header's progress bar drawable for the app's own. The header is then
        // registered both as the frame's header view and as a UI handler, so it follows pull
        // progress.
        header = new PtrClassicDefaultHeader(context);
        ((android.widget.ProgressBar) header.findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_progressbar)).setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_drawable_refresh));
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Runs only after header is assigned, because setUpdateTimeSource ignores calls while
        // header is null. The context becomes the object the last-update time is tied to.
        setUpdateTimeSource(context);
    }

    /**
     * 刷新结束
     */
    public void refreshComplete() {
        ptrFrame.refreshComplete();
    }

    /**
     * 为下拉刷新控件设置上次更新时间统计所基于的对象
     */
    public void setUpdateTimeSource(Object timeSource) {
        // Calls made before initHeader are dropped, not stored.
        if (header != null)
            header.setLastUpdateTimeRelateObject(timeSource);
    }

    /**
     * 设置刷新监听器
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showLolList(List<TResResultMyCollectionDataItem> list, CollectionAdapter.OnCollectionClickListener listener) {
        // Each call builds a fresh adapter over the given list and replaces any earlier one. The
        // lol list gets primary click on, and the dota list gets it off.
        lolAdapter = new CollectionAdapter(list);
        lolAdapter.setPrimaryClick(true);
        lolRecycler.setAdapter(lolAdapter);
        lolAdapter.setListener(listener);
    }

    public void showDotaList(List<TResResultMyCollectionDataItem> list, CollectionAdapter.OnCollectionClickListener listener) {
        dotaAdapter = new CollectionAdapter(list);
        dotaAdapter.setPrimaryClick(false);
        dotaRecycler.setAdapter(dotaAdapter);
        dotaAdapter.setListener(listener);
    }

    /**
     * The adapter fields are null until the matching show method runs. Call this after the backing
     * list changes.
     */
    public void notifyAdapters(boolean isLol) {
        if (isLol)
            lolAdapter.notifyDataSetChanged();
        else
            dotaAdapter.notifyDataSetChanged();
    }

    public void setEmptyState(boolean hasData) {
        // With data the page shows a grey background, hides the empty layout and shows the refresh
        // frame; without data it shows white and the reverse. The empty layout and the frame are
        // therefore never both visible.
        if (hasData) {
            rootLayout.setBackgroundColor(Color.parseColor("#EFEFF4"));
            emptyLayout.setVisibility(View.GONE);
            ptrFrame.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setBackgroundColor(Color.WHITE);
            emptyLayout.setVisibility(View.VISIBLE);
            ptrFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Title and list are shown or hidden together. GONE also removes their space from the scroll
     * content; setDotaVisible does the same for the other list.
     */
    public void setLolVisible(boolean visible) {
        if (visible) {
            lolTitle.setVisibility(View.VISIBLE);
            lolRecycler.setVisibility(View.VISIBLE);
        } else {
            lolTitle.setVisibility(View.GONE);
            lolRecycler.setVisibility(View.GONE);
        }
    }

    public void setDotaVisible(boolean visible) {
        if (visible) {
            dotaTitle.setVisibility(View.VISIBLE);
            dotaRecycler.setVisibility(View.VISIBLE);
        } else {
            dotaTitle.setVisibility(View.GONE);
            dotaRecycler.setVisibility(View.GONE);
        }
    }

}
