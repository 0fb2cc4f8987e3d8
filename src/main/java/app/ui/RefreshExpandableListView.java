/*
 * Wraps an expandable list with pinned group headers in a pull-to-refresh frame, together with
 * loading, network-error and no-data panels that share one layout. Pull-down, scroll-to-end and
 * child taps are forwarded to the PullRefreshListener set by setPageListener, while taps on the
 * error layout and retry button go through BasePage.onClick. The visibility methods switch the
 * same fields between states, so the last of showLoading, showContent or showNoData to run decides
 * what is on screen. The footer is created and added in initData during construction, which puts
 * it ahead of any setAdapter call.
 */
package app.ui;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.widget.PinnedHeaderExpandableListView;
import com.peldario.lrjc.client.util.DensityUtil;

import app.listener.PullRefreshListener;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 可下拉刷新的可展开列表页面
 */
public class RefreshExpandableListView extends BasePage {

    /**
     * Container for both the loading image and the network-error layout; it is shown for either
     * state and hidden while the list is shown.
     */
    private FrameLayout netErrorFrame;

    //断网时出现
    private LinearLayout netErrorLayout;

    //刷新图片
    private ImageView refreshImage;

    //没数据时
    private LinearLayout noDataLayout;

    //没数据的时候提示文字
    private TextView noDataText;

    private Button retryButton;

    // 可刷新控件
    private PtrFrameLayout ptrFrame;

    //可悬浮对标题的可展开的列表
    private PinnedHeaderExpandableListView expandableList;

    private PtrClassicDefaultHeader classicHeader;
    private MaterialHeader materialHeader;

    private View headerView;
    private View footerView;
    /**
     * Checked each time the user pulls; false blocks the pull-down gesture without hiding the
     * frame.
     */
    private boolean pullEnabled = true;
    /**
     * May stay null, since every forwarded event checks it first and is otherwise dropped.
     */
    private PullRefreshListener pageListener;

