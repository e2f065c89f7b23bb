/*
 * Unlocks the app with the saved gesture. onCreate first routes away: to GuideActivity when
 * isFirstIn is unset, or to MainActivity when no verify code is stored. Otherwise it builds the
 * gesture view against the saved pattern and shows the user's name, icon and the app version.
 * Results arrive through handlerMessage, where message 10001 reads lockInfo and routes to
 * MainActivity, to a push target or back to LoginActivity. The forget link, like too many
 * failures, sends the user to LoginActivity with isforgetpwd set.
 */
package com.bellerix.yplan.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.event.ActionEvent;
import com.bellerix.yplan.event.GesturePasswordDoneEvent;
import com.bellerix.yplan.model.UnLockLoginIsLockInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ActivityUtils;
import com.bellerix.yplan.utils.AppManager;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.VersionUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.GestureContentView;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_unlock_gesture_password)
public class UnlockGesturePasswordActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, HandlerUtils.OnReceiveMessageListener {
    int maxErrorCount = 5;
    /**
     * Pattern read from preferences under R.string.gesturePsw, or "0000" when none is stored; it
     * is handed to GestureContentView.
     */
    private String savedGesture;
    GestureContentView gestureContentView;
    private RelativeLayout gestureContainer;
    private TextView forgetPasswordView;
    private TextView mobileView;
    private ImageView iconView;
    TextView unlockTextView;
    private TextView versionText;
    Context context;

    /**
     * fromLoginUnlock comes from the login_unlock extra. isFirstIn comes from preferences, and
     * false makes onCreate open GuideActivity.
     */
    private boolean fromLoginUnlock,isFirstIn = false;
    UserInfoService userInfoService;
    /**
     * Verify code from UserInfoService, sent as mm in both requests; when it is empty or null,
     * onCreate skips this screen.
     */
    String userPassword;
    Utils toaster;
    HttpUtilsForYPlan httpUtils;
    private boolean fromPush = false;
    /**
     * Set only when the launching intent's push extra is true, which is also when fromPush becomes
     * true.
     */
    private String pushUrl, pushTitle, pushType;
    HandlerUtils.HandlerHolder handlerHolder;
    /**
     * Lock result that case 10001 dereferences, so it must be assigned before that message is
     * sent.
     */
    UnLockLoginIsLockInfo lockInfo;
    private AnimatedProgressDialog loadingHelper;
    private ActivityUtils activityUtils;

