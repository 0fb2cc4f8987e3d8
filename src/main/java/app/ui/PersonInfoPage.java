/*
 * Shows the user's avatar, nickname and signature as three rows, each registered with the page
 * itself as click listener, and takes its values through setters. The avatar comes either from a
 * ready Bitmap or from a URL loaded with a default icon.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.CircleImageView;

/**
 * 我的信息界面
 */

public class PersonInfoPage extends BasePage {

    private LinearLayout picLayout;
    private CircleImageView avatarView;
    private LinearLayout nickLayout;
    private TextView nickText;
    private LinearLayout signLayout;
    private TextView signText;

    public PersonInfoPage(Activity a) {
        super(a, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initViews() {
        picLayout = rootView.findViewById(R.id.ll_picture);
        avatarView = rootView.findViewById(R.id.civ_user);
        nickLayout = rootView.findViewById(R.id.ll_nick_name);
        nickText = rootView.findViewById(R.id.tv_nick_name);
        signLayout = rootView.findViewById(R.id.ll_sign);
        signText = rootView.findViewById(R.id.tv_sign);
    }

    @Override
    public void initListeners() {
        picLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Sets the image directly; loadAvatar below targets the same round image view.
     */
    public void setAvatar(Bitmap bitmap) {
        avatarView.setImageBitmap(bitmap);
    }

    public void loadAvatar(String url) {
        // The default user icon resource is handed to ImageLoader along with the URL.
        ImageLoader.displayImage(avatarView, url, R.mipmap.user_default_icon);
    }

    public void setNickName(String nickName) {
        nickText.setText(nickName);
    }

    public void setSign(String sign) {
        signText.setText(sign);
    }

}
