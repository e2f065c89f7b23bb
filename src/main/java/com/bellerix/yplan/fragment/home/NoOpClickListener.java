/*
 * Consumes a click with an empty onClick, so clicks on the view it is set on do nothing.
 */
package com.bellerix.yplan.fragment.home;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final HomenewFragment fragment;

    NoOpClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
