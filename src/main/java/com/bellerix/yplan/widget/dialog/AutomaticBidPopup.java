/*
 * Shows a drop-down popup of three toggleable options whose on/off states live in a boolean array
 * shared with the caller. Each option is restyled to match its state, and the array is reported
 * back after every option tap. A tap may flip an option only when at least one of the other two is
 * on; a refused tap shows a throttled toast instead. Taps on the backdrop dismiss the popup, and
 * taps inside the content panel are swallowed. The popup also closes itself when the window height
 * changes while it is showing.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.VirtualBarHeightUtils;

public class AutomaticBidPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private SelectionListener callback;
    private TextView optionTwo;
    private TextView optionThree;
    private TextView optionOne;
    /**
     * This is the caller's array itself, not a copy, so toggles here change the caller's data
     * directly. It needs at least three entries, with indexes 0 to 2 matching options one to
     * three.
     */
    private boolean[] selections;

    public AutomaticBidPopup(Context context, boolean[] current, SelectionListener listener) {
        super(context);

        this.context = context;
        this.selections = current;
        this.callback = listener;
        initView();
    }

    private void initView() {
        View popupView = LayoutInflater.from(context).inflate(
                R.layout.popup_automatic_bid, null);

        this.optionOne = popupView.findViewById(R.id.tv_text1);
        this.optionTwo = popupView.findViewById(R.id.tv_text2);
        this.optionThree = popupView.findViewById(R.id.tv_text3);

        optionOne.setOnClickListener(this);
        optionTwo.setOnClickListener(this);
        optionThree.setOnClickListener(this);

        refreshOptions();

        // Casts context, so the popup must be built from an Activity; the registered listener
        // dismisses the popup when the window height changes.
        VirtualBarHeightUtils.windowHeightChange(
                (Activity) context, new BidHeightListener(this));

        // Giving the content panel a click listener makes it consume its own taps, so they don't
        // fall through to the root view's dismiss listener.
        popupView.findViewById(R.id.rl_content).setOnClickListener(
                new BidNoopClickListener(this));
        popupView.setOnClickListener(new BidDismissClickListener(this));

        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(true);
        // Outside touches dismiss the popup, and being unfocusable leaves key input with the
        // window beneath.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
    }

    /**
     * Flips selections[target] only if index1 or index2 is on, which keeps at least one option
     * selected. With {true,false,false}, tapping option one checks 1 and 2, finds both off and
     * shows the toast. Tapping option two instead finds 0 on and turns 1 on. If the array arrives
     * all false, every tap shows the toast.
     */
    private void toggleOption(int index1, int index2, int target) {
        if (selections[index1] || selections[index2]) {
            selections[target] = !selections[target];
            refreshOptions();
        } else {
            showMinChoiceToast();
        }
    }

    private void styleOption(boolean active, TextView view) {
        int colors;
        int drawables;

        if (active) {
            colors = context.getResources().getColor(R.color.orange_FF7700);
            drawables = R.drawable.yellow_frame_btn_bg4;
        } else {
            colors = context.getResources().getColor(R.color.black_666666);
            drawables = R.drawable.bg_btn_frame;
        }

        view.setTextColor(colors);
        view.setBackgroundResource(drawables);
    }

    private void refreshOptions() {
        styleOption(this.selections[0], this.optionOne);
        styleOption(this.selections[1], this.optionTwo);
        styleOption(this.selections[2], this.optionThree);
    }

    /**
     * Time of the last shown toast in milliseconds; it starts at 0, so the first refusal always
     * shows.
     */
    private long lastToastTime;

    private void showMinChoiceToast() {
        long time = System.currentTimeMillis();

        // Shows at most one toast per 500 ms: after a toast at t=1000, a refusal at 1400 is
        // skipped and one at 1600 is shown.
        if ((time - this.lastToastTime) > 500L) {
            this.lastToastTime = time;
            Utils utils = new Utils();
            utils.Toast("至少选择一种还款方式", this.context);
        }
    }

    /**
     * On API 24 and above, the height is set to the space below the anchor; a window height of
     * 1920 and an anchor bottom of 400 give 1520. A windowHeight of 0 falls back to the display
     * height. Below API 24, -1 (MATCH_PARENT) is used.
     */
    public void show(View view) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);

            int statusBar = VirtualBarHeightUtils.windowHeight;

            if (statusBar == 0) {
                statusBar = view.getResources().getDisplayMetrics().heightPixels;
            }

            setHeight(statusBar - rect.bottom);
        } else {
            setHeight(-1);
        }

        showAsDropDown(view, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id != R.id.tv_text1) {
            if (id != R.id.tv_text2) {
                if (id == R.id.tv_text3) {
                    toggleOption(0, 1, 2);
                }
            } else {
                toggleOption(0, 2, 1);
            }
        } else {
            toggleOption(1, 2, 0);
        }

        // Runs after every tap on the three options, including refused ones, so the listener
        // always receives the array's current state.
        this.callback.onSelectionChanged(this.selections);
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean[] current);
    }
}
