/*
 * Handles a tap on one period option in the fund-record grid. It reports the option's id and name
 * to the popup's listener, then marks only the tapped row as clicked and redraws the whole grid so
 * the highlight moves.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.model.Beauty;

class BeautyItemClickListener implements View.OnClickListener {
    final FundRecordPopup.BeautyAdapter adapter;
    final Beauty beauty;
    final BaseViewHolder holder;

    BeautyItemClickListener(FundRecordPopup.BeautyAdapter adapter, Beauty beauty, BaseViewHolder holder) {
        this.adapter = adapter;
        this.beauty = beauty;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.popup.listener.onSelected(beauty.getId(), beauty.getName());
        // Uses the holder's current layout position rather than a stored index, so the flag lands
        // on the row actually tapped.
        for (int position = 0; position < adapter.getData().size(); position++){
            if (position==holder.getLayoutPosition()){
                adapter.getData().get(position).setIsclick(true);
            }else {
                adapter.getData().get(position).setIsclick(false);
            }
        }
        adapter.notifyDataSetChanged();

    }
}
