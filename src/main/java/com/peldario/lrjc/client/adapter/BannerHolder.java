/*
 * Renders one banner page for a ConvenientBanner carousel and turns a tap into navigation.
 * createView inflates the item layout and keeps the image and title views in fields, which
 * UpdateUI then fills for each item. On a tap, the item's descp value is made absolute by
 * resolveUrl and matched by substring against keywords. The mode given at construction picks which
 * keywords and targets apply. A match either starts an activity or sends a module-select
 * broadcast, and links carrying is_login=1 first pass through checkLogin.
 */
package com.peldario.lrjc.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter.BasePresenter;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.CompetitionDetailsActivity2;
import com.peldario.lrjc.client.activitys.HelpTypeActivity;
import com.peldario.lrjc.client.activitys.InfomationDetailsActivity;
import com.peldario.lrjc.client.activitys.LoginActivity;
import com.peldario.lrjc.client.activitys.MissionActivity;
import com.peldario.lrjc.client.activitys.ShopActivity;
import com.peldario.lrjc.client.activitys.TimeBetDetailActivity;
import com.peldario.lrjc.client.type.TResResultBannerDataItem;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * 显示图片的Holder.
 */
public class BannerHolder implements CBPageAdapter.Holder<TResResultBannerDataItem> {

    /**
     * Mode constants choose the routing table in the click handler: MODE_HOME has the full keyword
     * list, MODE_DETAIL opens every link as an information detail page, and MODE_SIMPLE has a
     * reduced list.
     */
    public static final int MODE_HOME = 1;
    public static final int MODE_DETAIL = 2;
    public static final int MODE_SIMPLE = 3;

    private ImageView image;
    private TextView title;
    /**
     * Defaults to MODE_HOME, but both constructors overwrite it with the given mode.
     */
    private int mode = MODE_HOME;
    /**
     * Only read in MODE_DETAIL to pick an analytics event; it is null when the one-argument
     * constructor is used.
     */
    private String categoryId;

    public BannerHolder(int mode, String categoryId) {
        this.mode = mode;
        this.categoryId = categoryId;
    }

    public BannerHolder(int mode) {
        this(mode, null);
    }

    /**
     * The fields set here are reused by later UpdateUI calls, so createView must run before
     * UpdateUI; FIT_XY stretches every banner image to the view bounds.
     */
    @Override
    public View createView(Context context) {
        View v = View.inflate(context, R.layout.item_convenient_banner, null);
        this.image = (ImageView) v.findViewById(R.id.imageView);
        this.image.setScaleType(ImageView.ScaleType.FIT_XY);
        this.title = (TextView) v.findViewById(R.id.tv_title);
        return v;
    }

