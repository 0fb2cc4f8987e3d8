/*
 * Wraps a RecyclerView in a pull-to-refresh frame, together with loading, network-error and
 * no-data panels that share one layout. Only the pull-down gesture is forwarded to the
 * RefreshListener set by setPageListener; item taps and load-more are not wired here, so the owner
 * reaches the list through getRecyclerView. setFooterVisible switches the footer and the list's
 * has-more flag together. The footer is added in initData during construction, before any adapter
 * is set.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.widget.XRecyclerView;
import com.peldario.lrjc.client.util.DensityUtil;

import app.listener.RefreshListener;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 可下拉刷新的RecyclerView页面
 */
public class RefreshRecyclerView extends BasePage {

    private FrameLayout netErrorFrame;

    //断网时出现
    private LinearLayout netErrorLayout;

    //刷新图片
    private ImageView refreshImage;

    //没数据时
    private TextView noDataText;

    // 可刷新控件
    private PtrFrameLayout ptrFrame;

    //列表
    private XRecyclerView recyclerView;

    private PtrClassicDefaultHeader classicHeader;
    private MaterialHeader materialHeader;

    private View headerView;
    private View footerView;
    /**
     * Checked each time the user pulls; false blocks the gesture without hiding the frame.
     */
    private boolean pullEnabled = true;
    private RefreshListener pageListener;

    public RefreshRecyclerView(Activity activity) {
        super(activity, true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.refesh_recycler_view;
    }

    @Override
    public void bindViews() {

        netErrorFrame = (FrameLayout) rootView.findViewById(R.id.fl_net);
        netErrorLayout = (LinearLayout) rootView.findViewById(R.id.ll_net_error);
        refreshImage = (ImageView) rootView.findViewById(R.id.iv_refresh);
        noDataText = (TextView) rootView.findViewById(R.id.tv_nodata);
        ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.ptr_frame);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // A LinearLayoutManager built from a context alone lays out items in one vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // False allows the list's size to change as adapter content changes.
        recyclerView.setHasFixedSize(false);
    }

