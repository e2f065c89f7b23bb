/*
 * Receives the reply to the transfer-status request sent by ProductThreeOrderCheckedListener and,
 * on success, opens the transfer buy page for the pending dpeId.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;

import com.bellerix.yplan.activity.scatterd.ScatterZrBuyNewActivity;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ProductThreeBuyCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
        final ProductThreeOrderCheckedListener parent;

        ProductThreeBuyCallback(ProductThreeOrderCheckedListener productThreeOrderCheckedListener) {
            this.parent = productThreeOrderCheckedListener;
        }

        @Override
        public void onHandleFailure(String errorMessage) {
            // parent.parent reaches ProductThreeAdapterClickListener, whose fragment owns the
            // context. A failure only shows the message.
            new Utils().Toast(errorMessage, parent.parent.fragment.context);
        }

        /**
         * Success does not read resultMessage, so any successful reply opens the buy page.
         */
        @Override
        public void onHandleSuccess(String resultMessage) {
            // pendingDpeId holds the dpeId stored by onBuyTransfer.
            parent.parent.fragment.startActivity(new Intent(parent.parent.fragment.context, ScatterZrBuyNewActivity.class).putExtra("dpeId", parent.parent.fragment.pendingDpeId));
        }
    }
