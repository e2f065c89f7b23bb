package com.bellerix.yplan.fragment.home;

import android.view.View;

/**
 * Any click switches the fragment's list to item 1, whatever view was clicked.
 */
class TabClickListener implements View.OnClickListener {
    final HomenewFragment fragment;

    TabClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listClickListener.onItemChanged(1);
    }
}
