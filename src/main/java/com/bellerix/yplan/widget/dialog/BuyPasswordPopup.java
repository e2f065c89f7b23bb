/*
 * Bottom-anchored, full-screen popup that collects a trading password in a PasswordInputView and
 * reports a tap on the forget link to a PasswordCallback. initView inflates the layout and routes
 * the close button, the backdrop area and the forget link to onClick. Every closing path (those
 * clicks, the back key, or showAtView while already showing) starts the shared animOut animation,
 * and PasswordPopupAnimationListener dismisses the window when it ends. Text changes in the input
 * go to a PasswordTextWatcher built with this popup, which can reach the package-visible callback,
 * passwordInput and password fields.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.widget.PasswordInputView;

public class BuyPasswordPopup extends PopupWindow implements View.OnTouchListener, View.OnKeyListener, View.OnClickListener {

    /**
     * Package-visible, so other classes in this package that hold the popup can reach it.
     */
    PasswordCallback callback;
    private TextView messageText;
    private RelativeLayout closeButton;
    PasswordInputView passwordInput;
    private RelativeLayout forgetPwdLayout;
    LinearLayout contentLayout;
    private RelativeLayout dismissLayout;
    private View contentView;
    private LayoutInflater inflater;
    private Context context;
    private UserInfoService tradingService;

    String password;
    Animation animOut;

    private String initialPassword;

    public BuyPasswordPopup(Context context, PasswordCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.initView();
    }

    public BuyPasswordPopup(Context context, String initialPassword, PasswordCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.initialPassword = initialPassword;
        this.initView();
    }

    /**
     * Both constructors call this once, so every view field is assigned before any public method
     * runs. The focusable window and the focusable, touch-focusable content view let the root view
     * receive key events, which onKey needs for the back key.
     */
    private void initView() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.product_buy_paypwd_layout, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Colour value 0 is fully transparent, so only the inflated layout is drawn over the
        // screen behind it.
        setBackgroundDrawable(new ColorDrawable(0));
        contentView.setOnTouchListener(this);
        contentView.setOnKeyListener(this);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        tradingService = new UserInfoServiceImpl(context);
        this.closeButton = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        this.passwordInput = (PasswordInputView) contentView.findViewById(R.id.trading_password_edit);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        this.forgetPwdLayout = (RelativeLayout) contentView.findViewById(R.id.product_buy_paypwd_forget_pwd);
        this.contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_all);
        this.dismissLayout = (RelativeLayout) contentView.findViewById(R.id.dismiss_lay);
        this.messageText = (TextView) contentView.findViewById(R.id.msg);

        closeButton.setOnClickListener(this);
        dismissLayout.setOnClickListener(this);
        forgetPwdLayout.setOnClickListener(this);
        // Loaded once and reused by every close path. Its listener dismisses the popup, so
        // starting this animation is how the class closes itself.
        animOut = AnimationUtils.loadAnimation(context, R.anim.popup_out);
        animOut.setAnimationListener(new PasswordPopupAnimationListener(this));
    }

    /**
     * Prepares another attempt: it clears the input, hides the forget link, shows the message line
     * and asks for the keyboard again.
     */
    public void resetInput() {
        forgetPwdLayout.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        passwordInput.setText("");
        passwordInput.setFocusable(true);
        passwordInput.setFocusableInTouchMode(true);
        passwordInput.requestFocus();//调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current visibility rather than forcing it open.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Acts as a toggle. When the popup is hidden, it shows it at the bottom of the parent's window
     * with slide-in and fade-in animations and focuses the input. When it is already showing, it
     * plays animOut, which ends in dismissal.
     */
    public void showAtView(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            contentLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_in));
            dismissLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in));
            passwordInput.setFocusable(true);
            passwordInput.setFocusableInTouchMode(true);
            passwordInput.requestFocus();//调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            contentLayout.startAnimation(animOut);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_buy_paypwd_forget_pwd:
                callback.onForgetPassword();
                break;
            case R.id.dismiss_lay:
            case R.id.rl_close:
                contentLayout.startAnimation(animOut);
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The back key is consumed only while the popup is showing, and it closes through the exit
        // animation rather than an immediate dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            contentLayout.startAnimation(animOut);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public interface PasswordCallback{
        void onPasswordComplete(String password);

        void onForgetPassword();
    }
}