    public RefreshExpandableListView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.refesh_expandable_listview;
    }

    @Override
    public void bindViews() {
        netErrorFrame = (FrameLayout) rootView.findViewById(R.id.fl_net);
        netErrorLayout = (LinearLayout) rootView.findViewById(R.id.ll_net_error);
        refreshImage = (ImageView) rootView.findViewById(R.id.iv_refresh);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_nodata);
        noDataText = (TextView) rootView.findViewById(R.id.tv_nodata);
        retryButton = (Button) rootView.findViewById(R.id.btn_go);
        ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.ptr_frame);
        expandableList = (PinnedHeaderExpandableListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
    }

    @Override
    public void setListeners() {
        netErrorLayout.setOnClickListener(RefreshExpandableListView.this);
        retryButton.setOnClickListener(RefreshExpandableListView.this);
// 下拉刷新
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // The list is tested instead of the content argument, and a pull is allowed only
                // when the list can be pulled down and pullEnabled is true.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, expandableList, header) ?
                        pullEnabled : false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (pageListener != null) {
                    pageListener.onRefresh(); //执行下拉回调
                }
            }
        });
        expandableList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The load-more check uses the last visible position, which counts header and
                // footer rows.
                int lastVisibleItem = absListView.getLastVisiblePosition();
                // With 20 rows in total, the callback fires once row 19 is visible; it fires again
                // on every later scroll event while that row stays visible, so onLoadMore has to
                // tolerate repeated calls.
                if (totalItemCount - 1 == lastVisibleItem) {
                    // For an empty list, totalItemCount is 0 and the last visible position is -1,
                    // so the equality above holds; this check keeps that case from loading more.
                    if (lastVisibleItem != -1 && pageListener != null) {
                        pageListener.onLoadMore(); //上拉加载更多
                    }
                }
            }
        });
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // Returning true consumes group taps, so tapping a group header does not expand or
                // collapse it.
                return true;
            }
        }, false);
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (pageListener != null) {
                    pageListener.onChildClick(parent, v, groupPosition, childPosition, id);
                }
                // Returning false leaves the list's default child-click handling in place after
                // the listener runs.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        /** header和footer要在adapter（setAdapter）之前添加，否则出现"Cannot add header view to list -- setAdapter has already been called"错误
         */

        footerView = View.inflate(activity, R.layout.listview_footer, null);
        expandableList.addFooterView(footerView);

        // Starts in the content state with the footer collapsed, then applies the pull settings;
        // no header style is installed until a caller picks one.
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
        // Must be called by the owner, since initData only configures the frame; the bar's default
        // progress drawable is replaced by the app's own.
        classicHeader = new PtrClassicDefaultHeader(activity);
        ((ProgressBar) classicHeader.findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_progressbar))
                .setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.progress_drawable_refresh));
        ptrFrame.setHeaderView(classicHeader);
        // Registering as a UI handler is what lets the header follow the pull and refresh states.
        ptrFrame.addPtrUIHandler(classicHeader);
        // Runs after classicHeader is assigned, so the null check in setLastUpdateObject passes
        // and the activity becomes the header's time-tracking object.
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
        // The header is linked to the frame before being installed as its header view.
        materialHeader.setPtrFrameLayout(ptrFrame);
        ptrFrame.setHeaderView(materialHeader);
        ptrFrame.addPtrUIHandler(materialHeader);
    }

    private void configurePtr() {
        // The finger movement is divided by the resistance, so a 170px drag moves the header by
        // 100px.
        ptrFrame.setResistance(1.7f);//阻尼系数
        // With a 100px header, refresh needs a 120px offset, which is about 204px of finger travel
        // at resistance 1.7.
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);//触发刷新时移动的位置比例。1.2，表示下拉到1.2倍高度的时候释放刷新
        ptrFrame.setDurationToClose(200);//回弹延时
        ptrFrame.setDurationToCloseHeader(1000);//头部回弹时间
        // False means the refresh starts when the finger is released past the threshold, not as
        // soon as the threshold is reached.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);//刷新的时候保持头部
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Starting a refresh this way still reaches onRefreshBegin, so the listener's
            // onRefresh runs just as it does for a manual pull.
            ptrFrame.autoRefresh(true);
        } else {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * 配置ptr头部样式的key
     */
    public void setLastUpdateKey(String key) {
        // Has no effect unless setupClassicHeader ran first; the material header has no such
        // setting.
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

    public void setPageListener(PullRefreshListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * listView监听事件
     */
    public void setOnHeaderUpdateListener(PinnedHeaderExpandableListView.OnHeaderUpdateListener listener) {
        expandableList.setOnHeaderUpdateListener(listener);
    }

    public PinnedHeaderExpandableListView getExpandableList() {
        return expandableList;
    }


    /**
     * 添加头部view
     */
    public void addHeaderView(View view) {
        headerView = view;
        // Must be called before setAdapter, for the same reason given for the footer in initData.
        expandableList.addHeaderView(headerView);
    }

    /**
     * 设置头部可见
     */
    public void setHeaderVisible(boolean visible) {
        // Does nothing before addHeaderView has stored a header.
        if (headerView != null) {
            if (visible) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setPadding(0, 0, 0, 0);
            } else {
                headerView.setVisibility(View.GONE);
                if (headerView.getHeight() != 0) {
                    // A collapsed header gets a negative top padding equal to its height, so a
                    // 120px header gets -120.
                    headerView.setPadding(0, -headerView.getHeight(), 0, 0);
                } else {
                    // A height of 0 means the header has not been measured yet, so a fixed offset
                    // of -500 is used instead.
                    headerView.setPadding(0, -500, 0, 0);
                }
            }
        }
    }

    /**
     * 设置底部可见
     */
    public void setFooterVisible(boolean visible) {
        // footerView is always set here, because initData creates it during construction.
        if (visible) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setPadding(0, 0, 0, 0);
        } else {
            footerView.setVisibility(View.GONE);
            if (footerView.getHeight() != 0) {
                footerView.setPadding(0, -footerView.getHeight(), 0, 0);
            } else {
                // Same collapse rule as the header, with -300 used while the footer is still
                // unmeasured.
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
        expandableList.setSelection(position);
    }

    /**
     * 设置adapter适配数据
     */
    public void setAdapter(BaseExpandableListAdapter adapter) {
        expandableList.setAdapter(adapter);
    }

    /**
     * 显示无数据时的提示语
     */
    public void showNoData(boolean show) {
        // The refresh frame is hidden in both cases, so showNoData(false) leaves both the list and
        // the no-data layout hidden.
        ptrFrame.setVisibility(View.GONE);
        noDataLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置分割线高度
     */
    public void setDividerHeight(int height) {
        expandableList.setDividerHeight(height);
    }

    /**
     * 无数据时显示的信息
     */
    public void setNoDataText(String text) {
        noDataText.setText(text);
    }

    /**
     * 设置可点击的富文本
     */
    public void setRichText(SpannableString ss) {
        // A transparent highlight color keeps a tapped span from showing a colored background.
        noDataText.setHighlightColor(0x00000000);//设置点击部分背景颜色透明
        noDataText.setText(ss);
        // Adds 10dp of extra line spacing, with the multiplier left at 1.
        noDataText.setLineSpacing(DensityUtil.dpToPx(activity, 10),
                1);//设置行间距“\n”
        // A LinkMovementMethod is what lets ClickableSpans in the text receive taps.
        noDataText.setMovementMethod(LinkMovementMethod.getInstance());//设置Text是否可以滚动  滚动的话 才能让点击事件生效
    }


    /**
     * 显示加载图片，在加载数据之前，showLoading()，然后请求数据
     */
    public void showLoading() {
        // The loading image is shown inside the error container with the error layout hidden; the
        // refresh frame's visibility is left unchanged.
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
        // Ending any refresh still in progress returns the pull header to rest before the panels
        // are switched.
        ptrFrame.refreshComplete();
        refreshImage.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        if (show) {
            ptrFrame.setVisibility(View.VISIBLE);
            expandableList.setVisibility(View.VISIBLE);
            netErrorFrame.setVisibility(View.GONE);
        } else {
            //展示异常页面
            ptrFrame.setVisibility(View.GONE);
            expandableList.setVisibility(View.GONE);
            netErrorFrame.setVisibility(View.VISIBLE);
            // The error layout is shown again here, because showLoading hides it.
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }


    public void setRootLayoutParams(LinearLayout.LayoutParams params) {
        // Replaces the weight-based params set by the BasePage constructor.
        rootView.setLayoutParams(params);
    }

    public void showRetryButton() {
        // The button is only ever made visible here and is never hidden again by this class.
        retryButton.setVisibility(View.VISIBLE);
    }

}
