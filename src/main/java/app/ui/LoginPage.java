/*
 * Drives a login screen with two alternate panels: the weixinLoginLayout panel with the agreement
 * link and an animated GIF, and a phone/password panel. showAccount picks a panel from whether an
 * account is known, and switchLoginMode sets the password panel to either a locked, prefilled
 * account or a cleared field. Every click lands in onClick, which hides the keyboard and handles
 * the panel-switching views here. It passes the remaining clicks to BasePage, with each duplicate
 * button mapped to its primary view. The GIF is loaded only when the weixin panel is shown, and
 * stopGif releases it.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.KeyboardUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.io.IOException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoginPage extends BasePage {
	private LinearLayout weixinLoginLayout;//微信登录页面
	private TextView agreementText;//微信登录 - 协议
	private LinearLayout normalLoginLayout;//普通登录页面
	private ScrollView loginScroll;//登录滚动页
	private CircleImageView userIcon;//用户头像
	private EditText phoneEdit;//手机号码编辑框
	private View phoneLine;//手机号码线条
	private EditText passwordEdit;//密码编辑框
	private Button loginButton;//登录按钮
	private TextView switchAccountText;//切换账号按钮
	private LinearLayout weixinLoginButton;//微信登录按钮
	private LinearLayout qqLoginButton;//QQ登录按钮
	private LinearLayout youkuLoginButton;//优酷登录按钮
	private LinearLayout otherLoginLayout;//其他方式登录布局
	private LinearLayout weixinLoginAlt;//微信登录按钮
	private LinearLayout qqLoginAlt;//qq登录按钮
	private TextView otherLoginText;//其他方式登录
	/**
	 * Holds the first nonzero height the scroll view reports and is never lowered afterwards, so
	 * later layouts compare against it.
	 */
	private int maxHeight = 0; //滚动页的初始高度
	private GifImageView loadingGif;// 顶部动态gif展示
	private GifDrawable gifDrawable;
	
	public LoginPage(Activity activity) {
		super(activity,true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initViews() {
		weixinLoginLayout = (LinearLayout)rootView.findViewById(R.id.ll_login_weixin);//微信登录页面
		agreementText = (TextView)rootView.findViewById(R.id.tv_agreement);//微信登录 - 协议
		normalLoginLayout = (LinearLayout)rootView.findViewById(R.id.ll_login_normal);//普通登录页面
		loginScroll = (ScrollView)rootView.findViewById(R.id.sv_login);//登录滚动页
		userIcon = (CircleImageView)rootView.findViewById(R.id.iv_user_icon);//用户头像
		phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
		phoneLine = rootView.findViewById(R.id.view_line_phone);//手机号码线条
		passwordEdit = (EditText) rootView.findViewById(R.id.et_password);
		loginButton = (Button) rootView.findViewById(R.id.bt_login);
		switchAccountText = (TextView) rootView.findViewById(R.id.tv_switch_account);//切换账号按钮
		weixinLoginButton = (LinearLayout) rootView.findViewById(R.id.ll_weixin_login);//微信登录按钮
		qqLoginButton = (LinearLayout) rootView.findViewById(R.id.ll_qq_login);//QQ登录按钮
		youkuLoginButton = (LinearLayout) rootView.findViewById(R.id.ll_yk_login);//优酷登录按钮
		weixinLoginAlt = (LinearLayout) rootView.findViewById(R.id.ll_weixin_login1);//微信登录按钮
		qqLoginAlt = (LinearLayout) rootView.findViewById(R.id.ll_qq_login1);//qq登录按钮
		otherLoginLayout = (LinearLayout) rootView.findViewById(R.id.ll_other);//其他方式登录布局
		otherLoginText = (TextView) rootView.findViewById(R.id.tv_other_login);//其他方式登录
		loadingGif = (GifImageView) rootView.findViewById(R.id.gifImageView);// 顶部动态gif展示
	}

	@Override
	public void initListeners() {
		weixinLoginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		youkuLoginButton.setOnClickListener(this);
		weixinLoginAlt.setOnClickListener(this);
		qqLoginAlt.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		switchAccountText.setOnClickListener(this);
		otherLoginText.setOnClickListener(this);
		//ScrollView的布局监听事件，高度变小（如软键盘弹出）时滚动到底部，避免输入框被键盘遮盖
		loginScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// For example, if the first layout reports 1200, maxHeight becomes 1200. A later
				// height of 700 then scrolls to y=700, and a return to 1200 does nothing.
				int heightOld = loginScroll.getHeight();
				if(heightOld>maxHeight&&maxHeight==0){
					maxHeight=heightOld;
				}
				if(heightOld<maxHeight){
					loginScroll.smoothScrollTo(0,heightOld);//向上滑动
				}
			}
		});
	}

	@Override
	public void initData() {
		//协议
		SpannableString sp = new SpannableString("用户协议");
		//设置可点击文字
		sp.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				//设置文件颜色
				ds.setColor(context.getResources().getColor(R.color.text_name1_small));
				// 显示下划线
				ds.setUnderlineText(true);
			}
			@Override
			public void onClick(View widget) {
				onAgreementClick();
			}
		}, 0, "用户协议".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Highlight color 0 leaves no tint after tapping the link, and LinkMovementMethod is what
		// lets the ClickableSpan receive taps at all.
		agreementText.setHighlightColor(0);
		agreementText.append(sp);
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		// On tablets the GIF view takes the full screen width at a 2.2:1 ratio, so a width of 1100
		// px gives a height of 500 px; phones keep the layout's own size.
		if (DensityUtil.isTablet(context)) {
			//宽:高 = 2.2:1
			int w = DensityUtil.getScreenWidth(context);
			int h = (int) (w / 2.2f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
			loadingGif.setLayoutParams(params);
		}
	}
	
	/** 停止GIF加载动画 **/
	public void stopGif() {
		// gifDrawable stays null until loadGif succeeds, so this does nothing when only the
		// password panel was shown.
		if (gifDrawable != null) {
			gifDrawable.stop();
			gifDrawable.recycle();
		}
	}

	private void onAgreementClick() {
		super.onClick(agreementText);
	}
	
	/** 有账号时展示普通登录，否则展示微信登录 **/
	public void showAccount(String account){
		// The mode is switched before the text is set, so the account fills a field that is
		// already non-focusable. An empty account shows the weixin panel and starts its GIF
		// instead.
		if (StringUtils2.allNotEmpty(account)) {
			switchLoginMode(true);//切换登录模式
			phoneEdit.setText(account);
			weixinLoginLayout.setVisibility(View.GONE);
			normalLoginLayout.setVisibility(View.VISIBLE);
		} else {
			weixinLoginLayout.setVisibility(View.VISIBLE);
			normalLoginLayout.setVisibility(View.GONE);
			loadGif();
		}
	}
	
	private void loadGif() {
		try {//从assets加载gif资源
			// A missing asset or a read error is only printed, which leaves gifDrawable as it was
			// and gives the view no image.
			gifDrawable = new GifDrawable(context.getAssets(), "login.gif");
			loadingGif.setImageDrawable(gifDrawable);
			gifDrawable.setSpeed(1.0f);
			// Playback stops after the first loop completes, so the animation is seen once.
			gifDrawable.addAnimationListener(new AnimationListener() {//播放完一次后停止
				@Override
				public void onAnimationCompleted(int i) {
					gifDrawable.stop();
				}
			});
		} catch (Resources.NotFoundException | IOException e) {
			e.printStackTrace();
		}
	}

	public void loadUserIcon(String userIconUrl){
		ImageLoader.display(userIcon, userIconUrl, R.mipmap.user_default_icon);
	}

	public String getPhone(){
		// Both getters trim the text, so leading and trailing spaces are dropped.
		return phoneEdit.getText().toString().trim();
	}
	
	public String getPassword(){
		return passwordEdit.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		// The alternate weixin and QQ buttons are forwarded as their primary buttons, so the base
		// handler sees one view per login type. Switch-account and other-login clicks are handled
		// here and never reach the base.
		KeyboardUtils.hideKeyboard(context, (View) phoneEdit);
		if(v == weixinLoginAlt){
			super.onClick(weixinLoginButton);
			return;
		}
		if(v == qqLoginAlt){
			super.onClick(qqLoginButton);
			return;
		}
		if(v == switchAccountText){
			switchLoginMode(false);
			return;
		}
		if(v == otherLoginText){
			// Shows the password panel in fresh-input mode and reports an other_login event.
			weixinLoginLayout.setVisibility(View.GONE);
			normalLoginLayout.setVisibility(View.VISIBLE);
			switchLoginMode(false);
			EventReporter.reportEvent(context, "other_login");
			return;
		}
		super.onClick(v);
	}
	
	private void switchLoginMode(boolean isAccountMode){
		// true locks the phone field for a known account, shows the switch link and hides the
		// other logins and the underline. false clears the phone, restores the default icon, and
		// unlocks and focuses the field.
		if(isAccountMode){
			switchAccountText.setVisibility(View.VISIBLE);
			otherLoginLayout.setVisibility(View.GONE);
			phoneLine.setVisibility(View.GONE);
			setEditTextFocus(false, phoneEdit);
		}else{
			switchAccountText.setVisibility(View.GONE);
			otherLoginLayout.setVisibility(View.VISIBLE);
			phoneLine.setVisibility(View.VISIBLE);
			phoneEdit.setText("");
			userIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.user_default_icon));
			setEditTextFocus(true, phoneEdit);
			phoneEdit.requestFocus();
		}
	}
	
	/**控制输入框是否获取焦点*/
	private void setEditTextFocus(boolean isFocus,EditText editText) {
		if (isFocus) {
			// 定位光标
			editText.setFocusableInTouchMode(true);
			editText.setFocusable(true);
			// Places the cursor after the existing text, which is position 0 when switchLoginMode
			// has just cleared the field.
			editText.setSelection(editText.getText().length());
		} else {
			editText.setFocusableInTouchMode(false);
			editText.setFocusable(false);
		}
	}
	
}
