/*
 * Runs the sign-up screen: it collects a phone number, an SMS code, a password and an optional
 * referrer, and only enables the submit button once the agreement is accepted and the three
 * required fields are filled. A submit first passes the annotation validator, then the format
 * checks in onValidationSucceeded, and then either a referrer lookup or handler message 2, which
 * calls register(). Network callbacks and the offline branches report back through handlerHolder
 * with numeric message codes, and handlerMessage turns each code into a toast, a dialog or a
 * navigation. The fields responseMessage, isCommandExpanded and encodedPhone are shared between
 * these steps and the callback objects that receive this activity.
 */
package com.bellerix.yplan.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.RegisterAgreeWebViewActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.event.RegisterSuccessEvent;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.VersionUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;
import com.bellerix.yplan.widget.dialog.HintDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_regiest)
public class RegiestActivity extends BaseActivity implements Validator.ValidationListener, HandlerUtils.OnReceiveMessageListener {
    NewPermissionUtil permissionUtil;
    /**
     * Only this field carries a Saripaar rule, so validator.validate() fails only on an empty
     * phone; every other format is checked afterwards in onValidationSucceeded.
     */
    @NotEmpty(message = "请输入注册手机号")
    @ViewInject(R.id.et_phonenumber)
    EditText phoneEdit;
    @ViewInject(R.id.et_regiest_pwd)
    EditText passwordEdit;
    @ViewInject(R.id.iv_clear2)
    ImageView clearPasswordButton;

    @ViewInject(R.id.txt_regist)
    private TextView registerButton;
    @ViewInject(R.id.tv_header_title)
    private TextView titleText;
    @ViewInject(R.id.iv_clear)
    ImageView clearPhoneButton;
    @ViewInject(R.id.register_agreement_image)
    private ImageView agreementImage;
    @ViewInject(R.id.txt_countdown)
    TextView countdownText; //计时器
    @ViewInject(R.id.et_regiest_code)
    private EditText codeEdit;
    @ViewInject(R.id.et_regiest_recommend)
    private EditText recommendEdit;

    @ViewInject(R.id.animation_view)
    Group animationGroup;
    @ViewInject(R.id.img_apr_up)
    ImageView arrowImage;
    @ViewInject(R.id.rl_command)
    Group commandGroup;
    @ViewInject(R.id.ll_command)
    Group secondCommandGroup;
    private Validator validator;
    /**
     * Read from the launching intent's "isforgetpwd" extra in onCreate; it stays false when the
     * intent has no extras.
     */
    Boolean isForgetPassword = false;
    private com.bellerix.yplan.base.AnimatedProgressDialog networkErrorHandler;
    @ViewInject(R.id.login_version_txt)
    private TextView versionText;
    Context context;
    Gson gson;
    com.flyco.dialog.widget.ActionSheetDialog serviceDialog;
    HandlerUtils.HandlerHolder handlerHolder;

    Utils utils;

    @ViewInject(R.id.iv_eye)
    private ImageView eyeImage;
    private HttpUtilsForYPlan httpUtils;

    /**
     * Chooses which slide and rotate pair the referrer toggle plays; the click handler reads it
     * but never changes it.
     */
    boolean isCommandExpanded = false;
    /**
     * Holds the last phone value passed through utils.setEncode, rewritten on every code request
     * and every registration.
     */
    String encodedPhone;

    private TranslateAnimation slideDownAnimation;//向下动画
    private TranslateAnimation slideUpAnimation;//折叠动画
    private RotateAnimation arrowExpandAnimation;
    private RotateAnimation arrowCollapseAnimation;
    private Bundle extras;
    com.bellerix.yplan.service.UserInfoService accountService;
    /**
     * The two entries shown in the customer-service action sheet; RegisterMenuClickListener
     * receives the clicked item.
     */
    private String[] serviceOptions = {"拨打电话：400-123-4567", "在线联系客服"};
    /**
     * Becomes true only when the agreement page returns agreementResultCode, and false when the
     * checked image is tapped again.
     */
    private boolean isAgreementChecked = false;
    CodeCountDownTimer countDownTimer;
    /**
     * Tracks whether the password is masked, so that each tap on the eye icon switches between the
     * two states.
     */
    private boolean isPasswordHidden = true;

