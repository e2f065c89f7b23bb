/*
 * Hosts an H5 page in a Tencent X5 WebView with a "discovery" JavaScript bridge, and lets the page
 * upload a photo that is shot or picked, then downsized. onCreate sets up the message handler,
 * broadcast receiver and user token, then calls loadActivityData, which checks connectivity and
 * sends a GET whose result goes to DiscoveryRequestCallback. initWebView, when called, installs
 * the clients and the bridge and loads url; DiscoveryWebViewClient shows loading and arms a
 * one-minute Timer when a page starts, and cancels both on finish or error. UI changes are posted
 * as messages to messageHandler. Photo flow: showChooseWindow offers camera or gallery,
 * onActivityResult sets imagePath, and uploadPhoto compresses it to a fixed file and POSTs it.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ApplyUnloadResultInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SdcardUtil;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;
import com.bellerix.yplan.utils.webinterface.DiscoveryJavaScriptInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.xutils.common.util.IOUtil;
import org.xutils.x;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 发现页H5内容页面
 *
 */
@ContentView(R.layout.activity_discovery_asset_audit)
public class DiscoveryContentActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
	/****************************************************
	 * UI组件及变量定义
	 ****************************************************/
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout headerLeftLayout;
	@ViewInject(R.id.discovery_title_text)
	private TextView titleText;
	@ViewInject(R.id.discovery_right_txt)
	private TextView rightText;
	@ViewInject(R.id.discovery_right_img)
	private ImageView rightImage;
	@ViewInject(R.id.discovery_right_btn)
	private RelativeLayout rightButton;

	@ViewInject(R.id.discovery_mainLayout)
	private LinearLayout mainLayout;

	// 选择图片view
	private ViewGroup chooseView;
	/**
	 * Replaced by a new popup on every showChooseWindow call.
	 */
	PopupWindow popupWindow;
	private RelativeLayout choosePhotoButton;
	private RelativeLayout choosePictureButton;
	private RelativeLayout chooseBackground;
	// 照片文件
	private File testPhotoFile;
	// 加载loading框
	AnimatedProgressDialog loadingDialog;
	// 加载图片路径
	private String imagePath;

	/****************************************************
	 * 成员变量定义
	 ****************************************************/
	List<String> reportTargetItems = new ArrayList<String>();
	List<String> riskTargetItems = new ArrayList<String>();
	private Utils utils = new Utils();
	int selectedIndex = -1;

	/** H5交互接口对象 */
	DiscoveryJavaScriptInterface jsInterface;

	/** 用户Token, 用于和H5通信参数 */
	private String userToken;
	/** 接收上一个页面传来的链接 */
	String url;
	/** 用户信息表Service */
	UserInfoService userService;

	/** Context对象 */
	Context context;

	/** json解析对象 */
	Gson gson;

	/** 权限对象 */
	NewPermissionUtil permissionUtil;
	/** 上传图片返回数据对象 */
	ApplyUnloadResultInfo applyUnloadResult;
	/****************************************************
	 * 消息枚举定义
	 ****************************************************/
	/** 显示progressDialog消息枚举 */
	static final int SHOW_PROGRESS_DIALOG = 10000;
	/** 显示loading框枚举 */
	static final int SHOW_LOADING = 10010;
	/** 取消loading框枚举 */
	static final int cancel_LOADING = 10011;
	/** 加载失败枚举 */
	static final int LOAD_ERROR = 10012;
	/** 网络连接失败枚举 */
	static final int NETWORK_ERROR = 10003;
	/** 调用拍照枚举 */
	static final int TAKE_PHOTO = 0;
	/** 调用照片库枚举 */
	static final int SELECT_IMG = 1;
	/** 消息处理对象 */
	Handler messageHandler;

	/** 广播接收器对象 */
	private BroadcastReceiver discoveryReceiver;
	/** 广播过滤器对象 */
	private IntentFilter receiverFilter;

	String callbackText;
	/** 交互接口参数 */
	String interfaceTag;
	String bbsValue;
	String shopValue;
	String receivedTitle;
	String receivedImgUrl;
	/** 交互接口参数 */
	String reportTargetList;
	/** 交互接口参数 */
	String riskTargetList;
	String receivedUrl;
	String receivedContext;

	/** 页面加载超时时间对象 */
	Timer loadTimer;

	/** 主页面WebView 控件解析 */
	@ViewInject(R.id.discovery_webview)
	WebView webView;

	/**
	 * The switch has only the offline layout's case, so any click here retries loadActivityData.
	 */
	@Event(R.id.net_unuseable_layout)
	/** 网络不可用布局点击，重新加载 */
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.net_unuseable_layout:
			loadActivityData();
			break;
		}
	}

	/** 网络不可用布局 */
	@ViewInject(R.id.net_unuseable_layout)
	RelativeLayout netUnusableLayout;

	/**
	 * Needs imagePath set first, as onActivityResult does before calling it. The compressed copy
	 * always goes to the same bbs/forum.jpg, so each upload overwrites the previous one. The POST
	 * result is delivered to ContentResultCallback.
	 */
	private void uploadPhoto(final int type) {
		// 这里就开始上传图片的操作
		new Utils().Toast("图片上传中...", context);
		String fileName = ConstUtil.PHOTO_DIR + "/" + "bbs" + "/" + "forum.jpg";
		// 压缩图片 并保存
		compressImage(imagePath, fileName);

		File file = new File(fileName);
		// When offline, the image is still compressed, but only NETWORK_ERROR is posted and no
		// request is sent.
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			// 网络正常
			messageHandler.sendEmptyMessage(SHOW_PROGRESS_DIALOG);
			RequestParams params = new RequestParams("https://www.portal.example/papic/Member/Safety/bbsUpload");
			params.addBodyParameter("file", file);
			x.http().request(HttpMethod.POST, params, new ContentResultCallback(DiscoveryContentActivity.this));

		} else {
			// 网络断开
			messageHandler.sendEmptyMessage(NETWORK_ERROR);
		}
	}

	/***************************************************
	 * 方法名称：compressImage 功能：压缩Bitmap 参数及返回值：无
	 ***************************************************/
	public static void compressImage(String srcPath, String outPath) {
		// First decode, with inJustDecodeBounds, reads only outWidth and outHeight and returns no
		// bitmap. The second decode loads the pixels using the computed sample size.
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// The longer side is scaled to at most 1024. Example: 4000x3000 gives be = 4000/1024 =
		// 3.90625, inSampleSize 3, then createScaledBitmap to (int)(4000/3.90625) = 1024 by
		// (int)(3000/3.90625) = 768. An 800x600 image keeps be = 1 and its size.
		float hh = 1024f;
		float ww = 1024f;
		float be = 1.0f;
		// The width branch applies only to landscape images; square and portrait images are
		// measured by height.
		if (w > h && w > ww) {
			be = (float) w / ww;
		} else if (w <= h && h > hh) {
			be = (float) h / hh;
		}

		if (be <= 0) {
			be = 1;
		}
		newOpts.inSampleSize = (int) be;
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		// If the source cannot be decoded, bitmap stays null and nothing is written.
		if (bitmap != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (w / be), (int) (h / be), true);
		}
		/* 压缩完成 */

		FileOutputStream out_stream = null;
		try {
			// Opening the stream creates or truncates outPath before the null check, so an
			// undecodable source leaves an empty file there.
			out_stream = new FileOutputStream(outPath);

			if (bitmap != null) {
				// JPEG at quality 50 on top of the resize.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out_stream);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// closeQuietly also covers the case where opening the stream failed and out_stream is
			// still null.
			IOUtil.closeQuietly(out_stream);
		}
	}

	/***************************************************
	 * 方法名称：showChooseWindow 功能：显示选择框 参数及返回值：无
	 ***************************************************/
	final void showChooseWindow() {
		// Inflates the picker as a full-screen, focusable popup over mainLayout and makes sure the
		// bbs photo directory exists before camera output is written to it.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		chooseView = (ViewGroup) inflater.inflate(R.layout.discovery_choose_window, null, true);
		// 申请的宽度和高度
		popupWindow = new PopupWindow(chooseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置点击空白区域可消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(mainLayout, Gravity.CENTER_HORIZONTAL, 0, 30);
		choosePhotoButton = (RelativeLayout) chooseView.findViewById(R.id.discovery_choose_photo_btn);
		choosePictureButton = (RelativeLayout) chooseView.findViewById(R.id.discovery_choose_picture_btn);
		chooseBackground = (RelativeLayout) chooseView.findViewById(R.id.discovery_choose_bg);
		File pictureDirectory = new File(ConstUtil.PHOTO_DIR + "/" + "bbs" + "/");

		// 如果照片目录不存在，创建
		if (pictureDirectory.exists() == false) {
			// mkdir creates only the last level, so this succeeds only if PHOTO_DIR itself already
			// exists.
			new File(ConstUtil.PHOTO_DIR + "/" + "bbs" + "/").mkdir();
		}
		choosePhotoButton.setOnClickListener(new ContentCameraClickListener(this));
		choosePictureButton.setOnClickListener(new ContentStorageClickListener(this));
		chooseBackground.setOnClickListener(new DismissOnClickListener(this));
	}

	/***************************************************
	 * 方法名称：takePhoto 功能：调用系统相机拍照 参数及返回值：无
	 ***************************************************/
	final void takePhoto() {

		// The camera writes to bbs/test.jpg, the same path onActivityResult reads back for
		// TAKE_PHOTO.
		if (SdcardUtil.getInstance().isEabled()) {
			testPhotoFile = new File(ConstUtil.PHOTO_DIR + "/" + "bbs" + "/",
					"test.jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? FileProvider.getUriForFile(this, getPackageName() + ".file_provider", testPhotoFile)
					: Uri.fromFile(testPhotoFile));
			startActivityForResult(intent, TAKE_PHOTO);
		} else {
			utils.Toast("内存卡不可用", context);
		}
	}

	/***************************************************
	 * 方法名称：initWebView 功能：初始化WebView 参数及返回值：无
	 ***************************************************/
	@SuppressWarnings({ "deprecation", "deprecation", "deprecation" })
	final void initWebView() {

		// Turns off password and form saving, zoom and file access, and turns on JavaScript, which
		// the bridge needs.
		WebSettings webSettings = webView.getSettings();

		// 加载密码：禁用启用密码 默认密码存储于内存中，使用后应清除
		webSettings.setSavePassword(false);
		// 启用或禁用在WebView控件含有保存密码字段时弹出一个菜单让用户选择是否保存 默认true(可用)
		webSettings.setSaveFormData(false);

		// 启用js运行
		webSettings.setJavaScriptEnabled(true);

		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(false);
		webView.setVerticalScrollBarEnabled(false);

		webView.setWebChromeClient(new DiscoveryChromeClient());
		webView.setWebViewClient(new DiscoveryWebViewClient());

		// 构造交互接口对象
		jsInterface = new DiscoveryJavaScriptInterface(context, interfaceTag,
				webView, messageHandler, titleText, headerLeftLayout,
				rightImage, rightText, rightButton, reportTargetList, riskTargetList);
		// 设置交互接口
		webView.addJavascriptInterface(jsInterface, "discovery");

		// The bridge is added before loadUrl so that the first page already sees window.discovery.
		webView.loadUrl(url);

		// 设置长按监听
		webView.setOnLongClickListener(new ConsumeLongClickListener(this));
	}

	/***************************************************
	 * 方法名：loadActivityData
	 * 功    能：请求活动页数据
	 * 参数及返回值说明：
	 ***************************************************/
	public void loadActivityData() {
		// The token is appended as the last path segment; an empty token leaves the URL ending in
		// "/mm/". The response is handled by DiscoveryRequestCallback. When offline this posts
		// LOAD_ERROR, not NETWORK_ERROR as uploadPhoto does.
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			// 网络正常
			messageHandler.sendEmptyMessage(SHOW_PROGRESS_DIALOG);
			RequestParams params = new RequestParams(
					"https://www.portal.example/papic/Member/Activity/index/mm/"
							+ userToken);

			x.http().request(HttpMethod.GET, params,
					new DiscoveryRequestCallback(
							DiscoveryContentActivity.this));
		} else {
			// 网络断开
			messageHandler.sendEmptyMessage(LOAD_ERROR);
		}
	}

	/** True for an https link on the host of the url this screen was opened with. */
	private boolean isOwnSite(String link) {
		return URLUtils.isOnSite(link, Uri.parse(url).getHost());
	}

	/**
	 * Whether loadingDialog is showing keeps start and finish paired: a start arms the timer only
	 * when no loading is shown, and finish or error cancels it only while a loading is shown.
	 */
	final class DiscoveryWebViewClient extends WebViewClient {
        final DiscoveryContentActivity activity = DiscoveryContentActivity.this;

		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			if (loadingDialog.isShowing()) {
				// "取消loading"
				messageHandler.sendEmptyMessage(cancel_LOADING);

				// 取消timer
				loadTimer.cancel();
				loadTimer.purge();
			}
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
			if (!loadingDialog.isShowing()) {
				// "显示loading"
				messageHandler.sendEmptyMessage(SHOW_LOADING);
				// 开始timer
				if (loadTimer != null) {
					// Cancels the previous Timer so that only one timeout is pending per page
					// start.
					loadTimer.cancel();
				}
				loadTimer = new Timer();
				TimeoutTask timeoutTask = new TimeoutTask(this);
				// Per java.util.Timer, TimeoutTask first runs 60 000 ms after the start and then
				// every 1 ms until this timer is cancelled.
				loadTimer.schedule(timeoutTask, 1000 * 60, 1);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
			if (isOwnSite(url)) {
				// Returning true in both branches means this method alone decides where every
				// navigation goes.
				view.loadUrl(url);
			} else {
				URLUtils.openOutside(DiscoveryContentActivity.this, url);
			}
			return true;
		}

		/***************************************************
		 * 方法名：error 功    能：加载网页失败 参数及返回值说明：
		 ***************************************************/
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			// Errors that arrive when no progress is showing, such as after the page has finished,
			// post nothing.
			if (AnimatedProgressDialog.isProgressShowing()) {
				// 加载失败
				messageHandler.sendEmptyMessage(LOAD_ERROR);
				// 取消timer
				loadTimer.cancel();
				loadTimer.purge();

			}
		}
	}

	/** 资源回收 */
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver in onCreate. unregisterReceiver throws
		// IllegalArgumentException for a receiver that was never registered.
		if (loadTimer != null) {
			loadTimer.cancel();
		}
		context.unregisterReceiver(discoveryReceiver);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled capture or pick leaves imagePath unchanged and uploads nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case TAKE_PHOTO:
					imagePath = ConstUtil.PHOTO_DIR + "/" + "bbs"
							+ "/test.jpg";
					uploadPhoto(1);

					break;

				case SELECT_IMG:
				Uri imageFilePath = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				// Tries to resolve the content Uri to a file path through the DATA column. It
				// falls back to the Uri's own path when the query returns no cursor, the column is
				// missing or the cursor is empty.
				Cursor cursor = context.getContentResolver().query(imageFilePath,
						filePathColumn, null, null, null);
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					// 获取图片的绝对路径
					imagePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : imageFilePath.getPath();
					cursor.close();
				} else {
					imagePath = imageFilePath.getPath();
				}
				uploadPhoto(2);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: context, url, loadingDialog and messageHandler must exist before
		// loadActivityData posts messages and the WebView callbacks use them. A null token becomes
		// "" so the request URL never contains "null".
		super.onCreate(savedInstanceState);
		context = this;
		// 接收前一个页面传的值
		url = this.getIntent().getStringExtra("url");

		loadingDialog = AnimatedProgressDialog.create(context);
		permissionUtil = new NewPermissionUtil(DiscoveryContentActivity.this);

		messageHandler = new ContentHandler(this);

		webView.setOnTouchListener(new ContentTouchListener(this));

		gson = new Gson();

		discoveryReceiver = new ContentBroadcastReceiver(this);
		receiverFilter = new IntentFilter(ConstUtil.DISCOVERY);
		// Listens for the ConstUtil.DISCOVERY action until onDestroy unregisters it.
		context.registerReceiver(discoveryReceiver, receiverFilter);
		userService = new UserInfoServiceImpl(context);
		userToken = userService.getVerifyCode();
		if (userToken == null) {
			userToken = "";
		}
		loadActivityData();
	}

	/***************************************************
	 * 内部类，WebChromClient
	 ***************************************************/
	final class DiscoveryChromeClient extends WebChromeClient {

		/**
		 * Confirms every alert at once and returns true, so no dialog appears and the page script
		 * goes on.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// window.alert.
			result.confirm();
			return true;
		};
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("其他");  
	    MobclickAgent.onPause(this); 
	}

	@Override
	public void onResume() {
		super.onResume();
		
			// Re-reads the token on every resume; the new value only reaches the server on the
			// next loadActivityData call.
			userService = new UserInfoServiceImpl(context);
			userToken = userService.getVerifyCode();
			if (userToken == null) {
				userToken = "";
			}
			 MobclickAgent.onPageStart("其他"); //统计页面
			 MobclickAgent.onResume(this);

	}
}
