package com.bellerix.yplan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.RippleView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class VoiceWelcomeActivity extends Activity implements View.OnClickListener {
	
	private ImageView headerBackImg;
	private TextView headerText;
	private RippleView rippleView;
	private UserService userService;
	private String token;
	private RelativeLayout main_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_layout);
		userService=new UserServiceImpl(this);
		token=userService.findUser().getToken();
		headerText=(TextView) findViewById(R.id.tv_header_title);
		headerText.setText("在线客服");
		
		headerBackImg=(ImageView) findViewById(R.id.iv_header_left);
		headerBackImg.setOnClickListener(this);
		
		WindowManager wm = this .getWindowManager();;
        int width = wm.getDefaultDisplay().getWidth();
        rippleView=(RippleView)findViewById(R.id.rippleView);
        rippleView.setScreenWidth(width);
        rippleView.stratRipple();
        
        //声音布局的点击事件
        main_layout=(RelativeLayout) findViewById(R.id.voice_main_layout);
        main_layout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.voice_main_layout:
			//连接融云服务器
			
			try {  
				RongIM.connect(token, new RongIMClient.ConnectCallback() {
					@Override
					public void onSuccess(String s) {
						try {
							// 启动客服会话
							String customerServiceId = "YOUR_CUSTOMER_SERVICE_ID";
							RongIM.getInstance().
									startCustomerServiceChat(VoiceWelcomeActivity.this,
													customerServiceId,
													"客服会话标题");
							finish();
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
		}
	}
}