    @Override
    public void UpdateUI(final Context context, int position, final TResResultBannerDataItem item) {
        ImageLoader.displayImage(image, item.getImg_url(), R.mipmap.banner_default);

        // A name of exactly "0" hides the title; any other value, including null, leaves the title
        // visible with that text.
        if (TextUtils.equals(item.getName(), "0")){
            title.setVisibility(View.GONE);
        }else {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getName());
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.getDescp();
                LogUtil.log("Ang", "url:"+url);
                // An empty descp makes the tap do nothing.
                if (StringUtils2.isEmpty(url)) return;
                url = resolveUrl(url);

                if (mode == MODE_HOME) {
                    // Links flagged with is_login=1 need a live session: when checkLogin reports
                    // an expired session, a toast is shown and LoginActivity opens; otherwise the
                    // URL is routed by its own keywords.
                    if (url.contains("is_login=1")) {
                        if (checkLogin(context)) {
                            ToastUtils.showToast(context, "请先登录");
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent;
                            // Checks run in order and the first match wins, so a URL containing
                            // both huodong and mall opens the activity page, not the mall.
                            if (url.contains("huodong")) {
                                EventReporter.reportEvent(context, "banner_activity");
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("title", "活动");
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            } else if (url.contains("mall")){
                                EventReporter.reportEvent(context, "banner_mall");
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("type", "shop");
                                context.startActivity(intent);
                            } else if (url.contains("bind_mobile")) {
                                intent = new Intent(context, MissionActivity.class);
                                context.startActivity(intent);
                            } else {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("title", "猎人竞技");
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        Intent intent;
                        // Order matters here too: a URL containing both match and information
                        // opens match details. The id query parameter becomes match_id, so a link
                        // ending in ?id=42 passes "42".
                        if (url.contains("match")) {// 跳转竞猜详情页面
                            intent = new Intent(context, CompetitionDetailsActivity2.class);
                            String matchId = StringUtils2.parseQueryParams(url).get("id");
                            intent.putExtra("match_id", matchId);
                            context.startActivity(intent);
                        } else if (url.contains("prize")) {
                            // Prize links open no screen; they broadcast a module-select action
                            // carrying position 1 and child position 1, while the turntable branch
                            // below sends child position 0.
                            Intent intent2 = new Intent("com.peldario.lrjc.client.home.module.select");
                            intent2.putExtra("position", 1);
                            intent2.putExtra("position_child", 1);
                            context.sendBroadcast(intent2);
                        } else if (url.contains("information")) {
                            EventReporter.reportEvent(context, "banner_information");
                            intent = new Intent(context, HelpTypeActivity.class);
                            intent.putExtra("title", "资讯");
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        } else if (url.contains("time_bet")) {
                            intent = new Intent(context, TimeBetDetailActivity.class);
                            String goodsId = StringUtils2.parseQueryParams(url).get("goods_id");
                            intent.putExtra("goods_id", goodsId);
                            context.startActivity(intent);
                        } else if (url.contains("turntable")) {
                            Intent intent2 = new Intent("com.peldario.lrjc.client.home.module.select");
                            intent2.putExtra("position", 1);
                            intent2.putExtra("position_child", 0);
                            context.sendBroadcast(intent2);
                        } else if (url.contains("huodong")) {
                            EventReporter.reportEvent(context, "banner_activity");
                            intent = new Intent(context, ShopActivity.class);
                            intent.putExtra("title", "活动");
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        } else {
                            // Fallback for any other URL: HelpTypeActivity gets the URL but no
                            // title extra.
                            intent = new Intent(context, HelpTypeActivity.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    }

                } else if (mode == MODE_DETAIL) {
                    // Detail mode opens every link in InfomationDetailsActivity, taking the id
                    // from the pedse query parameter and passing the banner name along.
                    Intent intent = new Intent(context, InfomationDetailsActivity.class);
                    intent.putExtra("title", "资讯详情");
                    intent.putExtra("url", url);
                    String infoId = StringUtils2.parseQueryParams(url).get("pedse");
                    intent.putExtra("id", infoId);
                    intent.putExtra("name", item.getName());
                    context.startActivity(intent);
                    // categoryId values "1" to "6" each report their own community banner event;
                    // any other value reports nothing after the page opens.
                    if (StringUtils2.allNotEmpty(categoryId)) {
                        if ("1".equals(categoryId)) {
                            EventReporter.reportEvent(context, "community_lol_banner");
                        } else if ("2".equals(categoryId)) {
                            EventReporter.reportEvent(context, "community_dota2_banner");
                        } else if ("3".equals(categoryId)) {
                            EventReporter.reportEvent(context, "community_hs_banner");
                        } else if ("4".equals(categoryId)) {
                            EventReporter.reportEvent(context, "community_headline_banner");
                        } else if ("5".equals(categoryId)) {
                            EventReporter.reportEvent(context, "community_girl_banner");
                        } else if ("6".equals(categoryId)) {
                            EventReporter.reportEvent(context, "community_comprehensive_banner");
                        }
                    }
                } else if (mode == MODE_SIMPLE){
                    // Simple mode keeps the login gate but has no analytics and no mall,
                    // bind_mobile, match, prize or turntable branches.
                    if (url.contains("is_login=1")) {
                        if (checkLogin(context)) {
                            ToastUtils.showToast(context, "请先登录");
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent;
                            if (url.contains("huodong")) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("title", "活动");
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            } else {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("title", "猎人竞技");
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        Intent intent;
                        if (url.contains("information")) {
                            intent = new Intent(context, HelpTypeActivity.class);
                            intent.putExtra("title", "资讯");
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        } else if (url.contains("time_bet")) {
                            intent = new Intent(context, TimeBetDetailActivity.class);
                            String goodsId = StringUtils2.parseQueryParams(url).get("goods_id");
                            intent.putExtra("goods_id", goodsId);
                            context.startActivity(intent);
                        } else {
                            intent = new Intent(context, HelpTypeActivity.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true when the session has expired, which callers treat as needing login. A throwaway
     * BasePresenter with empty init and refresh is built only to reach isLoginExpired, so context
     * must be an Activity or the cast throws ClassCastException.
     */
    public boolean checkLogin(Context context) {
        BasePresenter basePresenter = new BasePresenter((Activity) context) {
            @Override
            public void init() {
            }

            @Override
            public void refresh() {
            }
        };

        return basePresenter.isLoginExpired();
    }

    /**
     * Any URL without "http" is treated as a relative path and prefixed with the portal host,
     * adding a slash only when the path lacks one, so "news/7" and "/news/7" both become host plus
     * "/news/7". A URL containing http anywhere is returned unchanged.
     */
    private String resolveUrl(String url) {
        if (!url.contains("http")) {
            if (!(url.startsWith("/"))) {
                url = "http://portal.example/" + url;
            }else {
                url = "http://portal.example" + url;
            }
        }
        return url;
    }
}
