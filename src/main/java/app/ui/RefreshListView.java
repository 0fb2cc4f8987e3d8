/*
 * Wraps a load-more list in a pull-to-refresh frame, together with loading, network-error and
 * no-data panels. Pull-down, item taps and the list's own get-more callback are forwarded to the
 * RefreshListener set by setPageListener, and taps on the error layout go through
 * BasePage.onClick. setFooterVisible changes both the footer's visibility and the list's has-more
 * flag, so the two are switched together. The footer is added in initData during construction,
 * which puts it ahead of any setAdapter call.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.widget.MoreListView;
import com.peldario.lrjc.client.util.DensityUtil;

import app.listener.RefreshListener;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 可下拉刷新、上拉加载更多的列表页面
 */
public class RefreshListView extends BasePage {

    /**
     * Container for both the loading image and the network-error layout.
     */
    private FrameLayout netErrorFrame;

    //断网时出现
    private LinearLayout netErrorLayout;

    //刷新图片
    private ImageView refreshImage;

    //没数据时
    private TextView noDataText;

    // 可刷新控件
    private PtrFrameLayout ptrFrame;

    //可加载更多的列表
    private MoreListView moreListView;

    private PtrClassicDefaultHeader classicHeader;
    private MaterialHeader materialHeader;

    private View headerView;
    private View footerView;

    /**
     * Checked each time the user pulls; false blocks the gesture without hiding the frame.
     */
    private boolean pullEnabled = true;
    private RefreshListener pageListener;//下拉刷新 、上拉加载更多

    public RefreshListView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.refesh_listview;
    }

    @Override
    public void bindViews() {

        netErrorFrame = (FrameLayout) rootView.findViewById(R.id.fl_net);
        netErrorLayout = (LinearLayout) rootView.findViewById(R.id.ll_net_error);
        refreshImage = (ImageView) rootView.findViewById(R.id.iv_refresh);
        noDataText = (TextView) rootView.findViewById(R.id.tv_nodata);
        ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.ptr_frame);
        moreListView = (MoreListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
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
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, moreListView, header) ?
                        pullEnabled : false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (pageListener != null) {
                    pageListener.onRefresh(); //执行下拉回调
                }
            }
        });
        //listview的点击事件
        moreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (pageListener != null) {
                    // May be skipped, since events are dropped while no listener is set; positions
                    // come straight from the list, so they include header rows.
                    pageListener.onItemClick(adapterView, view, position, id);
                }
            }
        });
        //listview上拉加载更多
        moreListView.setOnGetMoreListener(new MoreListView.OnGetMoreListener() {
            @Override
            public void onGetMore() {
                if (pageListener != null) {
                    // Load-more is triggered by the list widget's own callback rather than by a
                    // scroll check in this class.
                    pageListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {

        footerView = View.inflate(activity, R.layout.listview_footer, null);

        moreListView.addFooterView(footerView);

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
        // Runs after classicHeader is assigned, so the null check passes and the activity becomes
        // the header's time-tracking object.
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
        // The finger movement is divided by 1.7, so a 170px drag moves the header by 100px; with a
        // 100px header, the 1.2 ratio needs about 204px of travel.
        ptrFrame.setResistance(1.7f);//阻尼系数
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);//触发刷新时移动的位置比例。1.2，表示下拉到1.2倍高度的时候释放刷新
        ptrFrame.setDurationToClose(200);//回弹延时
        ptrFrame.setDurationToCloseHeader(1000);//头部回弹时间
        // The refresh starts on release past the threshold.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);//刷新的时候保持头部
    }

    /**
     * 先回到列表顶部
     */
    public void setRefreshing(boolean refreshing) {
        // The list jumps to the top before the call below, whatever value is passed.
        setSelectedPosition(0);
        // The flag is passed to autoRefresh as is, so false does not end a running refresh;
        // showContent is what calls refreshComplete.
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
    public ListView getListView() {
        return moreListView;
    }


    /**
     * 添加头部view
     */
    public void addHeaderView(View view) {
        headerView = view;
        // Must be called before setAdapter, like the footer added in initData.
        moreListView.addHeaderView(headerView);

    }

    /**
     * 设置头部可见
     */
    public void setHeaderVisible(boolean visible) {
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
        // The has-more flag follows the footer, so hiding the footer also tells the list there is
        // nothing more to load.
        moreListView.setHasMore(visible);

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
    public void setSelectedPosition(int position) {
        moreListView.setSelection(position);
    }

    /**
     * 设置adapter适配数据
     */
    public void setAdapter(BaseAdapter adapter) {
        moreListView.setAdapter(adapter);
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
     * 设置分割线高度
     */
    public void setDividerHeight(int height) {
        moreListView.setDividerHeight(height);
    }

    /**
     * 无数据时显示的信息
     */
    public void setNoDataText(String text) {
        noDataText.setText(text);
    }

    /**
     * 页面展示
     *
     * @param show true显示，否则不显示
     */
    public void setPtrVisible(boolean show) {
        ptrFrame.setVisibility(show ? View.VISIBLE : View.GONE);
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
            moreListView.setVisibility(View.VISIBLE);
            netErrorFrame.setVisibility(View.GONE);
        } else {
            //展示异常页面
            ptrFrame.setVisibility(View.GONE);
            moreListView.setVisibility(View.GONE);
            netErrorFrame.setVisibility(View.VISIBLE);
            // Made visible again here, because showLoading hides it.
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }
}
