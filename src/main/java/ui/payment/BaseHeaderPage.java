/*
 * Builds a full-page view tree for an Activity: a vertical root holding a fixed-height header and
 * a scroll view below it, which subclasses fill through createBody. createHeader is the single
 * entry point. It builds the root, then either reuses a header view kept in a static cache for the
 * requested HeaderStyle or builds a new one and stores it. Finally it hands the scroll view to
 * createBody. Fresh headers take their back listener from the BackClickFactory, so
 * setBackClickFactory has to be called before createHeader builds a style that is not yet cached.
 * clearCache empties the shared header cache and the drawable cache.
 */
package ui.payment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.HashMap;

import payment.resources.DrawableCache;
import payment.resources.ImageAsset;
import payment.resources.ScreenMetrics;
import res.ResColors;
import res.ResIds;

/**
 * 创建具有头部的基础页面
 */
public abstract class BaseHeaderPage {

    /** 当前Activity上下文引用 */
    public Activity activity = null;

    /** 当前页面根容器 */
    protected LinearLayout rootLayout = null;

    protected LinearLayout headerLayout = null;

    protected ScrollView scrollView = null;

    protected LinearLayout contentLayout = null;

    /**
     * Header height, scaled through ScreenMetrics once when the class is loaded and shared by
     * every page.
     */
    private static int headerHeight = ScreenMetrics.getInstance().scale(56);

    /**
     * Height given to the scroll view: screen height minus the header, also fixed at class load;
     * OrderDetailPage divides it into 40%, 47% and 13% bands.
     */
    protected static int contentHeight = ScreenMetrics.getInstance().getScreenHeight() - headerHeight;

    protected ScreenMetrics dimens = null;

    protected DrawableCache iconLoader = null;

    /**
     * Static cache of built header views keyed by HeaderStyle, shared by all pages and activities
     * until clearCache runs.
     */
    private static HashMap headerCache = new HashMap();

    /**
     * Source of the back-button listener; it is read only when a header is built fresh, never on a
     * cache hit.
     */
    private BackClickFactory backClickFactory = null;

    /**
     * Only stores the activity and fetches the ScreenMetrics and DrawableCache singletons; no
     * views exist until createHeader runs.
     */
    public BaseHeaderPage(Activity activity){
        this.activity = activity;
        this.dimens = ScreenMetrics.getInstance();
        this.iconLoader = DrawableCache.getInstance();
    }

    public final LinearLayout createHeader(HeaderStyle style){

        // The theme is applied on every call, before any view is created.
        activity.setTheme(android.R.style.Theme_NoTitleBar);
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        headerLayout = new LinearLayout(activity);
        headerLayout.setId(ResIds.headerId);
        // The header gets the fixed headerHeight and fills the root's width.
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, headerHeight);

        scrollView = new ScrollView(activity);
        scrollView.setId(ResIds.scrollViewId);
        scrollView.setBackgroundColor(ResColors.pageBackground);
        // Fill-viewport stretches the content to at least the visible height, so a short body
        // still reaches the bottom where the footer is pinned.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, contentHeight);
        contentParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        scrollView.setLayoutParams(contentParams);

        rootLayout.addView(headerLayout, headerParams);
        rootLayout.addView(scrollView);

