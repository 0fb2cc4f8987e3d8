/*
 * Shows a user profile screen with a header, name, level, sign, dynamic and ranking rows, and a
 * team grid. The page registers itself as the click listener for six of these views. Setters push
 * text, a grid adapter and an item listener in from outside. loadAvatar loads the avatar into the
 * round image, and once a bitmap arrives it shrinks it through blurBitmap and blurs it into the
 * header background, so both images come from one load.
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.CircleImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * @描述    个人资料界面
 */

public class PersonDataPage extends BasePage {

    private LinearLayout titleLayout;
    private Button backButton;
    private CircleImageView avatarView;
    private ImageView headBgView;
    private TextView nameText;
    private TextView levelText;
    private TextView signText;
    private LinearLayout dynamicLayout;
    private TextView dynamicText;
    private LinearLayout rankingLayout;
    private TextView rankingText;
    private GridView teamGrid;

    public PersonDataPage(Activity a) {
        super(a, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    public void initViews() {
        titleLayout = rootView.findViewById(R.id.ll_title);
        backButton = rootView.findViewById(R.id.bt_back);
        avatarView = rootView.findViewById(R.id.civ_user);
        headBgView = rootView.findViewById(R.id.iv_head_bg);
        nameText = rootView.findViewById(R.id.tv_name);
        levelText = rootView.findViewById(R.id.tv_level);
        signText = rootView.findViewById(R.id.tv_edit_sign);
        dynamicLayout = rootView.findViewById(R.id.ll_dynamic);
        dynamicText = rootView.findViewById(R.id.tv_dynamic);
        rankingLayout = rootView.findViewById(R.id.ll_ranking);
        rankingText = rootView.findViewById(R.id.tv_ranking);
        teamGrid = rootView.findViewById(R.id.gv_team);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        signText.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
        levelText.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    public void setTitlePadding(int y) {
        // Replaces all four paddings, keeping only y at the top.
        titleLayout.setPadding(0, y, 0, 0);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void loadAvatar(String url) {
        // Only completion is handled; start, cancel and failure leave the header background as it
        // was.
        ImageLoader.displayImage(avatarView, url, R.mipmap.user_default_icon,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // A null or recycled bitmap is skipped. Otherwise the scaled copy from
                        // blurBitmap is blurred through ImageLoader.blur and set as the header
                        // background.
                        if (null != bitmap && !bitmap.isRecycled()) {
                            headBgView.setImageDrawable(new BitmapDrawable(
                                    ImageLoader.blur(blurBitmap(bitmap),
                                            8, true, context)));
                        }
                    }
                });
    }

    public void setDynamic(String text) {
        dynamicText.setText(text);
    }

    public void setRanking(String text) {
        rankingText.setText(text);
    }

    public void setSign(String text) {
        signText.setText(text);
    }

    public void setLevel(String text) {
        levelText.setText(text);
    }

    public void setTeamAdapter(BaseAdapter adapter) {
        teamGrid.setAdapter(adapter);
    }

    public void setTeamItemClickListener(AdapterView.OnItemClickListener listener) {
        teamGrid.setOnItemClickListener(listener);
    }

    /**
     * 将位图按半个屏幕宽度缩放到头部背景一半大小的画布上，供模糊处理
     */
    private Bitmap blurBitmap(Bitmap mBackgroundFull) {
        // The output is half the screen width by half the header height. Before layout the header
        // reports 0 height, so 185 dp is used instead.
        int wi = DensityUtil.getScreenWidth(context);
        int wi2 = wi / 2;
        int height = headBgView.getHeight();
        if (height <= 0) {
            height = DensityUtil.dipToPx(context, 185);
        }
        int he2 = height / 2;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // RGB_565 uses two bytes per pixel and drops alpha, and the quarter-area output leaves
        // fewer pixels to blur.
        final Bitmap output = Bitmap.createBitmap(wi2, he2,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);
        // The source is scaled to width wi2, keeping its aspect ratio, and drawn from the
        // top-left. For example, a 1080 px screen and a 555 px header give a 540 x 277 output, and
        // a 400 x 400 avatar becomes a 540 x 540 rect whose lower part falls outside the canvas. A
        // short image leaves the bottom rows undrawn.
        int heig = mBackgroundFull.getHeight() * wi2 / mBackgroundFull.getWidth();
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.bottom = heig;
        rect.right = wi2;
        canvas.drawBitmap(mBackgroundFull, null, rect, paint);
        return output;
    }

}
