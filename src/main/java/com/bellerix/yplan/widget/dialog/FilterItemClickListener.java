/*
 * Handles a tap on one filter cell. It first reports the item's id and name to the popup's
 * FilterSelectListener. It then flags only the tapped position as selected and refreshes the
 * adapter so convert redraws the highlight.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.model.Beauty;

class FilterItemClickListener implements View.OnClickListener {
    final FundRecordFilterPopup.FilterAdapter adapter;
    final Beauty beauty;
    final BaseViewHolder holder;

    FilterItemClickListener(FundRecordFilterPopup.FilterAdapter adapter, Beauty beauty, BaseViewHolder holder) {
        this.adapter = adapter;
        this.beauty = beauty;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.popup.listener.onFilterSelected(beauty.getId(), beauty.getName());
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Compares list indices with the holder's layout position, so exactly one item stays
            // flagged.
            if (i == holder.getLayoutPosition()) {
                adapter.getData().get(i).setIsclick(true);
            } else {
                adapter.getData().get(i).setIsclick(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
