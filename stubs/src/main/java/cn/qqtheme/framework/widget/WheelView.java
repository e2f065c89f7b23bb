// Replacement written for this project: AndroidPicker (cn.qqtheme.framework) is not served. One
// wheel of a picker: android.widget.NumberPicker showing a list of texts, with two lines in the
// divider colour around the selected row and a listener for the selected index.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends FrameLayout {
    private final NumberPicker picker;
    private final Paint dividerPaint = new Paint();
    private OnItemSelectListener listener;

    public WheelView(Context context) {
        super(context);
        setWillNotDraw(false);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onSelected(newVal);
                }
            }
        });
        dividerPaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
        dividerPaint.setColor(0x00000000);
    }

    public void setItems(List<String> items, int selectedIndex) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, items.size() - 1));
        picker.setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(selectedIndex, items.size() - 1)));
    }

    public int getSelectedIndex() {
        return picker.getValue();
    }

    public void setCycleDisable(boolean disable) {
        picker.setWrapSelectorWheel(!disable);
    }

    public void setTextSize(int sp) {
        // NumberPicker gained setTextSize and setTextColor only in API 29, so on older devices
        // these calls do nothing and the wheel keeps the platform's own text size and colour,
        // unlike the library's wheel, which draws its text with the given values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    public void setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(color);
        }
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // NumberPicker shows three rows; the selected one is the middle third.
        float h = getHeight();
        canvas.drawLine(0, h / 3f, getWidth(), h / 3f, dividerPaint);
        canvas.drawLine(0, h * 2f / 3f, getWidth(), h * 2f / 3f, dividerPaint);
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }
}
