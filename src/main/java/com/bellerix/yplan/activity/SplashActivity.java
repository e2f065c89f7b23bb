/*
 * Startup screen: it picks a background from the screen's proportions, enables the push agent and
 * asks the server for the current version code, then after a fixed delay forwards to the guide,
 * login or gesture-unlock screen. onCreate sends the version request and schedules a delayed
 * message on mhandler. If the codes differ, the response callback sets isUpdate and shows
 * UpdateVersion's dialog, and the handler skips navigation while isUpdate is true. A broadcast
 * receiver registered in onCreate and unregistered in onDestroy ends the process when a broadcast
 * with the ConstUtil.UPDATEMANAGER action arrives.
 */
package com.bellerix.yplan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.message.PushAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.Version;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.UpdateManager;
import com.bellerix.yplan.utils.Utils;

/**
 * app开屏界面
 * 
 */
public class SplashActivity extends Activity {
	/**
	 * 跳转到主界面
	 */
	public static final int GO_HOME = 1000;
	/**
	 * 跳转到指南界面
	 */
	public static final int GO_GUIDE = 1001;
	/**
	 * Root layout whose background onCreate chooses from the default display size.
	 */
	private RelativeLayout splash_mainlayout;
	/**
	 * 延迟2000毫秒
	 */
	public static final long SPLASH_DELAY_MILLIS = 2000;
	/**
	 * 是否是第一次使用应用
	 */
	private boolean isFirstIn = false;
	/**
	 * 是否为用户登录
	 */
	private boolean isFirstLogin = false;
	private HttpUtils httputil; // 请求服务器用
	private Gson gson;
	/**
	 * 下载任务的ID
	 */
	private long loadID;
	/**
	 * 此次用户的手机号
	 */
	private String mobile;
	private UserService userService;
	/**
	 * Written by the version callback; once true, mhandler drops both navigation messages, so the
	 * update dialog's two buttons are the only way on.
	 */
	private boolean isUpdate = false; // 是否需要更新
	private Context context;
	/**
	 * 版本更新的视图
	 */
	private View mViserionUpdate;
	/**
	 * These dialog views are reassigned each time a dialog is built, so they always refer to the
	 * most recently built dialog.
	 */
	private Button btn_clane; // 退出
	private Button btn_sure; // 更新
	private TextView tv_description; // 更新说明
	private Utils utils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		this.context = SplashActivity.this;
		this.utils = new Utils();
		// The push agent is enabled on each creation of this screen, before the layout is measured
		// or any request is sent.
		PushAgent mPushAgent=PushAgent.getInstance(context);
		mPushAgent.enable();
		splash_mainlayout = (RelativeLayout) findViewById(R.id.splash_mainlayout);
		WindowManager wm = this.getWindowManager();
		// Width and height are the default display size in pixels, read without subtracting
		// decorations.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Integer division tests for a 3:5 width-to-height shape: 768x1280 gives 256 == 256 and
		// takes the big background, while 1080x1920 gives 384 vs 360 and takes the regular one;
		// sizes within rounding of 3:5 also match.
		if (height / 5 == width / 3){
			splash_mainlayout.setBackgroundResource(R.drawable.welcome_new_big_bg);
		}else{
			splash_mainlayout.setBackgroundResource(R.drawable.welcome_new_bg);
		}
		// mkdir creates only the last directory level, so it succeeds only when the parent
		// directory already exists.
		if(!ConstUtil.PHOTO_DIR.exists()){ //修复进入  HomeActivity  ,SDcard被禁用导致缓存的图片丢失
			ConstUtil.PHOTO_DIR.mkdir();
		}
		httputil = new HttpUtils();
		gson = new Gson();
		// 判断此次使用该 设备的用户是否是首次登陆，如果有手机号说明不是首次
		userService = new UserServiceImpl(SplashActivity.this);
		// The result of findUser() is used directly; the phone number it holds may be null or
		// empty, and goHome treats both cases the same way.
		mobile = userService.findUser().getUserphonenumber();
		// Without a network the version check is skipped and isUpdate stays false, so navigation
		// always goes ahead after the delay.
		if (ConnectionNetWorkUtil.isNetworkAvailable(SplashActivity.this)) {
			httputil.send(HttpRequest.HttpMethod.GET, "https://www.yplan.example/Home/Base/mobileVersion", // 版本更新
					
					new RequestCallBack<String>() {

						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							String result = responseInfo.result;
							if (result != null) {
								// The body is parsed as a Version, and its mobileVersionCode is
								// compared with the installed version code from Utils.getVersion.
								Version ver = gson.fromJson(result,
										Version.class);
								int clientVersion = Utils
										.getVersion(SplashActivity.this);
								System.out.println("result:    "
										+ clientVersion + "    "
										+ ver.getMobileVersionCode());
								// Any mismatch starts an update, including a server code lower
								// than the installed one; isFinishing stops the dialog from
								// appearing once this screen has navigated away and finished.
								if (clientVersion != ver.getMobileVersionCode() && !SplashActivity.this.isFinishing()) { // 需要更新
									// This flag blocks navigation only if it is set before the
									// 2000 ms message is handled; a later response is caught by
									// the isFinishing check instead.
									isUpdate = true;
									UpdateVersion(ver.getMobileDownload(),
											ver.getMobileVersionDescription());
								}
							}
						}

						@Override
						public void onStart() {
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// A failed request only shows a toast; isUpdate stays false and the
							// scheduled navigation runs as usual.
							SplashActivity.this.utils.Toast("请设置网络", SplashActivity.this);
						}
					});
		}
		// Navigation is scheduled right after the request is sent, so the request and the 2000 ms
		// delay run side by side.
		isFirstRun();
		// Any broadcast matching the filter ends the whole process, not just this screen.
		updateReceiver = new BroadcastReceiver(){

			@Override
			public void onReceive(Context context, Intent intent) {
				System.exit(0);
			}
		};
		updateIntentFilter = new IntentFilter(ConstUtil.UPDATEMANAGER);
		registerReceiver(updateReceiver,updateIntentFilter);
	}
	private BroadcastReceiver updateReceiver;
	private IntentFilter updateIntentFilter;

	/**
	 * 判断应用是否是首次运行
	 */
	private void isFirstRun() {

		// A missing key reads as false, so a launch with no stored flag takes the GO_GUIDE branch.
		isFirstIn = SharedPreferencesUtil.getValueByKey(SplashActivity.this,
				"isFirstIn", false);
		if (isFirstIn) { // 如果不是首次进入应用
			mhandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		} else { // 如果是首次进入
			mhandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Both fields are set in onCreate, so the receiver is unregistered whenever onCreate got
	    // past its registration.
	    if(updateReceiver != null && updateIntentFilter != null){
	    	unregisterReceiver(updateReceiver);
	    }
	}
	/**
	 * 跳转到主界面
	 */
	private void goHome() {

		// Only a true isFirstLogin together with a non-empty phone number leads to
		// UnlockGesturePasswordActivity; every other combination opens LoginActivity, and each
		// branch finishes this screen.
		isFirstLogin = SharedPreferencesUtil.getValueByKey(SplashActivity.this,
				"isFirstLogin", false); // 判断是否为用户登录
		if (isFirstLogin) { // 如果有用户登录过
			// mobile comes from the findUser lookup in onCreate; a null value and an empty string
			// take the same branch.
			if ("".equals(mobile) || mobile == null) { // 如果没有账号
				Intent intent = new Intent(SplashActivity.this,
						LoginActivity.class);
				startActivity(intent);
				SplashActivity.this.finish();
			} else { // 如果有账号
				Intent intent = new Intent(SplashActivity.this,
						UnlockGesturePasswordActivity.class);
				this.startActivity(intent);
				this.finish();
			}
		} else {
			Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
			startActivity(intent);
			SplashActivity.this.finish();
		}
	}

	/**
	 * 跳转到指南界面
	 */
	private void goGuide() {
		Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
		startActivity(intent);
		SplashActivity.this.finish();
	}

	/**
	 * Created as a field while the activity is built on the main thread, this Handler runs the
	 * delayed GO_HOME and GO_GUIDE messages on the UI thread.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			// isUpdate is read when the message is delivered, 2000 ms after it was posted, not at
			// posting time.
			switch (msg.what) {
			case GO_HOME:
				// 跳转主界面
				if (isUpdate == false) { // 不需要更新时才跳转
					goHome();
				}
				break;
			case GO_GUIDE:
				// 跳转指南界面
				if (isUpdate == false) { // 不需要更新时才跳转
					goGuide();
				}
				break;
			}

		};
	};

	/**
	 * 初始化版本更新的对话框
	 */
	private void initialVersionDialog(final String url,String remark) {
		// Builds the same update dialog as UpdateVersion, but its confirm button hands the APK
		// address to the system DownloadManager instead of UpdateManager.
		final Dialog mDialog = new Dialog(SplashActivity.this,
				R.style.customer_dialog);
		mDialog.setCanceledOnTouchOutside(false); // 对话框显示的时候，触摸边上不退出
		// Together with the line above, this means neither an outside touch nor the back key
		// closes the dialog.
		mDialog.setCancelable(false);
		LayoutInflater inflater = LayoutInflater
				.from(SplashActivity.this);
		mViserionUpdate = inflater.inflate(R.layout.version_update_layout, null);
		TextView tv_title = (TextView) mViserionUpdate.findViewById(R.id.tv_title); 
		tv_title.setText("版本升级提示");
		btn_clane = (Button) mViserionUpdate
				.findViewById(R.id.btn_versionupdate_clane);
		btn_sure = (Button) mViserionUpdate
				.findViewById(R.id.btn_versionupdate_sure);
		tv_description = (TextView) mViserionUpdate.findViewById(R.id.tv_version_update_description);
		tv_description.setText(remark);
		// 点击“取消”按钮退出应用
		btn_clane.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// System.exit ends the whole process, so declining the update leaves no way into
				// the app from this screen.
				System.exit(0);
			}
		});
		// 采用系统自带的下载服务
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String state = Environment.getExternalStorageState();
				// The download is tried only when external storage is mounted; otherwise a toast
				// gives the reason and the screen still finishes.
				if (state.equals(Environment.MEDIA_MOUNTED)) {

					try {
						// Android系统的下载服务
						DownloadManager manager = (DownloadManager) SplashActivity.this
								.getSystemService(Context.DOWNLOAD_SERVICE);
						DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
						// The external storage path is passed as the directory type, so the APK is
						// saved as ydzb.apk under that subpath of the app's external files
						// directory.
						request.setDestinationInExternalFilesDir(
								SplashActivity.this, Environment
										.getExternalStorageDirectory().getPath(),
								"ydzb.apk");
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
						request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
								| DownloadManager.Request.NETWORK_MOBILE);
						request.setVisibleInDownloadsUi(false);
						request.setMimeType("application/vnd.android.package-archive");

						// enqueue returns the download ID, which is kept in loadID.
						loadID = manager.enqueue(request);
						SplashActivity.this.utils.Toast("正在下载新版本应用", SplashActivity.this);
					} catch (Exception e) {
						// Any exception from the download service or the request setup ends in
						// this toast rather than a crash.
						SplashActivity.this.utils.Toast("开启下载服务失败", SplashActivity.this);
					}
				} else {
					SplashActivity.this.utils.Toast("sd卡不可用", SplashActivity.this);
				}
				// 关闭自己
				SplashActivity.this.finish();

			}
		});
		mDialog.setContentView(mViserionUpdate);
		Window mWindow = mDialog.getWindow();
		WindowManager windowManager = mWindow.getWindowManager();
		Display d = windowManager.getDefaultDisplay(); //屏幕的高度和宽度与手持机有关。
		WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
		DisplayMetrics metric = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metric);
		float density = metric.density;
		// The width is the screen width minus 30 dp in pixels; at density 2.0 on a 1080 px screen
		// that is 1080 - 60 = 1020 px.
		p.width = (int) (d.getWidth()-30*density);
		mDialog.getWindow().setAttributes(p);
		mDialog.show();

	}
	
	/**
	 * Shows a non-cancellable update dialog with the server's description; confirming dismisses it
	 * and lets UpdateManager show its download dialog for url.
	 */
	private void UpdateVersion(final String url,String remark){
		final Dialog mDialog = new Dialog(SplashActivity.this,R.style.customer_dialog);
		mDialog.setCanceledOnTouchOutside(false); // 对话框显示的时候，触摸边上不退出
		mDialog.setCancelable(false);
		LayoutInflater inflater = LayoutInflater
				.from(SplashActivity.this);
		mViserionUpdate = inflater.inflate(R.layout.version_update_layout, null);
		TextView tv_title = (TextView) mViserionUpdate.findViewById(R.id.tv_title); 
		tv_title.setText("版本升级提示");
		btn_clane = (Button) mViserionUpdate.findViewById(R.id.btn_versionupdate_clane);
		btn_sure = (Button) mViserionUpdate.findViewById(R.id.btn_versionupdate_sure);
		tv_description = (TextView) mViserionUpdate.findViewById(R.id.tv_version_update_description);
		tv_description.setText(remark);
		// 点击“取消”按钮退出应用
		btn_clane.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.exit(0);
			}
		});
		// 点击“更新”按钮下载新版本
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The update dialog is dismissed before UpdateManager's dialog appears, so the two
				// never stack.
				mDialog.dismiss();
				UpdateManager updateManager = new UpdateManager(SplashActivity.this,url);
				updateManager.showDownloadDialog();	
			}
		});
		mDialog.setContentView(mViserionUpdate);
		Window mWindow = mDialog.getWindow();
		WindowManager windowManager = mWindow.getWindowManager();
		Display d = windowManager.getDefaultDisplay(); //屏幕的高度和宽度与手持机有关。
		WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
		DisplayMetrics metric = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metric);
		float density = metric.density;
		// Same sizing as in initialVersionDialog: screen width less 30 dp, converted to pixels.
		p.width = (int) (d.getWidth()-30*density);
		mDialog.getWindow().setAttributes(p);
		mDialog.show();
	}
	
}
