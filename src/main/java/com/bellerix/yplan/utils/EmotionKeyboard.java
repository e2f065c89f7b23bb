/*
 * Coordinates a chat-style input area where an emoji panel and the system soft keyboard take turns
 * filling the bottom of the screen. An instance comes from a static with(...) factory, is
 * configured with chained bind/set calls, and is finished with build(), which puts the window into
 * adjust-resize mode and hides the keyboard. The listeners installed by the bind methods swap the
 * two panels. Before a swap they freeze the content view (or the outer linear layout) at its
 * current pixel height with weight 0, then set its weight back to 1 after a delay so the screen
 * does not jump while the keyboard animates. The measured keyboard height is cached in shared
 * preferences so the emoji panel can match it when no keyboard is on screen.
 */
package com.bellerix.yplan.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.PhotoPickerActivity;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;

import java.util.ArrayList;

public class EmotionKeyboard {
	/**
	 * Preference file and key under which the last positive keyboard height measurement is stored.
	 */
	private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
	private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
	private Activity mActivity;
	private Fragment mFragment;
	private InputMethodManager mInputManager;// 软件盘管理类
	private SharedPreferences sp;
	private View mEmotionLayout;
	private View mImageLayout;
	private EditText mEditText;
	private View mContentView;// 内容布局view,即除了表情布局或者软件盘布局以外的布局，用于固定bar的高度，防止跳闪
	private static UserInfoService realmService;

	/**
	 * Its height is added to the locked linear layout height when frameLayout is GONE.
	 */
	private LinearLayout bar_layout;
	/**
	 * Its visibility decides whether a swap locks the outer layout and how much height is added.
	 */
	private FrameLayout frameLayout;
	/**
	 * Outer layout whose height is frozen and released around panel swaps by the LinearLayout
	 * variants.
	 */
	private LinearLayout linearLayout;

	private ImageView emotion_icon;
	/**
	 * Paths handed to the picker as the current selection; created empty on first use.
	 */
	private ArrayList<String> mSelectImage;

	private EmotionKeyboard() {
	}

	/**
	 * Opens the photo picker with the camera enabled, mode 1 and at most 10 images. It needs
	 * mFragment, which only the four-argument factory sets. It starts from the parent fragment
	 * when there is one, so that fragment receives the result for request code 1.
	 */
	private void chooseImage() {
		Intent intent = new Intent(mActivity, PhotoPickerActivity.class);
		intent.putExtra("is_show_camera", true);
		intent.putExtra("select_mode", 1);// 默认选择模式
		intent.putExtra("max_num", 10);// 默认最大可选择数
		if (mSelectImage == null) {
			mSelectImage = new ArrayList<String>();
		}
		intent.putStringArrayListExtra("select_image", mSelectImage);
		Fragment mActualFragment = mFragment.getParentFragment() != null ? mFragment.getParentFragment() : mFragment;
		mActualFragment.startActivityForResult(intent, 1);
	}

	/**
	 * Leaves the fragment, frame and linear layouts unset, so only the variants ending in 2 and
	 * the calls that avoid those fields work with this factory.
	 */
	public static EmotionKeyboard with(Activity activity) {
		EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
		emotionKeyboard.mActivity = activity;
		// 获取InputMethodManager，软键盘服务
		emotionKeyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		emotionKeyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
		emotionKeyboard.realmService = new UserInfoServiceImpl(activity);
		return emotionKeyboard;
	}

	public static EmotionKeyboard with(Activity activity, Fragment fragment, LinearLayout linearLayout,
			FrameLayout frameLayout) {
		EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
		emotionKeyboard.mActivity = activity;
		emotionKeyboard.mFragment = fragment;
		emotionKeyboard.frameLayout = frameLayout;
		emotionKeyboard.linearLayout = linearLayout;
		// 获取InputMethodManager，软键盘服务
		emotionKeyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		emotionKeyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
		return emotionKeyboard;
	}

	public EmotionKeyboard bindBar(LinearLayout bar_layout) {
		this.bar_layout = bar_layout;
		return this;
	}

