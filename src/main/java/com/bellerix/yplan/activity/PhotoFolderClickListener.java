/*
 * Switches the photo picker to the tapped folder. The tapped folder becomes the only selected one,
 * and the grid's photos are replaced with that folder's list. The camera cell is shown or hidden
 * for that folder, the count and name labels are updated, and the folder list closes.
 */
package com.bellerix.yplan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.PhotoFolderAdapter;
import com.bellerix.yplan.model.PhotoFolder;
import com.bellerix.yplan.utils.OtherUtils;

import java.util.Iterator;
import java.util.List;

class PhotoFolderClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity activity;
    final List folders;
    final PhotoFolderAdapter adapter;

    PhotoFolderClickListener(PhotoPickerActivity pickerActivity, List folderList, PhotoFolderAdapter folderAdapter) {
        activity = pickerActivity;
        folders = folderList;
        adapter = folderAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every flag first so exactly one folder is marked selected after the tap.
        final Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            ((PhotoFolder) iterator.next()).setIsSelected(false);
        }
        PhotoFolder folder = (PhotoFolder) folders.get(position);
        folder.setIsSelected(true);
        adapter.notifyDataSetChanged();
        // The currentPhotos list object stays the same and only its contents are replaced.
        activity.currentPhotos.clear();
        activity.currentPhotos.addAll(folder.getPhotoList());
        //本地相册显示拍照选项
        if ("所有图片".equals(folder.getName())) {
            // The camera cell appears only for the folder named 所有图片, and only if the activity's
            // showCamera flag allows it; every other folder hides it.
            activity.photoAdapter.setShowCamera(activity.showCamera);
        } else {
            activity.photoAdapter.setShowCamera(false);
        }
        // Setting the adapter again rebuilds the grid after the photo list and camera flag have
        // changed.
        activity.photoGridView.setAdapter(activity.photoAdapter);
        activity.photoCountText.setText(OtherUtils.formatResourceString(activity.getApplicationContext(),
                R.string.photos_num, activity.currentPhotos.size()));
        activity.folderNameText.setText(folder.getName());
        activity.dismissFolderList();
    }
}
