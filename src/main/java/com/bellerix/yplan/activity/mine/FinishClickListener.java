/*
 * Click listener that closes the InteractionListActivity it was built with; it is set on the back
 * icon in that list's header view.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{

    final InteractionListActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    FinishClickListener(InteractionListActivity activity)
    {
        this.activity = activity;
    }
}
