/*
 * Routes a tap on the photo grid. When the adapter shows a camera cell, position 0 opens the
 * camera; any other position hands the photo at that position to onPhotoSelected.
 */
package com.bellerix.yplan.activity;

import android.view.View;
import android.widget.AdapterView;

class PhotoPickerItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity activity;

    PhotoPickerItemClickListener(PhotoPickerActivity photoPickerActivity) {
        activity = photoPickerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.photoAdapter.hasCamera() && position == 0) {
            activity.openCamera();
        } else {
            PhotoPickerActivity.onPhotoSelected(activity, activity.photoAdapter.getItem(position));
        }
    }
}
