/*
 * Shows a web page in a WebView with its own back button, title and load progress bar. The URL
 * comes from the url extra, with user_id and device query fields added when it contains huodong;
 * otherwise it is built on PORTAL_URL from the type and param extras. Page scripts can call the
 * shop object for a user request parameter, which is returned only while the last page started is
 * on the portal's scheme and host. Back walks the WebView history before leaving the activity.
 */
package com.peldario.lrjc.client.activitys;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiClient;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.reqParamObject.TReqParamUserBase;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;

/**
 * 商城
 */
public class ShopActivity extends BaseActivity {

	private Button backButton;
	private TextView titleText;
	private ProgressBar progressBar;
	private WebView wv;

	/**
	 * Base for built URLs, and the scheme and host that isPortalPage compares against.
	 */
	private static final String PORTAL_URL = "http://portal.example/";

	private String shopTitle;
	private String shopUrl;
	/**
	 * Written on the UI thread in onPageStarted and read on the thread that runs JavaScript
	 * interface calls, hence volatile.
	 */
	private volatile String pageUrl;

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);

		backButton = (Button) findViewById(R.id.bt_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		progressBar = (ProgressBar) findViewById(R.id.shuoming_progressBar);
		wv = (WebView) findViewById(R.id.webview);

		shopTitle = intent.getStringExtra("title");
		shopUrl = intent.getStringExtra("url");

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back();
			}
		});

		// A non-empty title is shown unless it equals 活动, in which case onReceivedTitle shows the
		// page's own title later; an empty title falls back to the default literal.
		if (StringUtils2.allNotEmpty(shopTitle)) {
			if (!TextUtils.equals("活动", shopTitle)) {
				titleText.setText(shopTitle);
			}
		} else {
			titleText.setText("商城");
		}

		initWebView();

		if (StringUtils2.allNotEmpty(shopUrl)) {
			// Example: a url ending in /event? with user 42 becomes
			// /event?user_id=42&device=android_h5; without the trailing ? a ? is inserted before
			// user_id.
			if (shopUrl.contains("huodong")) {
				String last = shopUrl.substring(shopUrl.length() - 1,
						shopUrl.length());
				if (last.equals("?")) {
					shopUrl = shopUrl + "user_id=" + getLoginUserId() + "&device=android_h5";
				} else {
					shopUrl = shopUrl + "?user_id=" + getLoginUserId() + "&device=android_h5";
				}
				
			}
			LogUtil.debug("Kai", "url:" + shopUrl);
			loadUrl(shopUrl);
		} else {
			String type = intent.getStringExtra("type");
			String param = intent.getStringExtra("param");

			LogUtil.debug("Kai", "url:" + buildUrl(type, param));
			loadUrl(buildUrl(type, param));

		}

	}

	/**
	 * Picks a page path by type, then appends the user and device fields and, if present, the
	 * extra param. Example: type shop, user 42 and param a=1 give PORTAL_URL +
	 * wo_module/mall.html?user_id=42&device=android_h5&a=1. Any other type adds no path.
	 */
	private String buildUrl(String type, String param) {
		String url = PORTAL_URL;
		if ("shop".equals(type)) {
			url = url + "wo_module/mall.html?";
		} else if ("award".equals(type)) {
			url = url + "wo_module/make.html?";
		} else if ("huodong".equals(type)) {
			url = url + "?";
		}

		url = url + "user_id=" + getLoginUserId() + "&device=android_h5";
		if (StringUtils2.allNotEmpty(param)) {
			url = url + "&" + param;
		}
		LogUtil.debug("url", url);
		return url;

	}

	public void initWebView() {
		wv.setHorizontalScrollBarEnabled(false);
		wv.setVerticalScrollBarEnabled(false);

		WebSettings settings = wv.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptEnabled(true);// 支持java script
		settings.setSupportZoom(false); // 不支持缩放
		settings.setBuiltInZoomControls(false); // 不显示缩放按钮
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setTextSize(WebSettings.TextSize.NORMAL);

		wv.setWebChromeClient(new ShopWebChromeClient());
		wv.setWebViewClient(new ShopWebViewClient());

		// Clearing cache and history makes each opening start without pages kept from earlier
		// visits.
		wv.clearCache(true);
		wv.clearHistory();
	}

	@SuppressLint("AddJavascriptInterface")
	private void loadUrl(String url) {
		// Registered before the load so the first page can already call shop.obtainUserid().
		wv.addJavascriptInterface(new ShopObject(), "shop");
		wv.loadUrl(url);
	}

	/**
	 * Returns null when no user is logged in; otherwise it fills a user request through ApiClient
	 * and returns its request parameter string.
	 */
	private String buildUserParam() {
		String param = null;
		String userid = getLoginUserId();
		if (StringUtils2.allNotEmpty(userid)) {
			TReqParamUserBase param1 = new TReqParamUserBase();
			param1.setUserid(userid);
			ApiClient client = new ApiClient();
			client.fillRequestBase(param1);
			param = param1.getReqParam();
		}
		return param;
	}

	private static boolean isPortalPage(String url) {
		if (url == null) {
			return false;
		}
		Uri page = Uri.parse(url);
		Uri portal = Uri.parse(PORTAL_URL);
		return portal.getScheme().equalsIgnoreCase(String.valueOf(page.getScheme()))
				&& portal.getHost().equalsIgnoreCase(String.valueOf(page.getHost()));
	}

	/**
	 * Reads the saved login result; returns null when nothing is saved under login.
	 */
	private String getLoginUserId() {
		SaveData saveData = (SaveData) appUtils.getSaveData("login");

		if (saveData != null) {
			TResResultLogin result = (TResResultLogin) saveData.getObj();
			return result.getData().getUserid();
		}
		return null;
	}

	@Override
	public void back() {
		if (wv.canGoBack()) {
			wv.goBack();
		} else {
			super.back();
		}
	}

	class ShopObject {

		@JavascriptInterface
		public String obtainUserid() {
			// Pages outside the portal get null instead of the user parameter.
			if (!isPortalPage(pageUrl)) {
				return null;
			}
			return buildUserParam();
		}

	}

	private class ShopWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			pageUrl = url;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.debug("shouldOverrideUrlLoading", url);
			// Every navigation is loaded in this same WebView; returning true stops the system
			// from handling the link itself.
			view.loadUrl(url);
			return true;
		}

	}

	private class ShopWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
			// The bar is hidden at 100 and is not shown again for later loads.
			if (newProgress == 100)
				progressBar.setVisibility(View.GONE);

			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Only the 活动 case, whose title was left unset in onCreate, takes the page's title.
			if (StringUtils2.allNotEmpty(shopTitle) && TextUtils.equals("活动", shopTitle)) {
				titleText.setText(title);
			}
		}

	}

}
