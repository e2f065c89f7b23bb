package com.bellerix.yplan.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.webinterface.WealthPersonalJavaScriptInterface;

public class WealthPersionActivity extends Activity implements View.OnClickListener{

	private WebView wealthpersonal_webview;
	private static final String LOG_TAG="wealthpersonal";
	private String username;
	private String mobile;
	private String mobiled;
	private String userid;
	private UserService userService;
	private TextView headerText;
	private ImageView headerBackImg;
	private HttpUtils mHttpUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealthpersonal);
		
		Intent intent=getIntent();
		
		mobiled=intent.getStringExtra("mobiled");
		username=intent.getStringExtra("username");
		userid=intent.getStringExtra("userid");
		System.out.println("mobile:   "+mobiled+"   username:    "+username+"    userid:    "+userid);
		wealthpersonal_webview=(WebView) findViewById(R.id.wealthpersonal_webview);
		
		mHttpUtil=new HttpUtils();
		
		headerText=(TextView) findViewById(R.id.tv_header_title);
		headerText.setText(username);
		
		headerBackImg=(ImageView) findViewById(R.id.iv_header_left);
		headerBackImg.setOnClickListener(this);
		
		userService=new UserServiceImpl(this);
		mobile=userService.findUser().getUserphonenumber();
		
		WebSettings webSettings = wealthpersonal_webview.getSettings();
		webSettings.setSavePassword(false);//保存密码
		webSettings.setSaveFormData(false);//保存表单信息
		webSettings.setJavaScriptEnabled(true);//设置为可以解析JS
		webSettings.setSupportZoom(false);//是否可以缩放
		webSettings.setAllowFileAccess(false);//是否可以允许文件访问
		
		wealthpersonal_webview.setWebChromeClient(new MyWebChromeClient());
		wealthpersonal_webview.setWebViewClient(new MyWebViewClient());
		wealthpersonal_webview.addJavascriptInterface(new WealthPersonalJavaScriptInterface(this, wealthpersonal_webview, mobile,mobiled,userid), LOG_TAG);
		
		wealthpersonal_webview.loadUrl("file:///android_asset/caifuquan-personal.html");
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_header_left:
			finish();
			break;
		}
		
	}
	
	final class MyWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (isAssetUrl(url)) {
				view.loadUrl(url);
				return true;
			}
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				Log.d(LOG_TAG, "no activity for " + url);
			}
			return true;
		}
	}

	private static boolean isAssetUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		return "file".equalsIgnoreCase(uri.getScheme())
				&& path != null
				&& path.startsWith("/android_asset/")
				&& !path.contains("..");
	}
	
	final class MyWebChromeClient extends WebChromeClient{
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			Log.d(LOG_TAG, message);
			result.confirm();
			return true;				
		}
	}

}
