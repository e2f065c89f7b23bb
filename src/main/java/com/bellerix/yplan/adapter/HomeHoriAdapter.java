/*
 * Shows a horizontal strip of banner images, one item_new_scroll row per BannerBean.
 * onCreateViewHolder inflates the row, and its ViewHolder caches the image and end views.
 * onBindViewHolder loads the banner thumbnail with Glide, scoped to the given fragment, and shows
 * the end view only after the last banner.
 */
package com.bellerix.yplan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.HomeInfo.BannerBean;

import java.util.List;

public class HomeHoriAdapter extends RecyclerView.Adapter {

    private List<BannerBean> banners;
    private LayoutInflater inflater;
    private Fragment fragment;

    public HomeHoriAdapter(Fragment fragment, LayoutInflater inflater, List<BannerBean> banners) {
        this.fragment = fragment;
        this.inflater = inflater;
        this.banners = banners;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the strip shows no items.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk. The same
        // image serves as placeholder while loading and when the load fails.
        Glide.with(fragment)
                .load(banners.get(position).getThumb())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.home_scroll_null)
                .error(R.mipmap.home_scroll_null)
                .into(viewHolder.image);

        // Only the last banner shows endView; every other row hides it, so recycled views don't
        // keep it.
        if (position == banners.size() - 1){
            viewHolder.endView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.endView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the XML layout params apply.
        View root = inflater.inflate(R.layout.item_new_scroll, parent, false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private View endView;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_img);
            endView = itemView.findViewById(R.id.end_view);
        }
    }
}
