/*
 * Shows a news article in a WebView with a progress bar and comment controls. initData turns on
 * JavaScript, popups, plugins and file access but turns zoom off. Followed links stay inside the
 * view, and progress updates the bar until it hides at 100. pauseWebView and resumeWebView forward
 * pause and resume to the WebView by reflection, while setCommentVisible shows or removes the
 * comment bar.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

import java.lang.reflect.InvocationTargetException;

/**
 * 资讯详情视图
 * 
 */
public class InfoDetailView extends BasePage {
	
	private ProgressBar progressBar;
	private WebView webView;
	private LinearLayout commentLayout;
	private LinearLayout watchCommentLayout;
	private TextView commentText;

	public InfoDetailView(Activity activity){
		super(activity,true);
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_infomation_details;
	}

	@Override
	public void initViews() {
		this.progressBar = (ProgressBar) rootView.findViewById(R.id.shuoming_progressBar);
		this.webView = (WebView) rootView.findViewById(R.id.webview);
		this.commentLayout = (LinearLayout) rootView.findViewById(R.id.ll_comment);
		this.watchCommentLayout = (LinearLayout) rootView.findViewById(R.id.ll_watch_comment);
		this.commentText = (TextView) rootView.findViewById(R.id.tv_comment);
	}

	@Override
	public void initListeners() {
		
		// Only the watch-comment row and the comment text send clicks to the page; commentLayout
		// gets no listener here and is only shown or hidden.
		this.watchCommentLayout.setOnClickListener(this);
		this.commentText.setOnClickListener(this);

	}

	@Override
	public void initData() {
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		// Unlike the help page, zoom is off, so pages cannot be pinched and show no zoom controls.
		setting.setSupportZoom(false);
		setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		setting.setBuiltInZoomControls(false);
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		setting.setUseWideViewPort(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setPluginState(WebSettings.PluginState.ON);
		setting.setAllowFileAccess(true);
		setting.setLoadWithOverviewMode(true);
		setting.setTextSize(WebSettings.TextSize.NORMAL);
		webView.setWebChromeClient(new InfoChromeClient());
		webView.setWebViewClient(new InfoWebViewClient());
		
	}

	/**
	 * 加载url
	 * @param url
	 */
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
	/**
	 * 设置进度条可见度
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

	private class InfoWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			//使用WebView加载显示url
			view.loadUrl(url);
			// Returning true after loadUrl keeps followed links in this WebView.
			return true;
		}
	}

	private class InfoChromeClient extends WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
			// Once hidden at 100, the bar stays hidden until setProgressVisible(true) is called.
			if (newProgress == 100){
				progressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}

	}
	/**
	 * 暂停webview的解析
	 */
	public void pauseWebView(){
		java.lang.reflect.Method pauseMethod;
		try {
			// getMethod finds only public methods, inherited ones included, on the runtime class.
			// If onPause is absent, the NoSuchMethodException is printed and nothing else happens.
			pauseMethod = webView.getClass().getMethod("onPause");
			// Passing a null argument array calls the no-argument method.
			pauseMethod.invoke(webView, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 恢复webview的解析
	 */
	public void resumeWebView(){
		java.lang.reflect.Method resumeMethod;
		try {
			// This is the same lookup as pauseWebView. Each checked exception is printed and
			// swallowed, so a caller cannot tell whether the resume happened.
			resumeMethod = webView.getClass().getMethod("onResume");
			resumeMethod.invoke(webView, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	public void setCommentVisible(boolean visible) {
		// GONE removes the bar from layout so it takes no space, unlike INVISIBLE.
		this.commentLayout.setVisibility(visible ? View.VISIBLE:View.GONE);
	}
}
