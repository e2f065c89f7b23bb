/*
 * Closes the photo picker by finishing PhotoPickerActivity when the back control is tapped.
 */
package com.bellerix.yplan.activity;

import android.view.View;

class PhotoPickerBackListener implements View.OnClickListener {
    final PhotoPickerActivity activity;

    PhotoPickerBackListener(PhotoPickerActivity photoPickerActivity) {
        activity = photoPickerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
