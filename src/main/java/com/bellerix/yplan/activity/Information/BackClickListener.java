/*
 * Finishes InformationAreaActivity when the header's back icon, which initAdapter wires to this
 * listener, is tapped.
 */
package com.bellerix.yplan.activity.Information;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final InformationAreaActivity activity;

    BackClickListener(InformationAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
