/*
 * Closes the activity's popup window when clicked and does nothing else.
 */
package com.bellerix.yplan.activity.scatterd;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ScatteredPurchasedProductActivity activity;
    DismissClickListener(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.popupWindow.dismiss(); }
}
