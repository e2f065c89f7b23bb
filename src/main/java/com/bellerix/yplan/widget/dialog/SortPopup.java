/*
 * Drop-down popup for choosing how a record list is sorted: by purchase time or by expiry time,
 * ascending or descending, encoded as mode 1 to 4. Tapping a column works out the next mode from
 * lastMode, redraws the arrows and title colours through refreshSortState, and reports the mode to
 * the SortListener. show toggles the popup and places it just under an anchor view, with extra
 * height handling on API 25. setMode restores a descending state without calling the listener.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.ScreenUtils;

public class SortPopup extends PopupWindow implements View.OnTouchListener, View.OnKeyListener, View.OnClickListener {

	private Context context;

	private LayoutInflater inflater;
	private View contentView;

	// 1、2：购买时间升序、降序；3、4：到期时间升序、降序
	private int mode = 2;
	/**
	 * Mode before the latest tap; onClick reads it to choose the next mode and then sets it equal
	 * to mode, and setMode sets both together.
	 */
	private int lastMode = 2;

	private SortListener listener;

	private RelativeLayout dismissLayout;
	private LinearLayout buyLayout, expireLayout;
	private TextView buyTimeText, expireTimeText;
	private ImageView buyUpImage, buyDownImage, expireUpImage, expireDownImage;

	public interface SortListener {
		void onBuySortChanged(int mode);

		void onExpireSortChanged(int mode);
	}

	public SortPopup(Context context, SortListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(R.layout.popup_record_sort, null);

		setContentView(contentView);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		setBackgroundDrawable(new ColorDrawable(0));

		contentView.setOnTouchListener(this);
		contentView.setOnKeyListener(this);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);

		dismissLayout = (RelativeLayout) contentView.findViewById(R.id.dismiss_lay);
		buyLayout = (LinearLayout) contentView.findViewById(R.id.ll_buy);
		buyTimeText = (TextView) contentView.findViewById(R.id.txt_buy_time);
		buyUpImage = (ImageView) contentView.findViewById(R.id.img_buy_up);
		buyDownImage = (ImageView) contentView.findViewById(R.id.img_buy_down);
		expireLayout = (LinearLayout) contentView.findViewById(R.id.ll_expire);
		expireTimeText = (TextView) contentView.findViewById(R.id.txt_expire_time);
		expireUpImage = (ImageView) contentView.findViewById(R.id.img_expire_up);
		expireDownImage = (ImageView) contentView.findViewById(R.id.img_expire_down);

		buyLayout.setOnClickListener(this);
		expireLayout.setOnClickListener(this);
		dismissLayout.setOnClickListener(this);
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Accepts only 1 or 3 and maps each to the descending mode of the same column, so 1 gives 2
	 * and 3 gives 4. Any other value returns without changing state or arrows, and the listener is
	 * never called from here.
	 */
	public void setMode(int mode) {
		switch (mode) {
		case 1:
			this.mode = 2;
			break;
		case 3:
			this.mode = 4;
			break;
		default:
			return;
		}
		this.lastMode = this.mode;
		refreshSortState(this.mode);
	}

	public void show(View parent) {
		if (!isShowing()) {
			// 以下拉方式显示popupwindow
			if (Build.VERSION.SDK_INT < 24) {
				// Below API 24, the platform's drop-down placement is used directly.
				showAsDropDown(parent);
			} else {
				// From API 24 on, the popup is placed by hand at the anchor's bottom-left corner
				// in screen coordinates.
				int[] location = new int[2];
				parent.getLocationOnScreen(location);
				// 在Android 7.1上，如果PopupWindow的大小是 FILL_PARENT，需要手动设置其大小
				if (Build.VERSION.SDK_INT == 25) {
					// On API 25, a full-screen or taller height is replaced by the space below the
					// anchor, using the screen height from ScreenUtils. For example, with a 1920
					// px screen, an anchor top at 200 and an anchor height of 100, the height
					// becomes 1920 - 200 - 100 = 1620.
					int height;
					height = getHeight();
					if (height == ViewGroup.LayoutParams.MATCH_PARENT || ScreenUtils.getScreenHeight(context) <= height) {
						setHeight(ScreenUtils.getScreenHeight(context) - location[1] - parent.getHeight());
					}
				}
				showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + parent.getHeight());
			}
		} else {
			// Calling show while the popup is showing closes it instead.
			dismiss();
		}
	}

	/**
	 * All four arrows are first reset to grey; then the arrow for mode is highlighted, its column
	 * title gets the highlight colour and the other title gets the muted colour. For a mode
	 * outside 1 to 4, every arrow stays grey and the title colours are left as they were.
	 */
	public void refreshSortState(int mode) {
		buyDownImage.setBackgroundResource(R.mipmap.dingcun_descending_grey_img);
		buyUpImage.setBackgroundResource(R.mipmap.dingcun_ascending_grey_img);
		expireDownImage.setBackgroundResource(R.mipmap.dingcun_descending_grey_img);
		expireUpImage.setBackgroundResource(R.mipmap.dingcun_ascending_grey_img);
		switch (mode) {
		case 1:
			buyUpImage.setBackgroundResource(R.mipmap.dingcun_ascending_yellow_img);
			buyTimeText.setTextColor(Color.parseColor("#ff7700"));
			expireTimeText.setTextColor(Color.parseColor("#8190a7"));
			break;
		case 2:
			buyDownImage.setBackgroundResource(R.mipmap.dingcun_descending_yellow_img);
			buyTimeText.setTextColor(Color.parseColor("#ff7700"));
			expireTimeText.setTextColor(Color.parseColor("#8190a7"));
			break;
		case 3:
			expireUpImage.setBackgroundResource(R.mipmap.dingcun_ascending_yellow_img);
			buyTimeText.setTextColor(Color.parseColor("#8190a7"));
			expireTimeText.setTextColor(Color.parseColor("#ff7700"));
			break;
		case 4:
			expireDownImage.setBackgroundResource(R.mipmap.dingcun_descending_yellow_img);
			buyTimeText.setTextColor(Color.parseColor("#8190a7"));
			expireTimeText.setTextColor(Color.parseColor("#ff7700"));
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Purchase column: from 1 it switches to 2, and from any other mode, including an expiry
		// mode, it goes to 1 (ascending), so repeated taps alternate 1 and 2.
		case R.id.ll_buy:
			switch (lastMode) {
			case 1:
				mode = 2;
				break;
			case 2:
			case 3:
			case 4:
				mode = 1;
				break;
			}
			// The arrows are redrawn before the listener is told, and lastMode is updated last so
			// the next tap toggles from this choice.
			refreshSortState(mode);
			listener.onBuySortChanged(mode);
			lastMode = mode;
			break;
		case R.id.ll_expire:
			// Expiry column: from a purchase mode it starts at 3 (ascending), then alternates
			// between 3 and 4 on each tap.
			switch (lastMode) {
			case 1:
			case 2:
				mode = 3;
				break;
			case 3:
				mode = 4;
				break;
			case 4:
				mode = 3;
				break;
			}
			refreshSortState(mode);
			listener.onExpireSortChanged(mode);
			lastMode = mode;
			break;
		// A sort choice leaves the popup open; tapping the dismiss layout closes it.
		case R.id.dismiss_lay:
			dismiss();
			break;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Back consumes the key and dismisses directly, with no exit animation.
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
			dismiss();
			return true;
		}
		return false;
	}

}
