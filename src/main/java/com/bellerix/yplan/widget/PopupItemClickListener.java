/*
 * Handles a pick in one of AssetDetailsTabsBaseView's popup lists. It reports the chosen
 * PopupWindowBean to the display-mode or sort-order listener and shows its name in the matching
 * label. It then marks that entry as the only checked one and closes the popup.
 */
package com.bellerix.yplan.widget;

import android.view.View;
import android.widget.AdapterView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.basebean.PopupWindowBean;

import java.util.List;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final AssetDetailsTabsBaseView view;
    final int selectedMode;
    /**
     * Raw list of PopupWindowBean entries; the adapter position is used directly as an index into
     * it.
     */
    final List items;

    PopupItemClickListener(AssetDetailsTabsBaseView tabsView, int selectedMode, List items) {
        this.view = tabsView;
        this.selectedMode = selectedMode;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        int index;
        // R.id.ll_display_mode routes the pick to the display-mode listener and label, and any
        // other id goes to sort order.
        if (this.selectedMode == R.id.ll_display_mode) {
            this.view.displayModeChangeListener.onDisplayModeChanged(((PopupWindowBean) this.items.get(position)));
            this.view.displayModeText.setText(((PopupWindowBean) this.items.get(position)).getName());

            // Every flag is set to "0" first, so after the final assignment exactly one entry
            // carries "1".
            for (index = 0; index < this.items.size(); ++index) {
                ((PopupWindowBean) this.items.get(index)).setCheck("0");
            }
        } else {
            this.view.sortOrderChangeListener.onSortOrderChanged(((PopupWindowBean) this.items.get(position)));
            this.view.sortOrderText.setText(((PopupWindowBean) this.items.get(position)).getName());

            for (index = 0; index < this.items.size(); ++index) {
                ((PopupWindowBean) this.items.get(index)).setCheck("0");
            }
        }

        ((PopupWindowBean) this.items.get(position)).setCheck("1");
        this.view.popupWindow.dismiss();
    }
}
