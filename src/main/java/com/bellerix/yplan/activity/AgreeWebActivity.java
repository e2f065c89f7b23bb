/*
 * Shows a web page inside an in-app WebView under a fixed header title, with the address taken
 * from the starting intent's "url" extra. onCreate reads the address and calls load, which opens a
 * progress dialog. The WebViewClient closes that dialog when a page finishes or an error is
 * reported, and links followed inside the page load in the same view.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;

/**
 * @ClassName: AgreeWebActivity
 * @Description: webActivity
 */
public class AgreeWebActivity extends BaseActivity {

	@ViewInject(R.id.iv_header_left)
	private ImageView leftImageView;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;

	@ViewInject(R.id.recharge_web_view)
	private WebView rechargeWebView;

	private String url;   //要加载的链接

	/**
	 * Holds the activity itself so that load can pass it to the progress dialog.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_web_activity);
		ViewUtils.inject(this);

		context = this;
		headerText.setText("购买协议");
		rightImageView.setVisibility(View.GONE);

		// getExtras() expects the caller to have put the "url" key into the intent.
		url = getIntent().getExtras().getString("url");
		LogUtils.i("-----" + url);

		load();
	}

	@OnClick({R.id.iv_header_left})
	public void viewOnCilik(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The progress dialog opened here is closed only by the client callbacks below, not by load
	 * itself.
	 */
	public void load() {
		CustomProgressDialog.startProgressDialog(context);
		// 加载需要显示的网页
		rechargeWebView.loadUrl(url);
		// 启用JavaScript并设置web视图客户端
		rechargeWebView.getSettings().setJavaScriptEnabled(true);
		rechargeWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
				view.loadUrl(url);
				// Returning true tells the WebView the URL is already handled, since view.loadUrl
				// above has started it.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				CustomProgressDialog.stopProgressDialog();
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// This keeps the progress dialog from staying up when a load fails.
				CustomProgressDialog.stopProgressDialog();
			}
		});
	}
}