        LinearLayout headLayout = headerLayout;
        // Cache hit: the stored view is reused as is, including the back listener created for the
        // page that first built it; backClickFactory is not consulted.
        if(headerCache.containsKey(style)){
            View cachedHeader = (View)headerCache.get(style);
            // A View can have only one parent, so a cached header still inside an earlier page's
            // layout is detached first; otherwise addView would throw IllegalStateException.
            if(cachedHeader.getParent() instanceof ViewGroup){
                ((ViewGroup)cachedHeader.getParent()).removeView(cachedHeader);
            }
            headLayout.addView(cachedHeader);
        }else{
            // Cache miss: each of the two HeaderStyle values builds a RelativeLayout with a back
            // image on the left and a logo, stores it in the cache and adds it to the header.
            if(style==HeaderStyle.HEADER_DEFAULT){
                RelativeLayout container = new RelativeLayout(activity);
                container.setBackgroundColor(ResColors.headerBackground);
                container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                ImageView backView = new ImageView(activity);
                backView.setBackgroundColor(0xFFFFFFFF);
                backView.setImageDrawable(iconLoader.getImage(ImageAsset.BACK, 25, 20));
                // Right padding of scale(24) + scale(12) leaves the centered arrow in the left
                // part of its scale(60)-wide slot.
                backView.setPadding(0, 0, dimens.scale(24) + dimens.scale(12), 0);
                backView.setScaleType(ImageView.ScaleType.CENTER);
                // Needs setBackClickFactory to have been called, since createClickListener is
                // invoked on the factory here.
                backView.setOnClickListener(backClickFactory.createClickListener());

                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dimens.scale(60), ViewGroup.LayoutParams.FILL_PARENT);
                backParams.leftMargin = dimens.scale(24);
                backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backParams.addRule(RelativeLayout.CENTER_VERTICAL);

                ImageView logoView = new ImageView(activity);
                logoView.setImageDrawable(iconLoader.getImage(ImageAsset.IPAYNOW_LOGO,45,45));
                logoView.setScaleType(ImageView.ScaleType.CENTER);

                // The default style pins the logo to the top right, inset by scale(24).
                RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                logoParams.rightMargin = dimens.scale(24);
                logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                container.addView(backView, backParams);
                container.addView(logoView, logoParams);

                // Stored before being attached, so later pages asking for this style get this same
                // view object.
                headerCache.put(style, container);

                headLayout.addView(container);
            } else if (style == HeaderStyle.HEADER_BACK) {

                // Unlike the default style, the back style has no left margin, only scale(10)
                // right padding, and a logo centered in the header.
                RelativeLayout container = new RelativeLayout(activity);
                container.setBackgroundColor(ResColors.headerBackground);
                container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
                ImageView backView = new ImageView(activity);
                backView.setBackgroundColor(ResColors.headerBackground);
                backView.setImageDrawable(iconLoader.getImage(ImageAsset.BACK, 30, 20));
                backView.setPadding(0, 0, dimens.scale(10), 0);
                backView.setScaleType(ImageView.ScaleType.CENTER);
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dimens.scale(60), ViewGroup.LayoutParams.FILL_PARENT);
                backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backParams.addRule(RelativeLayout.CENTER_VERTICAL);

                ImageView logoView = new ImageView(activity);
                logoView.setImageDrawable(iconLoader.getImage(ImageAsset.IPAYNOW_LOGO,150,20));
                logoView.setScaleType(ImageView.ScaleType.CENTER);

                RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                logoParams.addRule(RelativeLayout.CENTER_VERTICAL);

                container.addView(backView, backParams);
                container.addView(logoView, logoParams);
                // Same precondition as the default style: the factory must be set before this
                // first build.
                backView.setOnClickListener(backClickFactory.createClickListener());
                headerCache.put(style, container);
                headLayout.addView(container);

            }
        }

        // pinFooter is always true from here, so the body is always built with its footer
        // attached.
        createBody(scrollView,true);
        return rootLayout;
    }

    /**
     * Fills the scroll view with page content; called once per createHeader, after the header is
     * in place.
     */
    protected abstract void createBody(ScrollView body,boolean pinFooter);

    /**
     * 清空头部Cache
     */
    public final void clearCache(){
        // Forces the next createHeader for each style to rebuild its header and call
        // backClickFactory again; the drawable cache is emptied too, so icons are reloaded.
        headerCache.clear();
        iconLoader.clear();
    }

    /**
     * Must be set before createHeader builds an uncached header, since that build calls
     * createClickListener on it.
     */
    public final void setBackClickFactory(BackClickFactory backClickListenerFactory){
        this.backClickFactory = backClickListenerFactory;
    }
}
