/*
 * Bridges script in a web page to native screens: each @JavascriptInterface method turns a page
 * call into an activity launch, a broadcast on ConstUtil.BANNER, an EventBus post, a toast, or a
 * change to header views handed in by the host. The nine-argument constructor also takes the title
 * text and left header view and casts the context to an Activity, which updateTitle and gotoType
 * rely on. gotoRecharge fetches a recharge check over HTTP keyed by mobile_encode and routes to
 * the recharge or bank-card screen by the reply's isCheck value. Header view changes are posted
 * through the handler rather than made on the calling thread.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.bellerix.yplan.MyApplication;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.bankcard.BankCenterActivity;
import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;
import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.activity.web.RechargeActivity;
import com.bellerix.yplan.activity.web.ShoppingWebViewActivity;
import com.bellerix.yplan.event.ActionEvent;
import com.bellerix.yplan.event.ProductListEvent;
import com.bellerix.yplan.model.RechargeInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 注入js方法类~~~~~~~
 */
public class HomeWebViewJavaScriptInterface {

	/**
	 * Single parser created in each constructor and reused by the gotoRecharge callback.
	 */
	private Gson gson;
	private Context mContext;
	private Utils utils = new Utils();
	private WebView webView;
	private Handler handler;
	private TextView discovery_title_text,discovery_right_txt;
	private ImageView discovery_right_img;
	/**
	 * Appended verbatim, with no separator, to the recharge request path and to the URL passed to
	 * showPdf.
	 */
	private String mobile_encode;
	/**
	 * Holds the most recently parsed recharge reply and is overwritten by each successful
	 * gotoRecharge.
	 */
	private RechargeInfo rechargeInfo;
	private UserInfoService realmService;
	private View discovery_right_btn;
	private View iv_header_left;
	private Activity activity;
	/**
	 * Leaves discovery_title_text, iv_header_left and activity unset, so methods that touch those
	 * fields need the nine-argument constructor.
	 */
	public HomeWebViewJavaScriptInterface(Context context,String mobile_encode,WebView webView , Handler handler,ImageView discovery_right_img,TextView discovery_right_txt,View discovery_right_btn) {
		this.mContext = context;
		this.webView = webView;
		this.discovery_right_img = discovery_right_img;
		this.discovery_right_txt = discovery_right_txt;
		this.handler = handler;
		this.webView = webView;
		this.mobile_encode = mobile_encode;
		this.discovery_right_btn = discovery_right_btn;

		gson = new Gson();
		realmService = new UserInfoServiceImpl(mContext);
	}


	/**
	 * The context must be an Activity, otherwise the cast below throws ClassCastException while
	 * the bridge is being built.
	 */
	public HomeWebViewJavaScriptInterface(Context context,String mobile_encode,WebView webView, Handler handler,TextView discovery_title_text,ImageView discovery_right_img,TextView discovery_right_txt,View dicovery_right_btn,View iv_header_left) {
		this.mContext = context;
		this.webView = webView;
		this.discovery_title_text = discovery_title_text;
		this.discovery_right_img = discovery_right_img;
		this.discovery_right_txt = discovery_right_txt;
		this.handler = handler;
		this.webView = webView;
		this.iv_header_left = iv_header_left;
		this.mobile_encode = mobile_encode;
		this.discovery_right_btn = dicovery_right_btn;

		gson = new Gson();
		realmService = new UserInfoServiceImpl(mContext);
		activity = (Activity)context;
	}
	
	/**
	 * Broadcasts banner=2 on the BANNER action; goToNovice sends the identical intent, so
	 * receivers cannot tell the two calls apart.
	 */
	@JavascriptInterface
	public void back() {
		Intent intent = new Intent(ConstUtil.BANNER);
		intent.putExtra("banner",2);
		mContext.sendBroadcast(intent);
	}
	@JavascriptInterface
	public void arrow(int isFirst) {

	}

