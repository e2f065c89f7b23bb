package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.widget.dialog.ConfirmDialog;

/**
 * 取消预定
 */
class ReservationConfirmListener implements ConfirmDialog.ActionListener {
    final  MyReservationActivity activity;
    /**
     * This value is passed unchanged to cancelReservation.
     */
    final String argument;

    ReservationConfirmListener(MyReservationActivity activity, String argument) {
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public void onConfirm() {
        
    }

    /**
     * This is the only path here that calls cancelReservation; onConfirm does nothing.
     */
    @Override
    public void onCancel() {
        activity.cancelReservation(argument);
    }
}
