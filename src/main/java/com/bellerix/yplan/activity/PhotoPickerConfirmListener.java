/*
 * Adds the adapter's currently selected photos to the activity's selectedPhotos list, then
 * refreshes the displayed selection count.
 */
package com.bellerix.yplan.activity;

import android.view.View;

class PhotoPickerConfirmListener implements View.OnClickListener {
    final PhotoPickerActivity activity;

    PhotoPickerConfirmListener(PhotoPickerActivity pickerActivity) {
        activity = pickerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPhotos.addAll(activity.photoAdapter.getSelectedPhotos());
        activity.updateSelectedCount();
    }
}