	@JavascriptInterface
	public void goToNovice() {
		Intent intent = new Intent(ConstUtil.BANNER);
		intent.putExtra("banner",2);
		mContext.sendBroadcast(intent);
	}
	/**
	 * 跳到登陆页面
	 */
	@JavascriptInterface
	public void gotoLogin() {
		// Marks the launch with isWebGoToLogin=true, an extra the no-title bridge's gotoLogin does
		// not set.
		mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("isWebGoToLogin", true));
	}
	/**
	 * 按类型跳转，500毫秒后关闭当前页面
	 */
	@JavascriptInterface
	public void gotoType(String product,String id) {
		// An unmatched product string launches nothing, but the host is still finished after the
		// delay below; a null product makes the string switch throw NullPointerException before
		// that delay is scheduled.
		switch (product){
			case "sanbiaos":
				// "sanbiaos" opens no screen and instead posts ActionEvent(12) for EventBus
				// subscribers, ignoring id.
				EventBus.getDefault().post(new ActionEvent(12));
				break;
			case "sanbiao":
				mContext.startActivity(new Intent(mContext, ScatterdDetailsActivity.class).putExtra("dpeId", id));
				break;
			case "kuaitou":
				mContext.startActivity(new Intent(mContext, RapidinvestmentdetailsActivity.class).putExtra("productId",id));
				break;
			case "hongbao":
				mContext.startActivity(new Intent(mContext, RedPackageRecordActivity.class));
				break;
		}
		// The host activity is finished 500 ms later on the handler's looper, after the launch
		// request above has been issued; activity is only set by the nine-argument constructor.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		},500);

	}
	/**
	 * 跳到登陆页面
	 */
	@JavascriptInterface
	public void gotoLoginBack(String url) {
		Intent intent = new Intent(mContext, LoginActivity.class);
		// Stores discovery_back=true and the page url in shared preferences before login starts,
		// so code reading those keys afterwards can return to this page.
		SharedPreferencesUtil.writeValueByKey(mContext, "discovery_back", true);
		SharedPreferencesUtil.writeValueByKey(mContext, "discovery_url", url);
		intent.putExtra("isWebGoToLogin", true);
		mContext.startActivity(intent);
	}
	/**
	 * 跳到登陆页面
	 */
	@JavascriptInterface
	public void AcGotoLogin() {
		// Sets the static MyApplication.typeFirst to 1 before launching login; this global value
		// outlives the bridge.
		MyApplication.typeFirst = 1;
		mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("isWebGoToLogin", true));
	}
	@JavascriptInterface
	public void closeLoad() {
		// Posts ProductListEvent code 4, while showLoad posts code 3; subscribers tell the two
		// apart by that code.
		EventBus.getDefault().post(new ProductListEvent(4));
	}
	@JavascriptInterface
	public void showLoad() {
		EventBus.getDefault().post(new ProductListEvent(3));
	}
	/**
	 * 跳到帮助中心
	 */
	@JavascriptInterface
	public void gotoHelpcenter() {
		mContext.startActivity(new Intent(mContext, HelpCenterActivity.class));

	}
	/**
	 * 跳到充值
	 */
	@JavascriptInterface
	public void gotoRecharge() {
		// Offline, only a toast is shown and no request or handler message is sent.
		if (ConnectionNetWorkUtil.isConnectInternet(mContext)) {
			// The handler gets message 10000 before the request; error and cancellation send
			// 10002, while success sends neither.
			handler.sendEmptyMessage(10000);
			RequestParams params = new RequestParams(
					"https://www.lending-app.example/papic/Member/Baofoo/recharge/mm/" + mobile_encode);
			// Allows up to 30 seconds to connect.
			params.setConnectTimeout(30000);
			x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					// An empty body or the literal text "null" is ignored silently. Otherwise the
					// JSON is parsed: isCheck "1" opens RechargeActivity, "0" toasts msg and opens
					// BankCenterActivity, and any other value does nothing.
					if (!TextUtils.equals(result, "")) {
						if (!"null".equals(result)) {
							rechargeInfo = gson.fromJson(result, RechargeInfo.class);
							if ("1".equals(rechargeInfo.getIsCheck())) {
								Intent intent = new Intent(mContext, RechargeActivity.class);
								mContext.startActivity(intent);

							} else if ("0".equals(rechargeInfo.getIsCheck())) {
								utils.Toast(rechargeInfo.getMsg(), mContext);
								mContext.startActivity(new Intent(mContext, BankCenterActivity.class));
							}

						}

					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					handler.sendEmptyMessage(10002);
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					Log.e("失败", cex.toString());
					handler.sendEmptyMessage(10002);
				}

				@Override
				public void onFinished() {

				}
			});
		} else {
			utils.Toast("网络连接失败", mContext);

		}

	}

	@JavascriptInterface
	public void goShopping(String param) {
		// The page's param string is handed on unchanged.
		ShoppingWebViewActivity.startWebView(mContext,param);
	}
	@JavascriptInterface
	public void alertMsg(String msg) {
		utils.Toast(msg, mContext);
	}

	/**
	 * 给js注入方法
	 *
	 * @param title //标题
	 * @param ischange 为1时显示分享按钮
	 * @param isheader 为1时显示帮助中心按钮
	 * @param right_img 右侧按钮的图标或文字
	 */
	@JavascriptInterface
	public void updateTitle(final String title, final int ischange, final int isheader,final String right_img) {
		// Flag example: ischange=0, isheader=0 with right_img "icon_bbs" shows the feedback icon,
		// "" hides the button, and any other text becomes the button label; a click then runs the
		// page's rightFunc(). A null right_img matches neither string test and falls to the text
		// branch.
		handler.post(new Runnable() {

			@Override
			public void run() {
				discovery_title_text.setText(title);
				if ((ischange != 1) && (isheader != 1)){
					if("icon_bbs".equals(right_img)){
						discovery_right_btn.setVisibility(View.VISIBLE);
						discovery_right_img.setVisibility(View.VISIBLE);
						discovery_right_img.setImageResource(R.mipmap.feedback);
						discovery_right_txt.setVisibility(View.GONE);
					}else if("".equals(right_img)){
						discovery_right_btn.setVisibility(View.GONE);
					}else if(!"".equals(right_img)){
						discovery_right_btn.setVisibility(View.VISIBLE);
						discovery_right_img.setVisibility(View.GONE);
						discovery_right_txt.setVisibility(View.VISIBLE);
						discovery_right_txt.setText(right_img);

					}

					discovery_right_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							webView.loadUrl("javascript:rightFunc()");
						}
					});

					return;
				}

				// With either flag at 1 the button is shown. If both are 1, the isheader block
				// runs second and wins, leaving the help icon and a click that opens
				// HelpCenterActivity instead of calling share().
				discovery_right_btn.setVisibility(View.VISIBLE);
				if (ischange == 1) {
					discovery_right_img.setVisibility(View.VISIBLE);
					discovery_right_img.setImageResource(R.mipmap.product_share_btn);
					discovery_right_txt.setVisibility(View.GONE);

					discovery_right_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							webView.loadUrl("javascript:share()");
						}
					});
				}

				if (isheader == 1) {
					discovery_right_img.setVisibility(View.VISIBLE);
					discovery_right_img.setImageResource(R.mipmap.help_center_icon);
					discovery_right_txt.setVisibility(View.GONE);
					discovery_right_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mContext.startActivity(new Intent(mContext, HelpCenterActivity.class));
						}
					});

				}

			}
		});
	}

	@JavascriptInterface
	public void showPdf(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		// Starts ACTION_VIEW on url followed directly by mobile_encode; if no installed app
		// handles that URI, startActivity throws ActivityNotFoundException.
		Uri content_url = Uri.parse(url + mobile_encode);
		intent.setData(content_url);
		mContext.startActivity(intent);

	}

	@JavascriptInterface
	public void shareReturn(String title, String img_url, String url, String context) {
		// Carries the same extras as share plus return="1", which is the only thing receivers can
		// use to distinguish the two calls.
		Intent intent = new Intent(ConstUtil.BANNER);
		intent.putExtra("banner",1);
		intent.putExtra("title", title);
		intent.putExtra("img_url", img_url);
		intent.putExtra("url", url);
		intent.putExtra("context", context);
		intent.putExtra("return", "1");
		mContext.sendBroadcast(intent);

	}

	@JavascriptInterface
	public void share(String title, String img_url, String url, String context) {
		// Sends banner=1 with the share title, image URL, target URL and text for a receiver
		// registered on BANNER.
		Intent intent = new Intent(ConstUtil.BANNER);
		intent.putExtra("banner",1);
		intent.putExtra("title", title);
		intent.putExtra("img_url", img_url);
		intent.putExtra("url", url);
		intent.putExtra("context", context);
		mContext.sendBroadcast(intent);

	}

}
