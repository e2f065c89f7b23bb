/*
 * Closes the red-packet prompt popup stored on the adapter of the owning RedPacketClickListener.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RedPacketClickListener owner;

    DismissClickListener(RedPacketClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.popupWindow.dismiss();

    }
}
