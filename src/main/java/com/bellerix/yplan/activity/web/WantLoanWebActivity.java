/*
 * Loan screen that shows a web page in an X5 WebView, building the page path from the user's
 * verify code. onCreate prepares the session, handler and loading dialog, then calls setupWebView,
 * which configures the view, exposes WantLoanJavaScriptInterface as "loan" and loads the page only
 * when online. The web client reports page start, finish and error as messages 10000, 10001 and
 * 10002. handlerMessage turns these into showing the loading dialog, hiding it, or swapping to the
 * offline layout. Links off the screen's own site are passed to URLUtils.openOutside, and tapping
 * the offline layout runs setupWebView again.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.WantLoanJavaScriptInterface;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_wantloan_webview)
public class WantLoanWebActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{
	
		/**
		 * Outer layout; message 10002 hides this whole layout, while the offline branch of
		 * setupWebView hides only the WebView inside it.
		 */
		@ViewInject(R.id.want_loan_webView_layout)
		private LinearLayout webViewLayout;
		@ViewInject(R.id.want_loan_webView)
		private WebView webView;
		@ViewInject(R.id.net_unuseable_layout)
		private RelativeLayout netUnusableLayout;
		@ViewInject(R.id.tv_header_title)
		private TextView titleText;
		private Context context;
		private AnimatedProgressDialog loadingDialog;
		/**
		 * Carries messages from the web client callbacks to handlerMessage.
		 */
		private HandlerUtils.HandlerHolder handlerHolder;
		private UserInfoService userSession;
		/**
		 * The user's verify code, or "" when there is none; it is the last path segment of the
		 * loaded URL, not a full URL.
		 */
		private String url;

	   /**
	    * 设置WebView各种属性
	    */
	   private void setupWebView() {
			this.webView.setVerticalScrollBarEnabled(false);
			WebSettings webSettings = this.webView.getSettings();
			// 禁用密码管理
			webSettings.setSavePassword(false);
			// 禁用表单数据缓存.
			webSettings.setSaveFormData(false);
			// 启用JS脚本支持.
			webSettings.setJavaScriptEnabled(true);
			// 禁用内置的缩放控件
			webSettings.setSupportZoom(false);
			// 禁用文件系统
			webSettings.setAllowFileAccess(false);
			// 新建WebChromeClient对象,并设置给对应的WebView对象
			this.webView.setWebChromeClient(new WantLoanWebChromeClient());
			// 新建WebViewClient对象,并设置给对应的WebView对象
			this.webView.setWebViewClient(new WantLoanWebViewClient());
   	 		// 给webView加载接口
			this.webView.addJavascriptInterface(new WantLoanJavaScriptInterface(this), "loan");
			// 给webView加载网页
			if(ConnectionNetWorkUtil.isConnectInternet(context)){
				this.webViewLayout.setVisibility(View.VISIBLE);
				this.webView.setVisibility(View.VISIBLE);
				netUnusableLayout.setVisibility(View.GONE);
				// With an empty code the page loads as the base path ending in "mm/".
				this.webView.loadUrl("https://www.lendingplatform.example/appwebc/App/activity/jiekuan/mm/"+url);
			}else{
				this.webView.setVisibility(View.GONE);
				netUnusableLayout.setVisibility(View.VISIBLE);
			}
			//长按监听
			webView.setOnLongClickListener(new WantLoanLongClickListener(this));
	    }

	   /** True for an https link on the host of the loan pages this screen loads. */
	   private boolean isOwnSite(String link) {
			return URLUtils.isOnSite(link, "www.lendingplatform.example");
	   }
	   
	   /**
	    * 控件点击时间监听
	    */
	   @Event(value={R.id.iv_header_left,R.id.net_unuseable_btn,R.id.net_unuseable_layout})
	   private void onClick(View v){
		   switch (v.getId()) {
		   case R.id.iv_header_left:
		   case R.id.net_unuseable_btn:
			   this.finish();
			   break;
		   case R.id.net_unuseable_layout:
			   // A retry reruns the whole setup: settings, clients and bridge are applied again,
			   // and the page loads only if a connection is present.
			   setupWebView();
			   break;
		   }
	   }
	   
	   @Override
	   public void handlerMessage(Message msg) {
			// The codes come from WantLoanWebViewClient: 10000 on page start, 10001 on page finish
			// and 10002 on load error; any other code is ignored.
			switch (msg.what) {
			case 10000:
				this.loadingDialog.showSafely(this);
				break;
			case 10001:
				this.loadingDialog.dismissSafely(this);
				break;
			case 10002:
				// An error both closes the dialog and replaces the whole web layout with the
				// offline view.
				this.loadingDialog.dismissSafely(this);
				this.webViewLayout.setVisibility(View.GONE);
				this.netUnusableLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
	   }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
   		// The session must exist before the verify code is read a few lines below.
   		this.userSession=new UserInfoServiceImpl(this.context);
        this.handlerHolder=new HandlerUtils.HandlerHolder(this);
        // A null verify code becomes "", so the string "null" never ends up in the page path.
        url= userSession.getVerifyCode()==null ? "" : userSession.getVerifyCode();
        this.titleText.setText("借款");
        // Created before setupWebView, because the web client callbacks read the dialog's state
        // once loading starts.
        this.loadingDialog=AnimatedProgressDialog.create(context);
        setupWebView();
	}
		
	/**
	 * 自定义 WebViewClient
	 */
	 final class WantLoanWebViewClient extends WebViewClient {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only pages on the screen's own site load beside the "loan" bridge; other links go to the system.
				if (isOwnSite(url)) {
					// Own-site links are reloaded in this WebView, where the "loan" bridge is
					// available.
					view.loadUrl(url);
				} else {
					URLUtils.openOutside(WantLoanWebActivity.this, url);
				}
				// True in both branches, so the WebView never loads a link on its own; each link
				// is either loaded here or handed off.
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Sent on every finished load, including loads that also reported an error.
				handlerHolder.sendEmptyMessage(10001);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// While the dialog shows, another page start, such as a redirect, sends nothing,
				// so show requests do not pile up.
				if(!loadingDialog.isProgressShowing()){
					handlerHolder.sendEmptyMessage(10000);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// An error only switches to the offline view while the loading dialog is up; once
				// it has been dismissed, later errors leave the page visible.
				if(loadingDialog.isProgressShowing()){
					handlerHolder.sendEmptyMessage(10002);
				}
			}
			
	 }
	 
	 /**
	  * WebChromeClient 中处理各种弹窗
	  */
	 final class WantLoanWebChromeClient extends WebChromeClient {


		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Confirming right away closes the alert with no dialog shown, and returning true
			// tells the WebView the alert was handled.
			result.confirm();
			return true;
		}


	 }
}
