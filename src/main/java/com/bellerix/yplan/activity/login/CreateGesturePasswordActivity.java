/*
 * Screen for drawing a new gesture password. onCreate loads the signed-in user through the user
 * service, builds the gesture view inside its container, and shows the app version, the user name
 * or a masked phone number, and the stored avatar. Results reach handlerMessage through the
 * HandlerHolder. One message shows the loading dialog. Another saves the unlock info, opens
 * MainActivity unless isWebGoToLogin is set, posts a GesturePasswordDoneEvent and finishes. The
 * hardware back key is swallowed, so the back button (visible only when the extra from equals
 * setting) is the only way out.
 */
package com.bellerix.yplan.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.UnLockLoginIsLockInfo;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.utils.AppManager;
import com.bellerix.yplan.utils.CircleImageView;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.VersionUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.GestureContentView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 创建手势密码界面
 */
@ContentView(R.layout.activity_gesturepassword_create)
public class CreateGesturePasswordActivity extends BaseActivity implements View.OnClickListener,
    HandlerUtils.OnReceiveMessageListener {
  @ViewInject(R.id.gesturepwd_create_back_btn)
  private RelativeLayout backButton;

  /**
   * 提示文本
   */
  TextView tipText;
  /**
   * 绘制手势的容器
   */
  private RelativeLayout gestureContainer;
  /**
   * 手势View
   */
  GestureContentView gestureView;
  boolean firstDraw = true;
  String gesturePassword = null;
  /**
   * 来自..
   */
  String from;

  private com.bellerix.yplan.base.AnimatedProgressDialog loadingHelper;

  Context context;
  com.bellerix.yplan.service.UserInfoService userService;
  UserInfo userInfo;

  /**
   * Must be assigned before message 10001 is handled, because that case reads getJixin from it.
   */
  UnLockLoginIsLockInfo unlockInfo;
  HttpUtilsForYPlan httpUtils;

  /**
   * Built with this activity as listener, so messages sent to it arrive in handlerMessage.
   */
  HandlerUtils.HandlerHolder handlerHolder;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    userService = new com.bellerix.yplan.service.user.UserInfoServiceImpl(this);
    userInfo = userService.getUserInfo();
    loadingHelper = com.bellerix.yplan.base.AnimatedProgressDialog.create(context);
    handlerHolder = new HandlerUtils.HandlerHolder(this);
    this.from = getIntent().getStringExtra("from");
    // Calling equals on the literal keeps a missing from extra (null) safe; it simply hides the
    // button.
    if ("setting".equals(from)) {
      backButton.setVisibility(View.VISIBLE);
    } else {
      backButton.setVisibility(View.GONE);
    }
    versionText = (TextView)findViewById(R.id.createpwd_version_txt);
    versionText.setText("当前版本:" + new VersionUtils().getVersion(this));
    httpUtils = new HttpUtilsForYPlan(context);

    AppManager.getAppManager().addActivity(this);

    // 初始化手势View
    initGestureView();
    // Username wins over phone number; if both are null the text view keeps its layout text.
    if (userService.getUserInfo().getUsername() != null){
      mobileText.setText(userService.getUserInfo().getUsername());
    } else if (userService.getUserInfo().getUserphonenumber() != null){
      mobileText.setText(maskPhoneNumber(userService.getUserInfo().getUserphonenumber()));
    }
    // An absent user_icon entry gives an empty string; et_left_icon is shown as the placeholder
    // while loading.
    String icon = SharedPreferencesUtil.getValueByKey(this, "user_icon", "");
    com.bumptech.glide.Glide.with(this).load(icon)
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.et_left_icon).into(faceImage);
  }
  private TextView versionText;
  @ViewInject(R.id.mobileTextView) private TextView mobileText;
  @ViewInject(R.id.gesturepwd_unlock_face) private CircleImageView faceImage;
  /**
   * Keeps the first three and the eighth to eleventh characters, e.g. 13812345678 becomes
   * 138****5678; characters past the eleventh are dropped, and null or shorter input gives an
   * empty string.
   */
  private String maskPhoneNumber(String num){
    if(!TextUtils.isEmpty(num) && num.length() >= 11){
      return num.subSequence(0,3)+"****"+num.subSequence(7,11);
    } else {
      return "";
    }
  }

  /**
   * Sends the user's phone code as mm and the push registration id as token to setMqToken without
   * a loading dialog; the reply goes to EmptyCallback.
   */
  final void sendVerifyCode() {
    HashMap<String,Object> param =new HashMap<String,Object>();
    param.put("mm",userInfo.getUserphonenumber_edcode());
    param.put("token", PushAgent.getInstance(context).getRegistrationId());
    httpUtils.sendJavaNoLoading(com.bellerix.yplan.base.ObjectKeys.nonmajorKey, com.bellerix.yplan.base.ApiPaths.setMqToken,param,new EmptyCallback(this));
  }

  /***
   * 初始化GestureView
   */
  private void initGestureView() {
    // 提示文本
    tipText = (TextView) findViewById(R.id.text_tip);
    // 绘制手势的容器
    gestureContainer = (RelativeLayout) findViewById(R.id.gesture_container);

    // 初始化一个GestureContentView
    gestureView = new GestureContentView(this, false, "", new GestureListener(this));
    // Attaches the gesture view to the container so it is drawn there.
    gestureView.setParentView(gestureContainer);
  }

  /**
   * True only for non-null text of at least four characters, e.g. 1234 passes and 123 does not.
   */
  final boolean isValidPassword(String password) {
    return !(TextUtils.isEmpty(password) || password.length() < 4);
  }
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.gesturepwd_create_back_btn:
        finish();
        break;
    }
  }

  /**
   * xUtils binds clicks on both ids here; onClick only has a case for the back button.
   */
  @Event({R.id.gesturepwd_unplocalk_login, R.id.gesturepwd_create_back_btn})
  private void setOncleck(View view){
    onClick(view);
  }
  @Override
  public void handlerMessage(Message msg) {
    switch (msg.what) {
      case 10000:
        loadingHelper.showSafely(this);
        break;
      // The user service is updated before MainActivity starts, and the dialog is dismissed before
      // finish.
      case 10001:
        loadingHelper.dismissSafely(this);
        userService.setJixin(String.valueOf(unlockInfo.getJixin()));
        if (!getIntent().getBooleanExtra("isWebGoToLogin", false)) {
          startActivity(new Intent(this, MainActivity.class));
        }
        EventBus.getDefault().post(new com.bellerix.yplan.event.GesturePasswordDoneEvent(1));
        finish();
      case 10002:
        loadingHelper.dismissSafely(this);
        break;
    }
  }

  /**
   * Returning true consumes the back key so the screen cannot be left with it.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * The page name must match the one in onResume for page timing to pair up.
   */
  @Override public void onPause() {
    super.onPause(); // 统计时长
    MobclickAgent.onPageEnd("Y-解锁页面");
    MobclickAgent.onPause(this);
  }

  @Override public void onResume() {
    super.onResume(); // 统计时长
    MobclickAgent.onPageStart("Y-解锁页面");
    MobclickAgent.onResume(this);
  }
}
