/*
 * Hosts a help page in a WebView with JavaScript and zoom enabled, keeping followed links inside
 * the view and driving a progress bar from load progress. initData needs the views found by
 * initViews. canGoBack and goBack let the caller step back through the WebView history.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.peldario.lrjc.client.R;

public class HelpWebView extends BasePage {

	private WebView webView;
	private ProgressBar progressBar;

	public HelpWebView(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_help_type;
	}

	@Override
	public void initViews() {
		this.progressBar = (ProgressBar) rootView
				.findViewById(R.id.shuoming_progressBar);
		this.webView = (WebView) rootView.findViewById(R.id.webview);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setSupportZoom(true);
		setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		setting.setBuiltInZoomControls(true);
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		setting.setTextSize(WebSettings.TextSize.NORMAL);
		// Overview mode together with a wide viewport scales the page to fit the screen width.
		setting.setLoadWithOverviewMode(true);
		setting.setUseWideViewPort(true);
		webView.setWebChromeClient(new HelpChromeClient());
		webView.setWebViewClient(new HelpWebViewClient());

	}

	/**
	 * 加载url
	 *
	 * @param url
	 */
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * 设置进度条可见度
	 *
	 * @param visible
	 */
	public void setProgressVisible(boolean visible) {
		if (visible)
			this.progressBar.setVisibility(View.VISIBLE);
		else
			this.progressBar.setVisibility(View.GONE);
	}

	public boolean canGoBack() {
		return this.webView.canGoBack();
	}

	public void goBack() {
		this.webView.goBack();
	}

	private class HelpWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps navigation in this WebView instead of
			// handing it to another app.
			view.loadUrl(url);
			return true;
		}
	}

	private class HelpChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
			// The bar hides itself at 100, so setProgressVisible(true) is needed to show it again
			// for a later load.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}

	}

}
