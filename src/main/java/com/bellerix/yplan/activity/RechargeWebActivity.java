/*
 * Shows the recharge page inside an embedded WebView for the signed-in user. onCreate injects
 * views, sets the header, reads the user's plain phone number and calls load. load opens a
 * progress dialog, loads the recharge page with that number in its path, enables JavaScript and
 * installs a WebViewClient. The client keeps link navigation inside the view and closes the dialog
 * when a page finishes or fails.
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;

public class RechargeWebActivity extends BaseActivity {
	


	@ViewInject(R.id.iv_header_left)
	private ImageView leftImageView;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.recharge_web_view)
	private WebView rechargeWebView;
	private Context context;
	private UserService userService;
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_web_activity);
		ViewUtils.inject(this);
		context=this;
		headerText.setText("充值");
		rightImageView.setVisibility(View.GONE);
		userService=new UserServiceImpl(context);
		// Unlike the other recharge screens, this uses the plain phone number rather than the
		// encoded one, and it is appended directly to the URL path.
		mobile=userService.findUser().getUserphonenumber();
		
		load();
	}
	@OnClick({ R.id.iv_header_left})
	public void viewOnCilik(View view) {
		switch(view.getId()){
		case R.id.iv_header_left:
			finish();
			break;
		}
	}


	public void load(){
		CustomProgressDialog.startProgressDialog(context);
		String url="https://203.0.113.20:90/Member/Public/recharge/mobile/"+mobile;
		rechargeWebView.loadUrl(url);
		rechargeWebView.getSettings().setJavaScriptEnabled(true);
		rechargeWebView.setWebViewClient(new WebViewClient() {  
            @Override  
            public boolean shouldOverrideUrlLoading(WebView view, String url) {  
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView instead of handing the URL to another app.
                view.loadUrl(url);  
                return true;  
            }  
            @Override  
            public void onPageFinished(WebView view, String url) {  
            	CustomProgressDialog.stopProgressDialog();
            }
            @Override  
            public void onReceivedError(WebView view, int errorCode,  
                    String description, String failingUrl) {  
            	// Errors also close the dialog, so it does not stay on screen when the page cannot
            	// load.
            	CustomProgressDialog.stopProgressDialog();
            }
        });  
	}
}
