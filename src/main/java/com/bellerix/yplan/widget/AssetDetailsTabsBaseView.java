/*
 * Provides a filter bar with three sections: a display-mode dropdown, four status tabs and a
 * sort-order dropdown. The bar is inflated once in the constructor, and subclasses choose which
 * sections are visible. Every click goes through onClick, which drops taps while the host reports
 * refreshing or within 500 ms of the last accepted tap, then either switches tabs or opens a popup
 * list. Tab changes report the string at the chosen index of the tabs-type array and call the
 * subclass hook onTabSelected. Popup choices go to the display-mode or sort-order listener and
 * update that section's label. setRefreshingStateListener must be called before any click.
 */
package com.bellerix.yplan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.PopupWindowAdapter;
import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.utils.VirtualBarHeightUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AssetDetailsTabsBaseView extends FrameLayout implements View.OnClickListener {
    protected LinearLayout displayModeLayout;
    protected TextView displayModeText;
    protected ImageView displayModeIcon;
    protected View displayModeLine;
    protected View displayModeLine9;
    protected LinearLayout tabTypeLayout;
    protected TextView investingText;
    protected TextView transferText;
    protected TextView processingText;
    protected TextView expiredText;
    protected View tabTypeLine;
    protected View tabTypeLine9;
    protected LinearLayout sortOrderLayout;
    protected TextView sortOrderText;
    protected ImageView sortOrderIcon;
    protected View sortOrderLine;
    protected View sortOrderLine9;

    /**
     * onClick calls this on every click before any other check, so it must be set before the view
     * can be tapped.
     */
    private RefreshingStateListener refreshingStateListener;

    /**
     * Both lists are empty until the matching set...ChangesListener call, and while a list is
     * empty showPopup returns without opening anything.
     */
    private List<PopupWindowBean> displayModeList = new ArrayList<>();
    private List<PopupWindowBean> sortOrderList = new ArrayList<>();
    /**
     * selectTab indexes this with 0 to 3, so the array passed with the listener needs an entry for
     * each tab that can be tapped.
     */
    private String[] tabsTypes = new String[]{};

    private ShowListener showListener;

    private Context context;
    /**
     * A new PopupWindow is built on every showPopup call, and the window-height callback and
     * showPopupAt use the most recent one.
     */
    PopupWindow popupWindow;
    private View popupView;
    private ListView popupListView;
    private PopupWindowAdapter adapter;
    DisplayModeChangeListener displayModeChangeListener;
    SortOrderChangeListener sortOrderChangeListener;
    private TabsTypeChangeListener tabsTypeChangeListener;
    /**
     * Starts at 0, so a tap on the first tab before any other tab has been chosen is ignored by
     * selectTab.
     */
    private int currentTabIndex;
    /**
     * Set in showPopup. showPopupAt measures it and shows popupWindow below it, so showPopupAt can
     * only run after a popup has been built.
     */
    private View anchorView;

    public AssetDetailsTabsBaseView(@NonNull Context context) {
        this(context, null);
    }

    public AssetDetailsTabsBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here. initView runs before any subclass constructor body, so
     * subclasses can change the visibility of the views found here.
     */
    public AssetDetailsTabsBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    /**
     * Turns all four tab labels grey. highlightTab calls this before coloring the chosen tab, so
     * only one tab stays orange.
     */
    private void resetTabTextColors(){
        investingText.setTextColor(Color.parseColor("#666666"));
        transferText.setTextColor(Color.parseColor("#666666"));
        processingText.setTextColor(Color.parseColor("#666666"));
        expiredText.setTextColor(Color.parseColor("#666666"));
    }

    private void highlightTab(TextView tab){
        resetTabTextColors();
        tab.setTextColor(Color.parseColor("#ff7700"));
    }

    /**
     * Starts at 0, so the first click always passes the 500 ms check.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        if (refreshingStateListener.isRefreshing()) {
            return;
        }

        // Debounce: a click is accepted only when more than 500 ms have passed since the last
        // accepted click, and a dropped click doesn't move the timestamp. For example, after a
        // click accepted at t=1000 ms, a click at 1400 is dropped and one at 1501 passes.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }

        // The tab ids map to indexes 0 to 3, which selectTab uses for tabsTypes, onTabSelected and
        // the highlight.
        switch (v.getId()) {
            case R.id.tv_is_investing:
                selectTab(0);
                break;
            case R.id.tv_is_the_transfer:
                selectTab(1);
                break;
            case R.id.tv_processing:
                selectTab(2);
                break;
            case R.id.tv_expired:
                selectTab(3);
                break;
            case R.id.ll_display_mode:
                showPopup(v, R.id.ll_display_mode);
                break;
            case R.id.ll_sort_order:
                showPopup(v, R.id.ll_sort_order);
                break;
        }
    }

    /**
     * Picks the list for the tapped dropdown and returns silently if that list is empty. Otherwise
     * it builds a new full-screen popup from R.layout.popupwindow, wires up dismissal, item choice
     * and the arrow icons, and shows the popup below the anchor.
     */
    private void showPopup(View anchorView, int viewId) {
        List<PopupWindowBean> list;
        if (viewId == R.id.ll_display_mode && displayModeList.size() > 0) {
            list = displayModeList;
        } else if (viewId == R.id.ll_sort_order && sortOrderList.size() > 0) {
            list = sortOrderList;
        } else {
            return;
        }

        popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow, null);
        popupListView = popupView.findViewById(R.id.popup_listView);
        // The final true makes the window focusable, so it takes input focus while it is shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        adapter = new PopupWindowAdapter(list, context);
        popupListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Tapping the popup's ll container dismisses it.
        LinearLayout linearLayout = popupView.findViewById(R.id.ll);
        linearLayout.setOnClickListener((v) -> {
            popupWindow.dismiss();
        });

        // However the popup closes, the dropdown arrow goes back to ic_expand_more; it was set to
        // ic_expand_less when the popup was shown.
        popupWindow.setOnDismissListener(() -> {
            if (viewId == R.id.ll_display_mode) {
                displayModeIcon.setImageResource(R.drawable.ic_expand_more);
            } else {
                sortOrderIcon.setImageResource(R.drawable.ic_expand_more);
            }
        });
        // A choice sends the chosen bean to that section's listener, copies the bean's name into
        // the label, then dismisses the popup. Each listener is stored together with its list, and
        // the popup only opens for a non-empty list.
        popupListView.setOnItemClickListener((parent, view, position, id) -> {
            if (viewId == R.id.ll_display_mode) {
                displayModeChangeListener.onDisplayModeChanged(list.get(position));
                displayModeText.setText(list.get(position).getName());
            } else {
                sortOrderChangeListener.onSortOrderChanged(list.get(position));
                sortOrderText.setText(list.get(position).getName());
            }
            popupWindow.dismiss();
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        // Stored before showPopupAt, which reads it to place the popup and size it.
        this.anchorView = anchorView;
        if (viewId == R.id.ll_display_mode) {
            // The display-mode popup passes true and the sort-order popup passes false;
            // showPopupAt forwards this flag to ShowListener.
            showPopupAt(0, 0, true);
            displayModeIcon.setImageResource(R.drawable.ic_expand_less);
        } else {
            showPopupAt(0, 0, false);
            sortOrderIcon.setImageResource(R.drawable.ic_expand_less);
        }
    }

    private void initView() {
        // Inflated with no root, then added at the end with full width and wrapped height.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_asset_details_tabs, null);

        displayModeLayout = view.findViewById(R.id.ll_display_mode);
        displayModeLayout.setOnClickListener(this);
        displayModeText = view.findViewById(R.id.tv_display_mode);
        displayModeIcon = view.findViewById(R.id.iv_display_mode);
        displayModeLine = view.findViewById(R.id.v_display_mode);
        displayModeLine9 = view.findViewById(R.id.v_display_mode_9);

        tabTypeLayout = view.findViewById(R.id.ll_tab_type);
        investingText = view.findViewById(R.id.tv_is_investing);
        investingText.setOnClickListener(this);
        transferText = view.findViewById(R.id.tv_is_the_transfer);
        transferText.setOnClickListener(this);
        processingText = view.findViewById(R.id.tv_processing);
        processingText.setOnClickListener(this);
        expiredText = view.findViewById(R.id.tv_expired);
        expiredText.setOnClickListener(this);
        tabTypeLine = view.findViewById(R.id.v_tab_type);
        tabTypeLine9 = view.findViewById(R.id.v_tab_type_9);

        sortOrderLayout = view.findViewById(R.id.ll_sort_order);
        sortOrderLayout.setOnClickListener(this);
        sortOrderText = view.findViewById(R.id.tv_sort_order);
        sortOrderIcon = view.findViewById(R.id.iv_sort_order);
        sortOrderLine = view.findViewById(R.id.v_sort_order);
        sortOrderLine9 = view.findViewById(R.id.v_sort_order_9);

        // The cast needs an Activity context, or it throws ClassCastException. When
        // VirtualBarHeightUtils reports a window-height change while a popup is open, the popup is
        // shown again below its anchor. It is shifted down by the visible height of that anchor's
        // arrow icon, and showPopupAt sizes it against the new window height.
        VirtualBarHeightUtils.windowHeightChange((Activity) context, () -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                if (anchorView == displayModeLayout && displayModeIcon.getVisibility() == VISIBLE) {
                    Rect rect = new Rect();
                    displayModeIcon.getGlobalVisibleRect(rect);
                    showPopupAt(0, rect.height(), true);
                } else if (anchorView == sortOrderLayout && sortOrderIcon.getVisibility() == VISIBLE) {
                    Rect rect = new Rect();
                    sortOrderIcon.getGlobalVisibleRect(rect);
                    showPopupAt(0, rect.height(), false);
                }
            }
        });

        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
    }

    /**
     * Does nothing unless a tabs-type listener is set and the index differs from the current tab.
     * Example: the current tab is 0 and the processing tab is tapped. The listener gets
     * tabsTypes[2], onTabSelected(2) runs, the processing label turns orange and currentTabIndex
     * becomes 2.
     */
    private void selectTab(int index) {
        if (tabsTypeChangeListener != null && index != currentTabIndex) {
            tabsTypeChangeListener.onTabsTypeChanged(tabsTypes[index]);
            onTabSelected(index);
            switch (index){
                case 0:
                    highlightTab(investingText);
                    break;
                case 1:
                    highlightTab(transferText);
                    break;
                case 2:
                    highlightTab(processingText);
                    break;
                case 3:
                    highlightTab(expiredText);
                    break;
            }
            currentTabIndex = index;
        }
    }

    /**
     * Subclass hook called after the listener is told and before the tab is highlighted.
     */
    protected abstract void onTabSelected(int index);

    /**
     * Stores the listener and list and labels the section with the first entry's name. An empty
     * list throws IndexOutOfBoundsException at list.get(0).
     */
    public void setDisplayModeChangesListener(DisplayModeChangeListener listener, @NonNull List<PopupWindowBean> list) {
        this.displayModeChangeListener = listener;
        this.displayModeList = list;
        displayModeText.setText(list.get(0).getName());
    }

    public void setRefreshingStateListener(RefreshingStateListener listener) {
        this.refreshingStateListener = listener;
    }

    public void setShowListener(ShowListener listener) {
        this.showListener = listener;
    }

    /**
     * Same contract as the display-mode setter: the list must be non-empty, because its first
     * entry becomes the label.
     */
    public void setSortOrderChangesListener(SortOrderChangeListener listener, @NonNull List<PopupWindowBean> list) {
        this.sortOrderChangeListener = listener;
        this.sortOrderList = list;
        sortOrderText.setText(list.get(0).getName());
    }

    /**
     * Until this listener is set, selectTab ignores every tab tap.
     */
    public void setTabsTypeChangesListener(TabsTypeChangeListener listener, @NonNull String[] tabsTypes) {
        this.tabsTypeChangeListener = listener;
        this.tabsTypes = tabsTypes;
    }

    /**
     * true shows the _9 divider and hides the plain one, and false does the reverse, so exactly
     * one of the two is visible.
     */
    public void setVDisplayMode(boolean VDisplayMode) {
        if (VDisplayMode) {
            displayModeLine.setVisibility(GONE);
            displayModeLine9.setVisibility(VISIBLE);
        } else {
            displayModeLine.setVisibility(VISIBLE);
            displayModeLine9.setVisibility(GONE);
        }
    }

    /**
     * On Android 7.0 (API 24) and later, the popup height is set to the space between the anchor's
     * visible bottom edge and the window bottom before the popup is shown. That space uses
     * VirtualBarHeightUtils.windowHeight when it is nonzero and the display height otherwise; for
     * example, a window of 2000 px and an anchor bottom of 600 give 1400 px. On older versions the
     * height stays MATCH_PARENT, and ShowListener is called before showing rather than after.
     */
    public void showPopupAt(int x, int y, boolean showDisplayModeIcon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);
            int windowHeight = VirtualBarHeightUtils.windowHeight != 0
                    ? VirtualBarHeightUtils.windowHeight : anchorView.getResources().getDisplayMetrics().heightPixels;
            popupWindow.setHeight(windowHeight - rect.bottom);
            popupWindow.showAsDropDown(anchorView, x, y);
            if (showListener != null) {
                showListener.onShowChanged(showDisplayModeIcon);
            }
        } else {
            if (showListener != null) {
                showListener.onShowChanged(showDisplayModeIcon);
            }
            popupWindow.showAsDropDown(anchorView, x, y);
        }
    }

    public interface DisplayModeChangeListener {
        void onDisplayModeChanged(PopupWindowBean bean);
    }

    public interface SortOrderChangeListener {
        void onSortOrderChanged(PopupWindowBean bean);
    }

    public interface TabsTypeChangeListener {
        void onTabsTypeChanged(String tabsType);
    }

    /**
     * Gets true for the display-mode popup and false for the sort-order popup, each time
     * showPopupAt runs.
     */
    public interface ShowListener {
        void onShowChanged(boolean showDisplayModeIcon);
    }

    /**
     * Asked at the start of every click; returning true drops the click.
     */
    public interface RefreshingStateListener {
        boolean isRefreshing();
    }
}
