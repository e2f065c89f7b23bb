/*
 * Opens a preview of the photo list supplied at construction, through
 * PhotoPickerActivity.previewPhotos.
 */
package com.bellerix.yplan.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import java.util.List;

class PhotoPickerPreviewListener implements View.OnClickListener {
    final PhotoPickerActivity activity;
    final List list;

    PhotoPickerPreviewListener(PhotoPickerActivity photoPickerActivity, List list) {
        activity = photoPickerActivity;
        this.list = list;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        PhotoPickerActivity.previewPhotos(activity, list);
    }
}
