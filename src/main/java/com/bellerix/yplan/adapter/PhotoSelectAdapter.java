/*
 * Backs a three-column photo grid of square thumbnails, optionally led by a camera tile. In choice
 * mode 1, every photo cell shares one PhotoClickListener, which reads and edits this adapter's
 * selectedPaths, maxSelectCount and selectionListener through package access. getView marks cells
 * whose path is in selectedPaths and stores each path as the image view's tag so the listener can
 * find it. setSelectMode(1) must run before cells are bound; otherwise itemClickListener is still
 * null and taps on cells do nothing.
 */
package com.bellerix.yplan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.Photo;
import com.bellerix.yplan.utils.OtherUtils;

import java.util.List;

public class PhotoSelectAdapter extends BaseAdapter {
    Context context;
    private List<Photo> photos;
    /**
     * This is the caller's list, edited in place by PhotoClickListener. getView tolerates null,
     * but a tap needs it non-null.
     */
    List<String> selectedPaths;
    /**
     * The limit is checked before each addition only, so paths already selected beyond a lowered
     * limit stay selected.
     */
    int maxSelectCount = 9;//最大9张

    private boolean showCamera = false;//是否显示相机
    /**
     * A value of 1 enables tap-to-select; any other value hides the checkmark and attaches no
     * click listener from this adapter.
     */
    private int choiceMode = 0;
    private int itemSize;
    private View.OnClickListener itemClickListener;//点击列表事件
    private Activity activity;
    SelectionListener selectionListener;

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public interface SelectionListener {
        void onChanged();
    }


    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }


    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public PhotoSelectAdapter(Context context, List<Photo> photos, List<String> selectedPaths, Activity activity) {
        this.photos = photos;
        this.context = context;
        this.selectedPaths = selectedPaths;
        // Three cells per row after 4dp of total spacing; for example, a 1080px-wide screen where
        // 4dp converts to 12px gives (1080 - 12) / 3 = 356px per cell.
        itemSize = (OtherUtils.getWidthInPx(this.context) - OtherUtils.dip2px(this.context, 4)) / 3;
        this.activity = activity;
    }

    /**
     * Inserts a camera placeholder at the front of the caller's photos list. Each true call
     * inserts another one, and false removes nothing.
     */
    public void setShowCamera(boolean isShow) {
        showCamera = isShow;
        if (showCamera) {
            Photo photo = new Photo(null);
            photo.setIsCamera(true);
            photos.add(0, photo);
        }
    }

    private void createClickListener() {
        itemClickListener = new PhotoClickListener(this);
    }


    public void setSelectMode(int mode) {
        choiceMode = mode;
        // 多选模式下才处理点击选择
        if (choiceMode == 1) {
            createClickListener();
        }
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Photo getItem(int position) {
        // Returns null for a null or empty list instead of throwing; a non-empty list still throws
        // for an out-of-range position.
        if (photos != null && photos.size() != 0) {
            return photos.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return photos.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera placeholder and type 1 a photo, matching the two types declared by
        // getViewTypeCount.
        if (getItem(position) != null && getItem(position).isCamera()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    private class PhotoViewHolder {
        private ImageView photoView;
        private ImageView checkMark;
        private View maskView;
        private FrameLayout wrapLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        // The camera cell is inflated anew on every call, ignoring convertView, and carries no
        // holder tag.
        if (getItemViewType(position) == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_camera_layout, null);
            convertView.setTag(null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        } else {
            // Recycling is kept per view type, so a non-null convertView here is a photo cell
            // whose tag holds its PhotoViewHolder.
            if (convertView == null) {
                holder = new PhotoViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_layout, null);
                holder.photoView = (ImageView) convertView.findViewById(R.id.imageview_photo);
                holder.checkMark = (ImageView) convertView.findViewById(R.id.checkmark);
                holder.maskView = convertView.findViewById(R.id.mask);
                holder.wrapLayout = (FrameLayout) convertView.findViewById(R.id.wrap_layout);
                convertView.setTag(holder);
            } else {
                holder = (PhotoViewHolder) convertView.getTag();
            }
            // Resetting to the loading image first keeps a recycled cell from showing its previous
            // photo while the new load runs.
            holder.photoView.setImageResource(R.mipmap.ic_photo_loading);
            Photo photo = getItem(position);

            if (choiceMode == 1) {
                holder.wrapLayout.setOnClickListener(itemClickListener);
                // PhotoClickListener reads this tag to learn which path was tapped.
                holder.photoView.setTag(photo.getPath());
                holder.checkMark.setVisibility(View.VISIBLE);
                if (selectedPaths != null && selectedPaths.contains(photo.getPath())) {
                    holder.checkMark.setSelected(true);
                    holder.maskView.setVisibility(View.VISIBLE);
                } else {
                    holder.checkMark.setSelected(false);
                    holder.maskView.setVisibility(View.GONE);
                }
            } else {
                holder.checkMark.setVisibility(View.GONE);
            }

            // Builds a Glide request from the activity for the photo's path, configured with the
            // bbs_main_default drawable, then loads it into photoView at an itemSize-by-itemSize
            // override so thumbnails fit the square cell.
            com.bumptech.glide.request.BaseRequestOptions requestOptions = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity)
                    .load(photo.getPath())
                    .c(R.mipmap.bbs_main_default))
                    .b())
                    .a(R.mipmap.bbs_main_default);
            ((com.bumptech.glide.RequestBuilder) requestOptions.override(itemSize, itemSize)).into(holder.photoView);
        }
        return convertView;
    }


}