	/**
	 * When the title field gains focus, frameLayout is hidden before locking, so the bar height is
	 * added: a 1200 px layout with a 120 px bar locks at 1320. Focus is then taken off the content
	 * view.
	 */
	public EmotionKeyboard bindTitleEdit(EditText title_edit) {
		title_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					hideEmotionLayout(true);
					frameLayout.setVisibility(View.GONE);
					lockLinearLayoutContentHeight();
					unlockLinearLayoutContentHeightDelayed();
					mContentView.clearFocus();
				}
			}
		});
		return this;
	}

	/**
	 * Content focus brings frameLayout back, which undoes the hiding done by the title listener.
	 */
	public EmotionKeyboard bindToContent(View contentView) {
		mContentView = contentView;
		mContentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					frameLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		return this;
	}

	// bindToContent2、bindToEditText2、bindToEmotionButton2，分别对应的是不带顶部bar的键盘
	public EmotionKeyboard bindToContent2(View contentView) {
		mContentView = contentView;
		return this;
	}

	/**
	 * On finger-up while the emoji panel is visible, the content height is frozen before the
	 * keyboard opens. The 200 ms post plus the 200 ms inside unlockContentHeightDelayed releases
	 * it about 400 ms later. Returning false lets the EditText still handle the touch.
	 */
	public EmotionKeyboard bindToEditText2(EditText editText) {
		mEditText = editText;
		mEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
					lockContentHeight();// 显示软件盘时，锁定内容高度，防止跳闪。
					hideEmotionLayout(true);// 隐藏表情布局，显示软件盘
					// 软件盘显示后，释放内容高度
					mEditText.postDelayed(new Runnable() {
						@Override
						public void run() {
							unlockContentHeightDelayed();
						}
					}, 200L);
				}
				return false;
			}
		});
		return this;
	}

	public EmotionKeyboard bindToEditText(EditText editText) {
		mEditText = editText;
		// Gives the field focus at bind time so the keyboard has a target as soon as it is shown.
		mEditText.requestFocus();
		mEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() != MotionEvent.ACTION_UP)// 是否松开
					return false;
				if (mEmotionLayout.isShown() == false)
					return false;

				// With frameLayout hidden, the outer layout is locked across the swap. With it
				// visible, the panel is just closed and the keyboard shown without locking.
				if (frameLayout.getVisibility() == View.GONE) {
					lockLinearLayoutContentHeight();// 显示软件盘时，锁定内容高度，防止跳闪。
					hideEmotionLayout(true);// 隐藏表情布局，显示软件盘
					// 软件盘显示后，释放内容高度
					mEditText.postDelayed(new Runnable() {
						@Override
						public void run() {
							unlockLinearLayoutContentHeightDelayed();
						}
					}, 200L);
				} else if (frameLayout.getVisibility() == View.VISIBLE) {
					hideEmotionLayout(true);
				}
				return false;
			}
		});
		return this;
	}

	/**
	 * 绑定表情按钮
	 *
	 * @param emotionButton 表情按钮
	 */
	public EmotionKeyboard bindToEmotionButton2(View emotionButton) {
		emotionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mEmotionLayout.isShown()) {// 当表情栏显示时
					lockContentHeight(); // 锁定内容高度，跳转到软件盘
					hideEmotionLayout(true);// 隐藏表情布局，显示软件盘
				} else {
					if (isSoftInputShown()) { // 同上
						lockContentHeight();
						showEmotionLayout();
					} else {
						showEmotionLayout();
						return;
					}
				}
				// 释放内容高度
				unlockContentHeightDelayed();
			}
		});
		return this;
	}

	/**
	 * Same three cases as bindToEmotionButton2, but locking the outer linear layout instead of the
	 * content view.
	 */
	public EmotionKeyboard bindToEmotionButton(View emotionButton) {
		emotionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mEmotionLayout.isShown()) {// 当表情栏显示时
					lockLinearLayoutContentHeight(); // 锁定内容高度，跳转到软件盘
					hideEmotionLayout(true);// 隐藏表情布局，显示软件盘
				} else {
					if (isSoftInputShown()) { // 同上
						lockLinearLayoutContentHeight();
						showEmotionLayout();
					} else {
						showEmotionLayout();
						return;
					}
				}
				unlockLinearLayoutContentHeightDelayed();

			}
		});
		return this;
	}

	/**
	 * Closes the emoji panel without reopening the keyboard and dismisses the keyboard explicitly,
	 * then opens the picker. The picker opens even when the panel was not shown.
	 */
	public EmotionKeyboard bindToImageButton(View imageButton) {
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEmotionLayout.isShown()) {// 当表情栏显示时
					hideEmotionLayout(false);// 隐藏表情布局，不显示软件盘
					// 主动隐藏键盘
					mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
				}
				chooseImage();
			}
		});
		return this;
	}

	/**
	 * Must follow bindToEditText or bindToEditText2, because hideSoftInput uses mEditText's window
	 * token.
	 */
	public EmotionKeyboard build() {
		// 设置软件盘的模式，SOFT_INPUT_ADJUST_RESIZE,这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
		// 从而方便研究高度（从底部弹出覆盖的模式就不是）
		// 设置后，就可以主动调用软件盘，隐藏软件盘
		mActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// 隐藏软件盘
		hideSoftInput();
		return this;
	}

	/**
	 * 点击返回键时先隐藏表情布局
	 */
	public boolean interceptBackPress() {
		// Returns true only when it closed the panel, so the caller should handle the back press
		// itself only when this returns false.
		boolean emotionShown = mEmotionLayout.isShown();
		if (emotionShown) {
			hideEmotionLayout(false);
		}
		return emotionShown;
	}

	public EmotionKeyboard setEmotionView(View emotionView) {
		mEmotionLayout = emotionView;
		return this;
	}

	public EmotionKeyboard setImageView(View imageView) {
		mImageLayout = imageView;
		return this;
	}

	public EmotionKeyboard setIcon(ImageView imageView) {
		emotion_icon = imageView;
		return this;
	}

	public void setSelectImage(ArrayList<String> mSelectImage) {
		this.mSelectImage = mSelectImage;
	}

	/**
	 * 隐藏表情布局
	 * 
	 * @param showSoftInput 是否显示软件盘
	 */
	public void hideEmotionLayout(boolean showSoftInput) {
		// The icon is reset even when the panel is already hidden. The keyboard is opened only
		// when the panel was actually visible.
		emotion_icon.setImageResource(R.mipmap.emotion);
		if (mEmotionLayout.isShown()) {
			mEmotionLayout.setVisibility(View.GONE);
			if (showSoftInput) {
				showSoftInput();
			}
		}
	}

	private void hideImageLayout(boolean showSoftInput) {
		if (mImageLayout.isShown()) {
			mImageLayout.setVisibility(View.GONE);
			if (showSoftInput) {
				showSoftInput();
			}
		}
	}

	/**
	 * Swaps from the emoji panel to the keyboard with the outer layout frozen, then releases it
	 * after 200 ms.
	 */
	public void hideEmotion() {
		lockLinearLayoutContentHeight();
		hideEmotionLayout(true);// 隐藏表情布局，显示软件盘
		unlockLinearLayoutContentHeightDelayed();
	}

	/**
	 * 获取软件盘是否显示的高度
	 */
	private int getSupportSoftInputHeight() {
		// The keyboard height is the root view height minus the bottom of the visible frame. Every
		// positive result is saved as a side effect, including calls made through
		// isSoftInputShown.
		Rect r = new Rect();
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
		int softInputHeight = screenHeight - r.bottom;
		// On these levels the difference also includes the navigation bar. With a root of 2340, a
		// visible bottom of 2214 and a 126 px bar, the result is 0, meaning no keyboard.
		if (Build.VERSION.SDK_INT >= 20) {
			// When SDK Level >= 20 (Android L), the softInputHeight will contain
			// the height of softButtonsBar (if has)
			softInputHeight = softInputHeight - getSoftButtonsBarHeight();
		}
		if (softInputHeight > 0) {
			sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
		}
		return softInputHeight;
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private int getSoftButtonsBarHeight() {
		// getMetrics gives the usable height and getRealMetrics the full display height, so the
		// difference is the navigation bar height, or 0 when the display has none.
		DisplayMetrics metrics = new DisplayMetrics();
		// 这个方法获取可能不是真实屏幕的高度
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int usableHeight = metrics.heightPixels;
		// 获取当前屏幕的真实高度
		mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		if (realHeight > usableHeight) {
			return realHeight - usableHeight;
		} else {
			return 0;
		}
	}

	/**
	 * 获取软件盘的高度
	 */
	public int getKeyBoardHeight() {
		// 未记录过高度时默认为787
		return sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 787);
	}

	/**
	 * 显示表情布局
	 */
	private void showEmotionLayout() {
		// The keyboard must be measured before hideSoftInput; once it closes, the measurement
		// reads 0. A 0 falls back to the cached or default height, so the panel takes the
		// keyboard's place at the same size.
		emotion_icon.setImageResource(R.mipmap.keyboard);
		int softInputHeight = getSupportSoftInputHeight();
		if (softInputHeight == 0) {
			softInputHeight = getKeyBoardHeight();
		}
		hideSoftInput();
		// Applied through the existing params object; the visibility change that follows triggers
		// the layout pass.
		mEmotionLayout.getLayoutParams().height = softInputHeight;
		mEmotionLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示图片布局
	 */
	private void showImageLayout() {
		int softInputHeight = getSupportSoftInputHeight();
		if (softInputHeight == 0) {
			softInputHeight = getKeyBoardHeight();
		}
		hideSoftInput();
		mImageLayout.getLayoutParams().height = softInputHeight;
		mImageLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏软件盘
	 */
	private void hideSoftInput() {
		mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}

	/**
	 * 显示软件盘
	 */
	private void showSoftInput() {
		// Focus is requested first and the show call is posted, so the input manager sees the
		// field as focused when it runs.
		mEditText.requestFocus();
		mEditText.post(new Runnable() {
			@Override
			public void run() {
				mInputManager.showSoftInput(mEditText, 0);
			}
		});
	}

	/**
	 * 是否显示了软件盘
	 */
	private boolean isSoftInputShown() {
		return getSupportSoftInputHeight() != 0;
	}

	/**
	 * 锁定内容高度，防止跳闪
	 */
	private void lockContentHeight() {
		// The cast requires the content view's parent to be a LinearLayout. Weight 0 with the
		// current pixel height keeps the view from growing or shrinking while the window resizes.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		params.height = mContentView.getHeight();
		params.weight = 0.0F;
	}

	private void lockLinearLayoutContentHeight() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();

		int frame_height = 0;
		// When frameLayout is visible or null, nothing is added. When it is GONE, the bar height
		// is added to the current height.
		if (frameLayout != null && frameLayout.getVisibility() == View.VISIBLE) {
		}else if(frameLayout != null && frameLayout.getVisibility() == View.GONE){
			frame_height = bar_layout.getHeight();
		}

		params.height = linearLayout.getHeight() + frame_height;
		params.weight = 0.0F;
	}

	/**
	 * 释放被锁定的内容高度
	 */
	private void unlockContentHeightDelayed() {
		// Restoring weight 1 lets the content view take up the space freed or claimed by the panel
		// or keyboard. The 200 ms delay is intended to cover the keyboard's resize.
		mEditText.postDelayed(new Runnable() {
			@Override
			public void run() {
				((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
			}
		}, 200L);
	}

	private void unlockLinearLayoutContentHeightDelayed() {

		// The outer layout counterpart of unlockContentHeightDelayed, posted on the edit text with
		// the same 200 ms delay.
		mEditText.postDelayed(new Runnable() {
			@Override
			public void run() {
				((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).weight = 1.0F;
			}
		}, 200L);
	}

}
