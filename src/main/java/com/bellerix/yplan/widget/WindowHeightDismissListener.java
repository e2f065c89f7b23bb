/*
 * Closes an AssetDetailsTabsBaseView's popup each time the change callback of
 * VirtualBarHeightUtils.WindowHeightChangeListener is called on it.
 */
package com.bellerix.yplan.widget;

import com.bellerix.yplan.utils.VirtualBarHeightUtils;

/**
 * 窗口变化，菜单消失
 */
class WindowHeightDismissListener implements VirtualBarHeightUtils.WindowHeightChangeListener {

    final AssetDetailsTabsBaseView view;

    WindowHeightDismissListener(AssetDetailsTabsBaseView tabsView) {
        this.view = tabsView;
    }

    @Override
    public void change() {
        // Both null and showing are checked, so a change before the popup exists or after it has
        // closed does nothing.
        if (this.view.popupWindow != null && this.view.popupWindow.isShowing()) {
            this.view.popupWindow.dismiss();
        }

    }
}
