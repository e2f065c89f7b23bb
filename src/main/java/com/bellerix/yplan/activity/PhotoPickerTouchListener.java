/*
 * While the folder list is open, a touch on the watched view closes the list and is consumed.
 */
package com.bellerix.yplan.activity;

import android.view.MotionEvent;
import android.view.View;

class PhotoPickerTouchListener implements View.OnTouchListener {
    final PhotoPickerActivity activity;

    PhotoPickerTouchListener(PhotoPickerActivity photoPickerActivity) {
        activity = photoPickerActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.folderListVisible) {
            activity.dismissFolderList();
            return true;
        } else {
            // Returning false lets the view handle the touch as usual when no folder list is
            // showing.
            return false;
        }
    }
}
