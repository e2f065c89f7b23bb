/*
 * Loads the device's photo folders off the main thread. A progress dialog opens first, the folder
 * list is stored on the activity in the background, and onPhotosLoaded then runs on the UI thread.
 */
package com.bellerix.yplan.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bellerix.yplan.utils.OtherUtils;

class PhotoLoadTask extends AsyncTask<Object, Object, Object> {
    final PhotoPickerActivity activity;

    PhotoLoadTask(PhotoPickerActivity photoPickerActivity) {
        activity = photoPickerActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        activity.photoFolders = OtherUtils.getPhotos(activity.getApplicationContext());
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        activity.onPhotosLoaded();
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog = ProgressDialog.show(activity, null, "loading...");
    }
}
