// Replacement written for this project: AndroidPicker (cn.qqtheme.framework) is not served. Two
// independent wheels side by side; the wheel listener hears each wheel's new index and item.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * This stub has no pick listener and its onSubmit does nothing, whereas the library's DoublePicker
 * hands the two selected indexes to its pick listener on submit.
 */
public class DoublePicker extends WheelPicker {
    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private OnWheelListener onWheelListener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData == null ? new ArrayList<String>() : firstData;
        this.secondData = secondData == null ? new ArrayList<String>() : secondData;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        if (firstIndex >= 0 && firstIndex < firstData.size()) {
            selectedFirstIndex = firstIndex;
        }
        if (secondIndex >= 0 && secondIndex < secondData.size()) {
            selectedSecondIndex = secondIndex;
        }
    }

    public String getSelectedFirstItem() {
        return selectedFirstIndex < firstData.size() ? firstData.get(selectedFirstIndex) : "";
    }

    public String getSelectedSecondItem() {
        return selectedSecondIndex < secondData.size() ? secondData.get(selectedSecondIndex) : "";
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(dp(contentLeftRight), dp(contentTopBottom), dp(contentLeftRight), dp(contentTopBottom));

        WheelView firstView = createWheelView();
        firstView.setItems(firstData, selectedFirstIndex);
        applyLoop(firstView);
        firstView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedFirstIndex = index;
                if (onWheelListener != null) {
                    onWheelListener.onFirstWheeled(index, firstData.get(index));
                }
            }
        });
        layout.addView(firstView, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f));

        WheelView secondView = createWheelView();
        secondView.setItems(secondData, selectedSecondIndex);
        applyLoop(secondView);
        secondView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedSecondIndex = index;
                if (onWheelListener != null) {
                    onWheelListener.onSecondWheeled(index, secondData.get(index));
                }
            }
        });
        layout.addView(secondView, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f));
        return layout;
    }

    /** Public here as in the original: the app calls it after its own checks on submit. */
    @Override
    public void onSubmit() {
    }

    public interface OnWheelListener {
        void onFirstWheeled(int index, String item);

        void onSecondWheeled(int index, String item);
    }
}
