/*
 * Lists photo folders in a ListView-style widget. Each row shows the folder's first photo as a
 * square cover loaded by Glide, its name, its photo count and a mark when the folder is selected.
 * Rows are inflated once, and their children are cached in a PhotoFolderViewHolder tag for reuse.
 * The cover size is fixed in the constructor, and Glide is bound to the given activity rather than
 * the context.
 */
package com.bellerix.yplan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.Photo;
import com.bellerix.yplan.model.PhotoFolder;
import com.bellerix.yplan.utils.OtherUtils;

import java.util.List;

public class PhotoFolderAdapter extends BaseAdapter {

    Context context;
    List<PhotoFolder> folders;
    /**
     * Cover edge length handed to Glide's override, computed once from 90 by OtherUtils.dip2px.
     */
    int imageSize;
    private Activity activity;

    public PhotoFolderAdapter(Context context, List<PhotoFolder> folders, Activity activity) {
        this.folders = folders;
        this.context = context;
        imageSize = OtherUtils.dip2px(context, 90.0F);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public PhotoFolder getItem(int position) {
        // Returns null for a null or empty list; otherwise position must be in range.
        return folders == null || folders.size() == 0 ? null : folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoFolderViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new PhotoFolderViewHolder();
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.item_folder_layout, null);
            viewHolder.cover =
                    (ImageView) convertView
                            .findViewById(R.id.imageview_folder_img);
            viewHolder.folderName =
                    (TextView) convertView.findViewById(R.id.textview_folder_name);
            viewHolder.photoCount =
                    (TextView) convertView.findViewById(R.id.textview_photo_num);
            viewHolder.selectedMark =
                    (ImageView) convertView.findViewById(R.id.imageview_folder_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoFolderViewHolder) convertView.getTag();
        }
        // A row with no folder, or with an empty photo list, is returned with nothing bound.
        PhotoFolder photoFolder = getItem(position);
        if (photoFolder == null) {
            return convertView;
        }
        if (photoFolder.getPhotoList() == null
                || photoFolder.getPhotoList().size() == 0) {
            return convertView;
        }
        // The mark is hidden first and shown only for a selected folder, and the loading image is
        // set before Glide runs, because a recycled row may still show another folder's mark and
        // cover.
        viewHolder.selectedMark.setVisibility(View.GONE);
        viewHolder.cover.setImageResource(R.mipmap.ic_photo_loading);
        if (photoFolder.isSelected()) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
        }
        viewHolder.folderName.setText(photoFolder.getName());
        // The count text is the list size plus a unit suffix, e.g. 12 photos show "12张".
        viewHolder.photoCount.setText(photoFolder.getPhotoList().size() + "张");
        // Load the folder's first photo as its cover, with a default image for placeholder and error
        Glide.with(activity).load(((Photo) photoFolder.getPhotoList().get(0)).getPath()).override(imageSize, imageSize).b().c(R.mipmap.bbs_main_default).a(R.mipmap.bbs_main_default).into(viewHolder.cover);


        return convertView;
    }

    private class PhotoFolderViewHolder {
        private ImageView cover;
        private TextView folderName;
        private TextView photoCount;
        private ImageView selectedMark;
    }

}
