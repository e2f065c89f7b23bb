/*
 * Full-screen popup, anchored at the bottom, that collects a 6-character password through a
 * PasswordView and hands the finished entry to a PasswordListener. Showing it slides the content
 * in and focuses the input field; 100 ms later a timer thread toggles the soft keyboard. The close
 * button, the dismiss layout, the back key and a second show call all play the exit animation, and
 * its end listener removes focus and dismisses the popup.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.widget.PasswordView;

import java.util.Timer;

public class PasswordPopup extends PopupWindow implements View.OnTouchListener, View.OnKeyListener, View.OnClickListener {

	private LayoutInflater inflater;
	private View contentView;
	/**
	 * Package-visible so the finish handler and the animation listener can reach the input field.
	 */
	PasswordView passwordView;
	private RelativeLayout dismissLayout;
	private LinearLayout contentLayout;
	private Animation exitAnimation;
	private RelativeLayout closeLayout;
	/**
	 * Package-visible for SoftInputTask, which gets the input method service from it.
	 */
	Context context;
	/**
	 * Instance fields, so each popup keeps the views it inflated itself.
	 */
	public TextView tipText,msgText;
	private UserInfoService passwordService;

	/**
	 * Receives only entries exactly six characters long, after filtering by PasswordFinishHandler.
	 */
	PasswordListener listener;

	public interface PasswordListener {

		void onPasswordComplete(String password);

	}

	public PasswordPopup(Context context, PasswordListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		initViews();
	}

	private void initViews() {
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.popup_edit_password, null);
		setContentView(contentView);
		// The window fills the screen; the layout decides where the visible panel sits.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// A fully transparent background, so only the inflated layout is drawn.
		setBackgroundDrawable(new ColorDrawable(0));
		contentView.setOnTouchListener(this);
		// Back presses reach onKey only while contentView can hold focus, which is why both focus
		// flags are set next.
		contentView.setOnKeyListener(this);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		passwordService = new UserInfoServiceImpl(context);
		closeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_close);
		tipText = (TextView) contentView.findViewById(R.id.tip);
		passwordView=(PasswordView)contentView.findViewById(R.id.view_password);
		passwordView.setFinishListener(new PasswordFinishHandler(this));
		contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_all);
		dismissLayout = (RelativeLayout) contentView.findViewById(R.id.dismiss_lay);
		msgText = (TextView)contentView.findViewById(R.id.msg);
		closeLayout.setOnClickListener(this);
		dismissLayout.setOnClickListener(this);

		exitAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_out);
		// One animation instance is reused for every close, and its listener performs the actual
		// dismiss when it ends.
		exitAnimation.setAnimationListener(new AnimationEndListener(this));
	}

	public void clearPassword() {
		passwordView.getEt_password().setText("");
	}
	
	/**
	 * visibility is a View constant and color is a color resource id, not an ARGB value. A null or
	 * empty tip is shown as empty text.
	 */
	public void showTip(int visibility,String tip,int color) {
		tipText.setVisibility(visibility);
		tipText.setText(TextUtils.isEmpty(tip)?"":tip);
		tipText.setTextColor(context.getResources().getColor(color));
	}

	/**
	 * Toggles the popup: when hidden it shows it, and when already showing it plays the exit
	 * animation, which then closes it.
	 */
	public void show(View parent) {
		if (!isShowing()) {
			// These modes take effect on the next show, so they are set before showAtLocation.
			setInputMethodMode(INPUT_METHOD_NEEDED);
			setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 设置避免软键盘遮盖页面
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			// setAnimation attaches the entry animations, which run when the views are next drawn,
			// right after the popup appears.
			contentLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_in));
			dismissLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in));
			//然后将当前焦点给到EditText
			passwordView.getEt_password().setFocusable(true);
			passwordView.getEt_password().setFocusableInTouchMode(true);
			passwordView.getEt_password().requestFocus();
			Log.e("TAG","软键盘弹出");
			// The keyboard is toggled from a Timer thread after 100 ms, once the field has
			// requested focus.
			new Timer().schedule(new SoftInputTask(this), 100);
		} else {
			contentLayout.startAnimation(exitAnimation);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so touches go on to the child views and their click listeners.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the dismiss layout and the close layout run the exit animation instead of
		// dismissing directly.
		case R.id.dismiss_lay:
		case R.id.rl_close:
			contentLayout.startAnimation(exitAnimation);
			break;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Consumes back only while the popup is showing, so the animated close replaces the
		// default dismiss.
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
			contentLayout.startAnimation(exitAnimation);
			return true;
		}
		return false;
	}


}
