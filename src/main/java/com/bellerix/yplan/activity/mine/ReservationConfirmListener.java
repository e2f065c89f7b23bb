/*
 * Binds one reservation id to a ConfirmDialog. The dialog's onCancel callback is the one that
 * calls cancelReservation with that id, while onConfirm does nothing.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.widget.dialog.ConfirmDialog;

/**
 * 取消预定
 */
class ReservationConfirmListener implements ConfirmDialog.ActionListener {
    final  MyReservationActivity activity;
    final String reservationId;

    ReservationConfirmListener(MyReservationActivity activity, String reservationId) {
        this.activity = activity;
        this.reservationId = reservationId;
    }

    @Override
    public void onConfirm() {
        
    }

    @Override
    public void onCancel() {
        activity.cancelReservation(reservationId);
    }
}
