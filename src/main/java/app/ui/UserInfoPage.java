/*
 * Drives a profile screen that switches between a signed-out layout and one showing name, level,
 * balances and ranking, filled by setters called from outside. setLoggedIn flips visibility and,
 * when signed out, resets texts, the avatar and the header background; setUserInfo loads the
 * avatar and turns it into a blurred header background. The avatar's view tag holds the path of
 * the last image that loaded, which setUserInfo reads to skip repeat loads and setLoggedIn(false)
 * clears. Taps on the registered views and on any goods cell go to the base class's click
 * handling.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.TextViewUtils;
import com.peldario.lrjc.client.widget.CircleImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

public class UserInfoPage extends BasePage {
    private LinearLayout loginBgLayout;
    private CircleImageView avatarImage;
    private TextView nameText;
    private TextView levelText;
    private TextView loginText;
    private LinearLayout loginLayout;
    private LinearLayout propertyLayout;
    private LinearLayout moneyLayout;
    private TextView moneyText;
    private LinearLayout yuanbaoLayout;
    private TextView yuanbaoText;
    private LinearLayout incomeLayout;
    private LinearLayout rankingLayout;
    private LinearLayout shopLayout;
    private GridView goodsGrid;
    private ImageView ykBindImage;
    private LinearLayout shangjinRecordLayout;
    private LinearLayout collectionLayout;
    private LinearLayout aboutLayout;
    private LinearLayout serviceLayout;
    private ImageView shangjinRedDot;
    private TextView incomeText, rankingText, chargeText;

    public UserInfoPage(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initViews() {
        loginBgLayout = (LinearLayout) rootView.findViewById(R.id.ll_login_bg);
        avatarImage = (CircleImageView) rootView.findViewById(R.id.civ_user);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        levelText = (TextView) rootView.findViewById(R.id.tv_level);
        loginText = (TextView) rootView.findViewById(R.id.tv_login);
        loginLayout = (LinearLayout) rootView.findViewById(R.id.ll_login);
        propertyLayout = (LinearLayout) rootView.findViewById(R.id.ll_property);
        moneyLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_money);
        moneyText = (TextView) rootView.findViewById(R.id.tv_money);
        yuanbaoLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_yuanbao);
        yuanbaoText = (TextView) rootView.findViewById(R.id.tv_yuanbao);
        shopLayout = (LinearLayout) rootView.findViewById(R.id.ll_shop);
        incomeLayout = (LinearLayout) rootView.findViewById(R.id.ll_income);
        rankingLayout = (LinearLayout) rootView.findViewById(R.id.ll_ranking);
        goodsGrid = (GridView) rootView.findViewById(R.id.gv_goods);
        ykBindImage = (ImageView) rootView.findViewById(R.id.iv_yk_bind);
        shangjinRecordLayout = (LinearLayout) rootView.findViewById(R.id.ll_shangjin_record);
        collectionLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_collection);
        aboutLayout = (LinearLayout) rootView.findViewById(R.id.ll_about);
        serviceLayout = (LinearLayout) rootView.findViewById(R.id.ll_service);
        shangjinRedDot = (ImageView) rootView.findViewById(R.id.iv_shangjin_record_red_circle);
        incomeText = (TextView) rootView.findViewById(R.id.tv_income);
        rankingText = (TextView) rootView.findViewById(R.id.tv_ranking);
        chargeText = (TextView) rootView.findViewById(R.id.tv_charge);
    }

    @Override
    public void initListeners() {
        // Each view registers this page as its listener, so all of these taps reach onClick below.
        avatarImage.setOnClickListener(this);
        chargeText.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        shangjinRecordLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);

        moneyLayout.setOnClickListener(this);
        yuanbaoLayout.setOnClickListener(this);
        ykBindImage.setOnClickListener(this);

        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any goods cell, whatever its position, is handled exactly like a tap on the shop
                // row.
                UserInfoPage.this.onClick(shopLayout);
            }
        });
    }

    @Override
    public void initData() {
        TextViewUtils.underline(loginText);
        // The page starts signed out until a caller passes true.
        setLoggedIn(false);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        if (isLoggedIn) {
            loginText.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            levelText.setVisibility(View.VISIBLE);
            propertyLayout.setVisibility(View.VISIBLE);
            chargeText.setVisibility(View.VISIBLE);
        } else {
            propertyLayout.setVisibility(View.GONE);
            chargeText.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.GONE);
            levelText.setVisibility(View.GONE);
            // Signed-out placeholders replace any values written by setAssets and setRanking while
            // signed in.
            incomeText.setText("我的收益");
            rankingText.setText("排行榜");
            moneyText.setText("--");
            yuanbaoText.setText("--");
            avatarImage.setImageDrawable(activity.getResources().getDrawable(R.mipmap.userinfo_app_icon));
            loginBgLayout.setBackgroundColor(activity.getResources().getColor(R.color.competition_details_title));
            // Clearing the tag makes the next setUserInfo call load the avatar again even if the
            // path is unchanged.
            avatarImage.setTag(null);
        }
    }

    public void setUserInfo(String name, final String imagePath, String level) {
        nameText.setText(name);
        levelText.setText(level);
        // A null tag means no avatar has loaded since the page was created or signed out.
        Object tag = avatarImage.getTag();
        // A load starts when no path is stored or when StringUtils2.equalsOrEmpty reports the new
        // and stored paths as not matching; otherwise the avatar and background stay as they are.
        if (tag == null || !StringUtils2.equalsOrEmpty(imagePath, (String) tag)) {
            ImageLoader.displayImage(avatarImage, imagePath, R.mipmap.user_default_icon, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The tag is written only after a usable bitmap arrives, so a failed or
                    // cancelled load keeps the old tag and the next call tries again. The blurred
                    // copy becomes the header background until setLoggedIn(false) replaces it with
                    // a plain color.
                    if (loadedImage != null && !loadedImage.isRecycled()) {
                        loginBgLayout.setBackgroundDrawable(new BitmapDrawable(ImageLoader.blur(blurBitmap(loadedImage), 8, true, activity)));
                        avatarImage.setTag(imagePath);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

    public void setAssets(String money, String yuanbao, String earnings) {
        moneyText.setText(money);
        yuanbaoText.setText(yuanbao);
        incomeText.setText("我的收益 " + earnings);
    }

    public void setRanking(String ranking) {
        rankingText.setText(ranking);
    }

    public void setGoodsAdapter(BaseAdapter adapter) {
        goodsGrid.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Both branches hand the clicked view to BasePage's onClick; a tap on the login row
        // arrives as loginLayout either way.
        if (v == loginLayout && loginText.isShown()) {
            super.onClick(loginLayout);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Returns a canvas half the screen width and half the header height, holding the source scaled
     * to that width with its aspect ratio kept and its top edge aligned; anything below the canvas
     * is cut off. Example: screen 1080, header 400 high, source 300×300 gives a 540×200 output
     * with a 540×540 image drawn in, so only its top 200 rows show.
     */
    private Bitmap blurBitmap(Bitmap bmp) {
        int dstWidth = DensityUtil.getScreenWidth(activity) / 2;
        // Before the header is laid out getHeight returns 0, so a 164 dp fallback is used instead.
        int dstHeight = loginBgLayout.getHeight();
        if(dstHeight <= 0) {
            dstHeight = DensityUtil.dpToPx(activity, 164);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // RGB_565 stores no alpha, so the result is opaque and takes two bytes per pixel.
        Bitmap output = Bitmap.createBitmap(dstWidth, dstHeight / 2, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        // The multiply runs in int before the divide, keeping the source's height-to-width ratio
        // at the new width.
        rect.bottom = bmp.getHeight() * dstWidth / bmp.getWidth();
        rect.right = dstWidth;
        canvas.drawBitmap(bmp, null, rect, paint);
        return output;
    }

    public void setRedDotVisible(boolean hasRedDot) {
        shangjinRedDot.setVisibility(hasRedDot ? View.VISIBLE : View.GONE);
    }

    public void setYkBindVisible(boolean isYkBind) {
        ykBindImage.setVisibility(isYkBind ? View.VISIBLE : View.GONE);
    }
}
