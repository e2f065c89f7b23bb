// Replacement written for this project: FlycoDialog (com.flyco.dialog) is not served. An
// iOS-style action sheet at the bottom of the screen: an optional title, the items as a list,
// and a cancel button that dismisses it. Only the setters the app calls are here; each may be
// called before or after show().
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

import java.util.Arrays;
import java.util.List;

public class ActionSheetDialog extends Dialog {
    private final List<String> items;
    private final TextView titleView;
    private final View titleLine;
    private final ListView listView;
    private final TextView cancelView;

    private float cornerRadius = 5;
    private int titleBgColor = Color.parseColor("#ddffffff");
    private String title = "提示";
    private int titleTextColor = Color.parseColor("#8F8F8F");
    private float titleTextSize = 17.5f;
    private boolean titleShow = true;
    private int lvBgColor = Color.parseColor("#ddffffff");
    private int itemTextColor = Color.parseColor("#44A2FF");
    private float itemTextSize = 17.5f;
    private int cancelTextColor = Color.parseColor("#44A2FF");
    private OnOperItemClickL onOperItemClickL;

    /**
     * The animateView argument is ignored in this stub, while the library's dialog uses that view
     * in its show and dismiss animation.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = Arrays.asList(items);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.TRANSPARENT);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinHeight(dp(48));
        titleView.setPadding(dp(10), dp(5), dp(10), dp(5));
        container.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleLine = new View(context);
        titleLine.setBackgroundColor(Color.parseColor("#D7D7D9"));
        container.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.8f))));

        listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.parseColor("#D7D7D9")));
        listView.setDividerHeight(Math.max(1, dp(0.8f)));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, this.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setGravity(Gravity.CENTER);
                item.setSingleLine(true);
                item.setMinHeight(dp(48));
                item.setTextColor(itemTextColor);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                return item;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        container.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        cancelView = new TextView(context);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setMinHeight(dp(48));
        cancelView.setText("取消");
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(7);
        cancelParams.bottomMargin = dp(7);
        container.addView(cancelView, cancelParams);

        setContentView(container);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95f);
            window.setAttributes(params);
        }
        applyUi();
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        applyUi();
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        applyUi();
        return this;
    }

    public ActionSheetDialog titleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        applyUi();
        return this;
    }

    public ActionSheetDialog titleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        applyUi();
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        this.titleShow = isTitleShow;
        applyUi();
        return this;
    }

    public ActionSheetDialog lvBgColor(int lvBgColor) {
        this.lvBgColor = lvBgColor;
        applyUi();
        return this;
    }

    public ActionSheetDialog cornerRadius(float cornerRadiusDp) {
        this.cornerRadius = cornerRadiusDp;
        applyUi();
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        applyUi();
        return this;
    }

    public ActionSheetDialog itemTextSize(float itemTextSizeSp) {
        this.itemTextSize = itemTextSizeSp;
        applyUi();
        return this;
    }

    /** Sets the cancel button's text colour. */
    public ActionSheetDialog cancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        applyUi();
        return this;
    }

    private void applyUi() {
        float r = dp(cornerRadius);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setBackground(corners(titleBgColor, new float[]{r, r, r, r, 0, 0, 0, 0}));
        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleLine.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        listView.setBackground(titleShow
                ? corners(lvBgColor, new float[]{0, 0, 0, 0, r, r, r, r})
                : corners(lvBgColor, new float[]{r, r, r, r, r, r, r, r}));
        cancelView.setTextColor(cancelTextColor);
        cancelView.setBackground(corners(lvBgColor, new float[]{r, r, r, r, r, r, r, r}));
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    private static GradientDrawable corners(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