    /**
     * Recomputes the submit button state from the current inputs, so it has to be called again
     * whenever the agreement flag or a required field changes.
     */
    final void refreshSubmitButton() {
        // When the password is cleared, the eye icon and the input type go back to the masked
        // form.
        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            eyeImage.setImageResource(R.mipmap.ic_eye_close);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The referrer field is not required here: empty, 8 or 11 characters are sorted out later
        // in onValidationSucceeded.
        if (isAgreementChecked && !TextUtils.isEmpty(phoneEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString()) && !TextUtils.isEmpty(codeEdit.getText().toString())) {

            registerButton.setBackgroundResource(R.drawable.register_btn_orange_bg);
            registerButton.setTextColor(Color.parseColor("#FFFFFF"));
            registerButton.setEnabled(true);
        } else {
            registerButton.setBackgroundResource(R.drawable.register_btn_grey_bg);
            registerButton.setTextColor(Color.parseColor("#ffffff"));
            registerButton.setEnabled(false);
        }
    }


    /**
     * 注册函数
     */
    final void register() {
        // When offline, no request is built and message 10003 shows the network toast instead.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            // The phone and the password are sent through utils.setEncode, while the SMS code and
            // the referral code go out as typed; "agree" is always "1" because the button can only
            // be pressed after the agreement is checked.
            encodedPhone = utils.setEncode(phoneEdit.getText().toString());
            HashMap<String, Object> params = new HashMap<>();
            params.put("mm", encodedPhone);
            params.put("code", codeEdit.getText().toString());
            params.put("password", utils.setEncode(passwordEdit.getText().toString()));
            params.put("referral_code", recommendEdit.getText().toString());
            params.put("agree", "1");
            // The server reply is handled by RegisterResponseCallback, which holds this activity.
            httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.registerpost, params, new RegisterResponseCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }

    }

    /**
     * Shows a HintDialog whose button actions are delegated to RegisterDialogListener; it is
     * reached through handler message 3.
     */
    private void showConfirmDialog() {
        RegisterDialogListener registerListener = new RegisterDialogListener(this);

        HintDialog hintDialog = new HintDialog(this, registerListener);
        hintDialog.show();

    }

    /**
     * A single xUtils click handler covers every id listed here, and the switch below routes each
     * id to its action.
     */
    @Event(value = {R.id.iv_clear, R.id.iv_clear2, R.id.txt_regist, R.id.img_apr_up, R.id.tv_referrer, R.id.txt_countdown, R.id.register_agreement_text, R.id.register_agreement_image, R.id.iv_login_back_btn, R.id.tv_customer_service_hotline, R.id.tv_registration_problem, R.id.tv_regiest, R.id.iv_eye})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_agreement_text:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://www.finance-site.example/pdf/ServiceAgreement.pdf");
                intent.setData(content_url);
                startActivity(intent);
                break;
            // The back arrow and the login link both reopen LoginActivity and close this screen,
            // as the hardware back key does in onKeyDown.
            case R.id.iv_login_back_btn:
            case R.id.tv_regiest:
                openActivity(LoginActivity.class, null);
                finish();
                break;
            // Tapping when checked unchecks at once, but checking requires the agreement page,
            // whose result arrives in onActivityResult with request code 999.
            case R.id.register_agreement_image:
                if (isAgreementChecked) {
                    isAgreementChecked = false;
                    agreementImage.setImageResource(R.mipmap.ic_agreement_unselected);
                    refreshSubmitButton();
                } else {
                    Intent intent_agreement = new Intent(this, RegisterAgreeWebViewActivity.class);
                    intent_agreement.putExtra("url", "https://www.finance-app.example/appwebc/index.php/App/Public/registerRule");
                    startActivityForResult(intent_agreement, 999);
                }

                break;
            case R.id.tv_customer_service_hotline:
            // Both service entries log the same analytics event and open the same styled action
            // sheet; the item listener is attached after show().
            case R.id.tv_registration_problem: {
                MobclickAgent.onEvent(this, EventCodes.dZcKfrx);
                //弹出注册手机dialog

                serviceDialog = new com.flyco.dialog.widget.ActionSheetDialog(this, serviceOptions, null);
                serviceDialog.cancelTextColor(Color.parseColor("#FF7700"));
                serviceDialog.title("工作时间：08:30-18:00");
                serviceDialog.itemTextSize(18.0F);
                serviceDialog.titleTextSize_SP(14.0F);
                serviceDialog.itemTextColor(Color.parseColor("#8E8E93"));
                serviceDialog.titleTextColor(Color.parseColor("#666666"));
                serviceDialog.setCanceledOnTouchOutside(true);
                serviceDialog.cornerRadius(14.0F);
                serviceDialog.show();
                serviceDialog.setOnOperItemClickL(new RegisterMenuClickListener(this));
                break;
            }
            case R.id.txt_regist:
                MobclickAgent.onEvent(this, EventCodes.dZcZcan);
                // Triggers the Saripaar check, which calls back onValidationFailed or
                // onValidationSucceeded.
                validator.validate();
                break;
            case R.id.txt_countdown:
                // An empty phone is caught here with its own toast, and requestSmsCode then checks
                // the format.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    utils.Toast("请输入手机号码", getApplicationContext());
                } else {
                    requestSmsCode();
                }
                break;

            case R.id.iv_clear:
                phoneEdit.setText("");
                break;
            case R.id.iv_clear2:
                passwordEdit.setText("");
                break;
            // The referrer label and the arrow share one toggle, which slides the group and
            // rotates the arrow using the animations built in onCreate.
            case R.id.tv_referrer:
            case R.id.img_apr_up:
                if (isCommandExpanded) {
                    animationGroup.startAnimation(slideUpAnimation);
                    arrowImage.startAnimation(arrowCollapseAnimation);
                } else {
                    animationGroup.startAnimation(slideDownAnimation);
                    arrowImage.startAnimation(arrowExpandAnimation);
                }
                break;
            case R.id.iv_eye:
                if (isPasswordHidden) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.isPasswordHidden = false;
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end of the text.
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    eyeImage.setImageResource(R.mipmap.ic_eye);
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.isPasswordHidden = true;
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    eyeImage.setImageResource(R.mipmap.ic_eye_close);
                }
                break;

        }
    }

    /**
     * Asks the server to send a registration SMS code, but only for a phone of the form 1 followed
     * by ten digits, for example 13800000000 (11 digits).
     */
    public void requestSmsCode() {
        if (String.valueOf(phoneEdit.getText()).matches("^1\\d{10}$")) {
            if (ConnectionNetWorkUtil.isConnectInternet(context)) {
                encodedPhone = utils.setEncode(phoneEdit.getText().toString());
                HashMap<String, Object> postarams = new HashMap<>();
                postarams.put("mm", encodedPhone);
                httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.sendregistercode, postarams, new RegisterCodeCallback(this));
            } else {
                // The offline case sends message 1, whose toast text is the same as the one for
                // 10003.
                handlerHolder.sendEmptyMessage(1);
            }

        } else {
            utils.Toast("手机号格式不正确", this);
        }
    }

    /**
     * Turns the numeric codes posted by this class and by its network callbacks into UI actions;
     * 10000 to 10002 drive the loading dialog, and codes that are not listed are ignored.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                utils.Toast("网络连接失败", getApplicationContext());
                break;
            case 2:
                register();
                break;
            case 3:
                showConfirmDialog();
                break;
            case 4:
                SharedPreferencesUtil.writeValueByKey(this, "isShow", "1");
                Intent createGesturePasswordIntent = new Intent(this, CreateGesturePasswordActivity.class);
                SharedPreferencesUtil.writeValueByKey(context, "conceal", "0");
                startActivity(createGesturePasswordIntent);
                break;
            case 5:
                Intent unLockGesturePasswordIntent = new Intent(this, UnlockGesturePasswordActivity.class);
                SharedPreferencesUtil.writeValueByKey(context, "conceal", "0");
                startActivity(unLockGesturePasswordIntent);
                break;
            // Registration succeeded: stores the pwd_token from responseMessage, shows the server
            // message, posts RegisterSuccessEvent on the default EventBus and closes the screen.
            case 6:
                SharedPreferencesUtil.writeValueByKey(this, "log_closeSign", "1");
                RegisterSuccessEvent registerSuccessEvent = new RegisterSuccessEvent();
                // responseMessage must already be assigned when message 6 or 7 arrives, because
                // both cases read it.
                accountService.setPwdToken(responseMessage.getPwd_token());
                utils.Toast(responseMessage.getMsg(), getApplicationContext());
                EventBus.getDefault().post(registerSuccessEvent);
                finish();
                break;
            // Shows the server's message text without leaving the screen.
            case 7:
                utils.Toast(responseMessage.getMsg(), getApplicationContext());
                break;
            case 8:
                Intent createGesturePasswordIntent1 = new Intent(this, CreateGesturePasswordActivity.class);
                SharedPreferencesUtil.writeValueByKey(context, "conceal", "0");
                startActivity(createGesturePasswordIntent1);
                break;
            case 10000:
                networkErrorHandler.showSafely(RegiestActivity.this);
                break;
            case 10001:
                networkErrorHandler.dismissSafely(RegiestActivity.this);
                break;
            case 10002:
                networkErrorHandler.dismissSafely(RegiestActivity.this);
                utils.Toast("网络连接失败", context);
                // Dismisses the loading dialog and reports the network failure.
                break;
            case 10003:
                utils.Toast("网络连接失败", context);
                break;
            default:
                break;

        }
    }

    /**
     * The last parsed server reply; this class only reads it, in handler cases 6 and 7.
     */
    ResponseMessage responseMessage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the custom result code have to match, so backing out of the
        // agreement page leaves the box unchecked.
        if (requestCode == 999 && resultCode == agreementResultCode) {
            isAgreementChecked = true;
            agreementImage.setImageResource(R.mipmap.ic_agreement_selected);
            refreshSubmitButton();
        }
    }

    /**
     * The result code the agreement web page must return for the checkbox to become checked.
     */
    public static int agreementResultCode = 135;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Every helper that the click handlers and callbacks use is created here, before any
        // listener can fire.
        httpUtils = new HttpUtilsForYPlan(context);
        networkErrorHandler = com.bellerix.yplan.base.AnimatedProgressDialog.create(context);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        accountService = new UserInfoServiceImpl(this);
        utils = new Utils();
        permissionUtil = new NewPermissionUtil(this);


        validator = new Validator(context);
        validator.setValidationListener(this);

        // 91000 ms in 1000 ms steps; onTick shows whole seconds, so a remaining 90500 ms is shown
        // as "90秒".
        countDownTimer = new CodeCountDownTimer(91000, 1000);
        accountService = new UserInfoServiceImpl(this);
        gson = new Gson();
        extras = getIntent().getExtras();
        if (extras != null) {
            isForgetPassword = extras.getBoolean("isforgetpwd");
        }

        versionText.setText("当前版本:" + new VersionUtils().getVersion(this));
        titleText.setText("注册");
        // The password hint is passed as a SpannedString built from a SpannableString.
        SpannableString ss = new SpannableString("请设置6-20位字母与数字的组合密码");
        // 设置hint
        passwordEdit.setHint(new SpannedString(ss));
        // The referrer group starts hidden, and only the animation listeners change how the
        // referrer section looks after that.
        commandGroup.setVisibility(View.GONE);
        // One dimension resource sets both slides: down by +moveDistance and back up by
        // -moveDistance, each taking 500 ms.
        float moveDistance = getResources().getDimension(R.dimen.move_value);  //获取移动距离

        slideDownAnimation = new TranslateAnimation(0, 0, 0, moveDistance); //向下动画移动坐标
        slideDownAnimation.setDuration(500);
        slideDownAnimation.setAnimationListener(new ShowViewAnimationListener(this));
        slideUpAnimation = new TranslateAnimation(0, 0, 0, -moveDistance);
        slideUpAnimation.setDuration(500);
        slideUpAnimation.setAnimationListener(new HideViewAnimationListener(this));
        // Both arrow rotations turn 0 to 180 degrees around the view's center, and they differ
        // only in the listener they report to.
        arrowExpandAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //向下动画旋转角度
        arrowExpandAnimation.setDuration(500);
        arrowExpandAnimation.setAnimationListener(new ExpandMoreAnimationListener(this));
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        arrowCollapseAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowCollapseAnimation.setDuration(500);
        arrowCollapseAnimation.setAnimationListener(new ExpandLessAnimationListener(this));
        // The text watchers and focus listeners keep a reference to this activity so they can
        // react to edits in the phone, code and password fields.
        phoneEdit.addTextChangedListener(new UsernameTextWatcher(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        phoneEdit.setOnFocusChangeListener(new UsernameFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));


    }

    /**
     * The hardware back key is consumed, returning true, and goes to LoginActivity instead of
     * simply popping this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(LoginActivity.class, null);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y-注册页");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y-注册页");
        MobclickAgent.onResume(this);

    }

    /**
     * The timer is cancelled before teardown so that no later tick or finish touches the views of
     * a destroyed activity.
     */
    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        for (ValidationError error : list) {
            utils.Toast(error.getCollatedErrorMessage(context), getApplicationContext());
            break;
        }
    }

    @Override
    public void onValidationSucceeded() {

        // The checks run in order (phone, code, password, referrer), and only the first failure is
        // reported.
        if (!String.valueOf(phoneEdit.getText()).matches("^1\\d{10}$")) {
            utils.Toast("手机号格式不正确", this);
        } else if (codeEdit.getText().length() != 6) {
            utils.Toast("验证码格式不正确", this);
        } else if (!String.valueOf(passwordEdit.getText()).matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            utils.Toast("密码格式不正确", this);
        } else if (recommendEdit.getText().toString().length() == 8 || recommendEdit.getText().toString().length() == 11) {
            if (ConnectionNetWorkUtil.isConnectInternet(context)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("referral_code", recommendEdit.getText().toString());
                httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.recommend, params, new RegisterCallback(this));
            } else {
                handlerHolder.sendEmptyMessage(10003);
            }
        } else if (recommendEdit.getText().toString().length() == 0 || "".equals(recommendEdit.getText().toString())) {
            handlerHolder.sendEmptyMessage(2);
        } else {
            utils.Toast("推荐人手机号或推荐码格式不正确", getApplicationContext());
        }
    }


    //count down timer start
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * The caller passes the total duration and the tick step; here onCreate passes 91000 ms
         * and 1000 ms.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countdownText.setText("获取验证码");
            countdownText.setEnabled(true);
            countdownText.setTextColor(getResources().getColor(R.color.orange_FF7700));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label stays disabled for the whole countdown, so it cannot trigger a repeat
            // request while the timer runs.
            countdownText.setEnabled(false);
            countdownText.setText(millisUntilFinished / 1000 + "秒");
        }

    }
    //count down timer end

}
