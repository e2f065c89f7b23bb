// Replacement written for this project: AndroidPicker (cn.qqtheme.framework) is not served. The
// settings shared by the wheel pickers: text size and colours, label colour, divider colour,
// looping, and padding around the wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker extends ConfirmPopup<View> {
    protected int textSize = 16;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF0288CE;
    protected int labelTextColor = 0xFF0288CE;
    protected int dividerColor = 0xFF83CDE6;
    protected boolean canLoop = true;
    protected int contentLeftRight;
    protected int contentTopBottom;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /** Whether a wheel goes round from its last item back to its first. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Padding around the wheels, in dp. */
    public void setContentPadding(int leftRight, int topBottom) {
        this.contentLeftRight = leftRight;
        this.contentTopBottom = topBottom;
    }

    protected WheelView createWheelView() {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setTextColor(textColorFocus);
        wheel.setDividerColor(dividerColor);
        return wheel;
    }

    /** Call after the wheel has its items: looping needs them. */
    protected void applyLoop(WheelView wheel) {
        wheel.setCycleDisable(!canLoop);
    }

    protected TextView createLabelView(CharSequence text) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(labelTextColor);
        label.setTextSize(textSize);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.TRANSPARENT);
        return label;
    }
}