    /**
     * Sends the device's push registration id together with the verify code to setMqToken; the
     * reply goes to IgnoreResponseCallback.
     */
    final void submitUnlockPassword() {
        HashMap<String, Object> params = new HashMap();
        params.put("mm", userPassword);
        params.put("token", PushAgent.getInstance(context).getRegistrationId());
        this.httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.setMqToken, params, new IgnoreResponseCallback(this));
    }

    /**
     * Sends the app version, the verify code and type "1" to the lock path; the reply goes to
     * IgnoreResponseCallbackAlt.
     */
    final void checkAppVersion() {
        HashMap<String, Object> params = new HashMap();
        params.put("ver", new VersionUtils().getVersion(this));
        params.put("mm", userPassword);
        params.put("type", "1");
        this.httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.lock, params, new IgnoreResponseCallbackAlt(this));
    }
    /**
     * Centres the gesture container horizontally. Its layout params must be LinearLayout params,
     * or the cast throws.
     */
    private void initGestureView() {
        gestureContainer = (RelativeLayout) findViewById(R.id.gesture_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gestureContainer
                .getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        gestureContainer.setLayoutParams(params);
        // savedGesture must already be loaded here; GestureUnlockListener receives the draw
        // results.
        gestureContentView = new GestureContentView(this, true, savedGesture, new GestureUnlockListener(this));
        gestureContentView.setParentView(gestureContainer);
    }

    /**
     * Shows the reset toast, opens LoginActivity with isforgetpwd set, and closes this screen.
     */
    final void onTooManyFailures() {
        toaster.Toast("您已连续5次输入手势密码错误，请重置手势密码", context);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isforgetpwd",true);
        startActivity(intent);
        finish();
    }

    @Override
    public void handlerMessage(Message message) {
        // 10000 shows the loading dialog and 10001 handles the lock result. 10002 hides the dialog
        // and falls through to the network-failure toast of 10003. Any other code is ignored.
        switch (message.what) {
            case 10000:
                this.loadingHelper.showSafely(this);
                return;
            case 10001:
                loadingHelper.dismissSafely(this);
                UserInfoService userInfoService = this.userInfoService;
                // Jixin from the result is stored as a string before any routing.
                userInfoService.setJixin(String.valueOf(this.lockInfo.getJixin()));
                Intent intent;
                // Status 1 with pwd 1 goes on to the main screen. Status 1 with any other pwd
                // returns and leaves this screen open. Any other status opens LoginActivity in
                // forgot-password mode.
                if (this.lockInfo.getStatus() == 1) {
                    if (this.lockInfo.getPwd() == 1) {
                        // From a push: if MainActivity already exists, ActionEvent 11 carries the
                        // push data to it and it is started without extras. Otherwise MainActivity
                        // is started with the push data as extras.
                        if (this.fromPush) {
                            if (this.activityUtils.isExsitMianActivity(MainActivity.class)) {
                                intent = new Intent(this, MainActivity.class);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(11, this.pushUrl, this.pushTitle, this.pushType, true));
                            } else {
                                intent = new Intent(this, MainActivity.class);
                                intent.putExtra("push", "push");
                                intent.putExtra("url", this.pushUrl);
                                intent.putExtra("title", this.pushTitle);
                                intent.putExtra("type", this.pushType);
                                intent.putExtra("push", true);
                            }
                            startActivity(intent);
                        } else {
                            // Coming from a web page skips starting MainActivity, but
                            // GesturePasswordDoneEvent is posted either way.
                            if (!getIntent().getBooleanExtra("isWebGoToLogin", false)) {
                                if (this.fromLoginUnlock) {
                                    // Only an unlock begun from login posts ActionEvent 7 first.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(7));
                                }
                                intent = new Intent(this, MainActivity.class);
                                intent.putExtra("unlock", "unlock");
                                startActivity(intent);
                            }
                            org.greenrobot.eventbus.EventBus.getDefault().post(new GesturePasswordDoneEvent(1));
                        }
                        finish();
                        return;
                    }
                    return;
                }
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("isforgetpwd",true);
                startActivity(intent);
                finish();
                return;
            case 10002:
                loadingHelper.dismissSafely(this);
            case 10003:
                toaster.Toast("网络连接失败", context);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the forget link is handled; it opens LoginActivity in forgot-password mode and
            // finishes.
            case R.id.gesturepwd_unlock_forget:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("isforgetpwd",true);
                startActivity(intent);
                finish();
            default:
        }
    }

    /**
     * Helpers and services are created before the two early exits. Views are looked up only after
     * both exits are passed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.loadingHelper = AnimatedProgressDialog.create(context);
        this.activityUtils = new ActivityUtils(this);
        AppManager.getAppManager().addActivity(this);
        this.fromLoginUnlock = getIntent().getBooleanExtra("login_unlock", false);
        this.toaster = new Utils();
        this.handlerHolder = new HandlerUtils.HandlerHolder(this);
        this.userInfoService = new UserInfoServiceImpl(this.context);
        this.userPassword = userInfoService.getVerifyCode();
        this.httpUtils = new HttpUtilsForYPlan(context);
        isFirstIn = SharedPreferencesUtil.getValueByKey(this, "isFirstIn", false);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A missing extras bundle counts as not coming from a push.
        if (bundle != null && bundle.getBoolean("push", false)) {
            this.pushUrl = bundle.getString("url");
            this.pushTitle = bundle.getString("title");
            this.pushType = bundle.getString("type");
            this.fromPush = true;
        }
        // First exit: GuideActivity opens in a new task and this screen closes before any view is
        // set up.
        if (!isFirstIn){
            intent = new Intent(this, GuideActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
            this.finish();
            return;
        }
        // Second exit: with an empty or null verify code, MainActivity opens directly and the
        // gesture view is never built.
        if ("".equals(userPassword) || userPassword == null){
            intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
            this.finish();
            return;
        }
        // Must run before initGestureView, which passes savedGesture to the view.
        savedGesture = SharedPreferencesUtil.getValueByKey(context, getString(R.string.gesturePsw), "0000");
        initGestureView();
        this.forgetPasswordView = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
        this.mobileView = (TextView) findViewById(R.id.gesturepwd_unlock_mobile);
        this.iconView = (ImageView) findViewById(R.id.unlock_gesture_psd_icon);
        this.unlockTextView = (TextView) findViewById(R.id.gesturepwd_unlock_text);
        versionText = (TextView) this.findViewById(R.id.unlock_version_txt);
        versionText.setText("当前版本:" + new VersionUtils().getVersion(this));
        forgetPasswordView.setOnClickListener(this);
        this.mobileView.setText(this.userInfoService.getUserInfo().getUsername());
        String unloadWords = SharedPreferencesUtil.getValueByKey(this, "user_icon", "");
        // The user_icon value from preferences is loaded as the avatar, with et_left_icon as the
        // placeholder.
        com.bumptech.glide.Glide.with(this).load(unloadWords)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.et_left_icon)
                .into(this.iconView);
    }

    /**
     * Returns true for KEYCODE_BACK, so Back does not leave this screen; other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isPressBack = true;
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            isPressBack = super.onKeyDown(keyCode, event);
        }
        return isPressBack;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("Y-解锁页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y-解锁页面");
        MobclickAgent.onResume(this);
    }
}