    @Override
    public void setListeners() {
        netErrorLayout.setOnClickListener(this);

        // 下拉刷新
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // The list is tested instead of the content argument; a pull is allowed only when
                // the list can be pulled down and pullEnabled is true.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recyclerView, header) ?
                        pullEnabled : false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (pageListener != null) {
                    pageListener.onRefresh(); //执行下拉回调
                }
            }
        });
    }

    @Override
    public void initData() {

        footerView = View.inflate(activity, R.layout.listview_footer, null);

        recyclerView.addFooterView(footerView);

        // Starts in the content state with the footer collapsed and has-more off, then applies the
        // pull settings.
        showContent(true);
        setFooterVisible(false);
        configurePtr();

    }


    /**
     * ptr的实例
     */
    public PtrFrameLayout getPtrFrame() {
        return ptrFrame;
    }


    /**
     * 设置ptr头部的样式为ClassicHeader
     */
    public void setupClassicHeader() {
        // Must be called by the owner; the default progress drawable of the header's bar is
        // replaced by the app's own.
        classicHeader = new PtrClassicDefaultHeader(activity);
        ((ProgressBar) classicHeader.findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_progressbar))
                .setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.progress_drawable_refresh));
        ptrFrame.setHeaderView(classicHeader);
        ptrFrame.addPtrUIHandler(classicHeader);
        // Runs after classicHeader is assigned, so the null check passes.
        setLastUpdateObject(activity);
    }


    /**
     * 设置ptr头部的样式为MaterialHeader
     */
    public void setupMaterialHeader() {
        int[] colors = activity.getResources().getIntArray(R.array.google_colors);
        materialHeader = new MaterialHeader(activity);
        materialHeader.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        materialHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        materialHeader.setPadding(0, DensityUtil.dpToPx(activity, 15), 0, DensityUtil.dpToPx(activity, 10));
        materialHeader.setPtrFrameLayout(ptrFrame);
        ptrFrame.setHeaderView(materialHeader);
        ptrFrame.addPtrUIHandler(materialHeader);
    }

    private void configurePtr() {
        // The finger movement is divided by 1.7; with a 100px header, the 1.2 ratio means a 120px
        // offset, or about 204px of drag.
        ptrFrame.setResistance(1.7f);//阻尼系数
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);//触发刷新时移动的位置比例。1.2，表示下拉到1.2倍高度的时候释放刷新
        ptrFrame.setDurationToClose(200);//回弹延时
        ptrFrame.setDurationToCloseHeader(1000);//头部回弹时间
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);//刷新的时候保持头部
    }

    public void setRefreshing(boolean refreshing) {
        // The flag is passed through as is; a running refresh ends in showContent, which calls
        // refreshComplete.
        ptrFrame.autoRefresh(refreshing);
    }

    /**
     * 配置ptr头部样式的key
     */
    public void setLastUpdateKey(String key) {
        // Has no effect unless setupClassicHeader ran first.
        if (classicHeader != null) {
            classicHeader.setLastUpdateTimeKey(key);
        }
    }

    /**
     * 配置ptr头部样式的对象
     */
    public void setLastUpdateObject(Object object) {
        if (classicHeader != null) {
            classicHeader.setLastUpdateTimeRelateObject(object);
        }
    }

    /**
     * 上拉加载下拉刷新监听事件
     */
    public void setPageListener(RefreshListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * 获取列表控件
     */
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * 添加头部view
     */
    public void addHeaderView(View view) {
        headerView = view;
        recyclerView.addHeaderView(headerView);
    }

    /**
     * 设置头部可见
     */
    public void setHeaderVisible(boolean visible) {
        // Does nothing until addHeaderView has stored a header.
        if (headerView != null) {
            if (visible) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setPadding(0, 0, 0, 0);
            } else {
                headerView.setVisibility(View.GONE);
                if (headerView.getHeight() != 0) {
                    // A collapsed header gets a negative top padding equal to its height, or -500
                    // while it is still unmeasured.
                    headerView.setPadding(0, -headerView.getHeight(), 0, 0);
                } else {
                    headerView.setPadding(0, -500, 0, 0);
                }
            }
        }
    }

    /**
     * 设置底部可见
     */
    public void setFooterVisible(boolean visible) {

        // Keeps the list's has-more flag in step with the footer's visibility.
        recyclerView.setHasMore(visible);

        if (visible) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setPadding(0, 0, 0, 0);
        } else {
            footerView.setVisibility(View.GONE);
            if (footerView.getHeight() != 0) {
                footerView.setPadding(0, -footerView.getHeight(), 0, 0);
            } else {
                // A footer that has not been measured yet gets a fixed -300 offset.
                footerView.setPadding(0, -300, 0, 0);
            }
        }
    }

    /**
     * 设置ptr是否可用
     */
    public void setPullEnabled(boolean enabled) {
        this.pullEnabled = enabled;
    }

    /**
     * 设置选择哪个位置
     */
    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * 设置adapter适配数据
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示无数据时的提示语
     */
    public void showNoData(boolean show) {
        // The frame is hidden even when show is false, which then leaves both the list and the
        // hint hidden.
        ptrFrame.setVisibility(View.GONE);
        noDataText.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * 无数据时显示的信息
     */
    public void setNoDataText(String text) {
        noDataText.setText(text);
    }

    /**
     * 显示加载图片，在加载数据之前，showLoading()，然后请求数据
     */
    public void showLoading() {
        // Shows the loading image inside the error container and leaves the refresh frame as it
        // is.
        refreshImage.setVisibility(View.VISIBLE);
        netErrorLayout.setVisibility(View.GONE);
        netErrorFrame.setVisibility(View.VISIBLE);
    }

    public void onShow() {
    }

    /**
     * 显示列表或中心网络错误的样式
     */
    public void showContent(boolean show) {
        // Ends any running refresh before the panels are switched.
        ptrFrame.refreshComplete();
        refreshImage.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        if (show) {
            ptrFrame.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            netErrorFrame.setVisibility(View.GONE);
        } else {
            //展示异常页面
            ptrFrame.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            netErrorFrame.setVisibility(View.VISIBLE);
            // Made visible again here, because showLoading hides it.
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }
}
