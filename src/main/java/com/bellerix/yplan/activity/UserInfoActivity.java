package com.bellerix.yplan.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.UserInfoMsgInfo;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SdcardUtil;
import com.bellerix.yplan.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * 个人中心界面
 * 
 *
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	
	public static final int REQUEST_CODE = 1000;
	public static final int MSG_RESULT_CODE = 1001;
	
	private String mobile;
	private String username;
	private String token;
	@ViewInject(R.id.userinfo_icon)
	private ImageView userinfo_icon;//头像
	@ViewInject(R.id.userinfo_username)
	private TextView userinfo_username;
	private UserService userService;
	@ViewInject(R.id.userinfo_message_num_txt)
	private TextView userinfo_message_num_txt;//信息数量
	@ViewInject(R.id.userinfo_message_num_point)
	private RelativeLayout userinfo_message_num_point;
	private UserInfoMsgInfo  userInfoMsgInfo;
	private Handler handler;
	@ViewInject(R.id.userinfo_username_vip)
	private ImageView userinfo_username_vip;//VIP
	private HttpUtils httpUtils;
	private Gson gson;
	private Utils utils; 
	private String encode_mobile;
	private BroadcastReceiver settingReceiver;
	private IntentFilter settingintentFilter;
	/**
	 * 退出
	 */
	private View mViserionUpdate; 
	private Dialog mDialog;
	private PopupWindow window;
	private ViewGroup vPopupWindow;
	private RelativeLayout vip_window_close_btn;
	private WebView vip_window_webvieview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.userinfo_layout);
		ViewUtils.inject(this);
		utils=new Utils();
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if("0".equals(userInfoMsgInfo.getMsg())){
						userinfo_message_num_point.setVisibility(View.GONE);
					}else{
						userinfo_message_num_point.setVisibility(View.VISIBLE);
						if(Integer.parseInt(userInfoMsgInfo.getMsg())<6){
							userinfo_message_num_txt.setText(userInfoMsgInfo.getMsg());
						}else{
							userinfo_message_num_txt.setText("···");
						}
					}
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		httpUtils = new HttpUtils();
		userService = new UserServiceImpl(UserInfoActivity.this);
		encode_mobile=userService.findUser().getUserphonenumber_edcode();
		gson=new Gson();
		loadData();
		userService = new UserServiceImpl(UserInfoActivity.this);
		mobile = userService.findUser().getUserphonenumber();
		username = userService.findUser().getUsername();
		token=userService.findUser().getToken();
		userinfo_username.setText(username);
		//判断头像是否存在
		boolean isExist = SdcardUtil.getInstance().isFileExist(new File(ConstUtil.PHOTO_DIR+"/HeadPortrait/", mobile+".jpg"));
		if(isExist){
			Bitmap imageBitmap = BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR+"/HeadPortrait/"+mobile+".jpg"); 
			userinfo_icon.setImageBitmap(imageBitmap);
		}
		/**
    	 * 接受广播
    	 */
		settingReceiver=new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action=intent.getAction();
				if(action.equals(ConstUtil.SETTING)){
					int i=intent.getIntExtra("set", 1);
					switch(i){
					case 1:
						break;
					case 2:
					case 3:
						Bitmap imageBitmap = BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR+"/HeadPortrait/"+mobile+".jpg"); 
						userinfo_icon.setImageBitmap(imageBitmap);
						break;
					case 5:
						
						break;
					case 6:
						username = userService.findUser().getUsername();
						userinfo_username.setText(username);
						token=userService.findUser().getToken();
						if("0".equals(userService.findUser().getVip())){
							userinfo_username_vip.setBackgroundResource(R.drawable.vip_grey);
						}else{
							userinfo_username_vip.setBackgroundResource(R.drawable.vip);
						}
						break;
					case 7:
						loadData();
					}
				}
			}
		};
		settingintentFilter=new IntentFilter(ConstUtil.SETTING);
		registerReceiver(settingReceiver, settingintentFilter);
	}
	public void loadData(){
		if(ConnectionNetWorkUtil.isConnectInternet(UserInfoActivity.this)){
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.send(
					HttpRequest.HttpMethod.GET,
					"https://203.0.113.47:15520/Member/Home/home/mm/"+encode_mobile,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							CustomProgressDialog.stopProgressDialog();
							if (!StringUtils.isEmpty(responseInfo.result)
									&& !"null".equals(responseInfo.result)) {

								String result = responseInfo.result;
								userInfoMsgInfo=gson.fromJson(result, UserInfoMsgInfo.class);
								handler.sendEmptyMessage(0);
									
								
							} 

						}

						@Override
						public void onStart() {
							CustomProgressDialog.startProgressDialog(UserInfoActivity.this);
						}

						@Override
						public void onFailure(HttpException error,
								String msg) {
							CustomProgressDialog.stopProgressDialog();
							utils.Toast("网络不给力", UserInfoActivity.this);
						}
					});
		}
		else{
			utils.Toast("网络不给力", UserInfoActivity.this);
		}
	}
	@OnClick({ R.id.myselfinfo_btn, R.id.iv_header_left, R.id.btn_moneylog,
		R.id.btn_total_invest_log, R.id.btn_mytj, R.id.btn_myredpackage,
		R.id.btn_safetyassurance, R.id.btn_life_service,
		R.id.userinfo_message_btn,R.id.btn_helpcenter, R.id.btn_securitycenter,
		R.id.btn_kefu, R.id.btn_about, R.id.btn_exit, R.id.userinfo_username_vip })
	@Override	
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_header_left:
			intent = new Intent(ConstUtil.SETTING);
			intent.putExtra("set", 1);
			sendBroadcast(intent);
			break;
		case R.id.userinfo_message_btn:
			intent = new Intent(UserInfoActivity.this, MessageRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.myselfinfo_btn:
			openActivity(MyselfInfoActivity.class, null);
			break;
		case R.id.btn_moneylog:// 资金记录
			Intent intent2 = new Intent(UserInfoActivity.this, FundRecordActivity.class);
			startActivity(intent2);
			break;
		case R.id.btn_total_invest_log:// 资金分配
			Intent intent3 = new Intent(UserInfoActivity.this, AssetAllocationActivity.class);
			startActivity(intent3);
			break;
		case R.id.btn_mytj:// 我的推荐
			Intent intent4 = new Intent(UserInfoActivity.this, MyRecommentActivity.class);
			startActivity(intent4);
			break;
		case R.id.btn_myredpackage:// 我的红包
			Intent intent5 = new Intent(UserInfoActivity.this, RedPackageRecordActivity.class);
			startActivity(intent5);
			break;
		case R.id.btn_safetyassurance:// 安全保障
			
			openActivity(SafetyAssuranceActivity.class, null);
			break;
		case R.id.btn_life_service:
			openActivity(LifeServiceActivity.class, null);
			break;
		case R.id.btn_securitycenter:// 安全中心
			
			Intent intent7 = new Intent(UserInfoActivity.this, SettingNewActivity.class);
			startActivity(intent7);
			break;
		case R.id.btn_helpcenter:// 帮助中心
			Intent help_intent=new Intent(UserInfoActivity.this,HelpCenterActivity.class);
			help_intent.putExtra("from", "helpcenter");
			startActivity(help_intent);
			break;	
		case R.id.btn_kefu://客服
			//连接融云服务器
			try {  
				RongIM.connect(token, new RongIMClient.ConnectCallback() {
					@Override
					public void onSuccess(String s) {
						try {
							// 启动客服会话
							String customerServiceId = "YOUR_CUSTOMER_SERVICE_ID";
							RongIM.getInstance().
									startCustomerServiceChat(UserInfoActivity.this,
													customerServiceId,
													"客服会话标题");
						}catch (Exception e) {
							e.printStackTrace();
							Log.e("", "Regiest DIY Message error");
						}
					}
					@Override
					public void onError(RongIMClient.ConnectCallback.ErrorCode e) {
						// 连接融云失败
						Log.e("", "error");
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			break;
		case R.id.btn_about:
			openActivity(AboutUsActivity.class, null);
			break;
		case R.id.btn_exit:
			if(mDialog == null){
				initialVersionDialog();
			}
			mDialog.show();
			break;
		}
	}

	/**  
	 * 显示退出提示对话框   
	 */
	private void initialVersionDialog(){   
		mDialog = new Dialog(this,R.style.customer_dialog);   
		mDialog.setCanceledOnTouchOutside(false);
		mViserionUpdate = LayoutInflater.from(this).inflate(R.layout.version_update_layout,null);//加载一个布局文件    	
		TextView tv_title=(TextView) mViserionUpdate.findViewById(R.id.tv_title);
		tv_title.setText("退出提示");
		Button btn_clane=(Button) mViserionUpdate.findViewById(R.id.btn_versionupdate_clane);
		Button btn_sure=(Button) mViserionUpdate.findViewById(R.id.btn_versionupdate_sure);
		TextView tv_desc=(TextView) mViserionUpdate.findViewById(R.id.tv_version_update_description);
		tv_desc.setText("此操作将清除本地数据");
		btn_clane.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				mDialog.dismiss();
			}
		});
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userService.removeUser();
				mDialog.dismiss();
				UserInfoActivity.this.finish();
				Intent intent = new Intent(UserInfoActivity.this,LoginActivity.class);
				startActivity(intent);
			}
		});
		mDialog.setContentView(mViserionUpdate);   
		Window dialogWindow = mDialog.getWindow();   
		WindowManager m = dialogWindow.getWindowManager();    
		Display d = m.getDefaultDisplay(); //为获取屏幕宽、高   
		WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); //获取对话框当前的参数值   
		DisplayMetrics metric = new DisplayMetrics();
		m.getDefaultDisplay().getMetrics(metric); 
		float density   = metric.density; 
		p.width = (int) (d.getWidth() - 30*density); //宽度为屏幕宽度-30dp
		mDialog.getWindow().setAttributes(p);//设置生效   
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(settingReceiver!=null&&settingintentFilter!=null){
			this.unregisterReceiver(settingReceiver);
		}
	}
}
