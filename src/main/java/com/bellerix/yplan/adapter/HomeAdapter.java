/*
 * Serves banner images from one HomeInfo to a ViewPager. instantiateItem adds a new ImageView only
 * when the container already holds exactly position children, so pages are appended in order. Each
 * image is decoded from a numbered file under the photo directory and opens its banner's URL in a
 * web view when tapped. destroyItem removes nothing, so added pages stay in the container, and
 * each call returns the existing child at position modulo the banner count.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.model.HomeInfo;
import com.bellerix.yplan.utils.ConstUtil;

public class HomeAdapter extends PagerAdapter{
	private Context context;
	private HomeInfo homeInfo;
	
	public HomeAdapter(Context context,HomeInfo info){
		this.context = context;
		this.homeInfo = info;
	}

	@Override
	public int getCount() {
		// The banner list must be non-null; an empty list gives a count of 0 and no pages.
		return homeInfo.getBanner().size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	
	

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ViewHolder holder = new ViewHolder();
		// The modulo keeps the returned child in range: with 3 banners, position 4 maps to child
		// 1.
		int p = position % homeInfo.getBanner().size();
        // A page is built only when it would be the next child; with 2 children already added,
        // only position 2 adds one, and other positions reuse what is there.
        if (container.getChildCount() == position) { 
        	initialConvertView(container,holder,position,context);  
    		initViewVal(position, holder);  
    		if (null == holder) {
    			holder = (ViewHolder) container.getTag();
    		}
        } 
		return container.getChildAt(p); 
	}
	
	public void initViewVal(int position, ViewHolder holder) {
		
		// Files are numbered from 1, so position 0 reads banner/1.jpg; if the file can't be
		// decoded the bitmap is null and the page shows no picture.
		Bitmap imageBitmap = BitmapFactory.decodeFile( ConstUtil.PHOTO_DIR+"/banner/"+(position+1)+".jpg"); 
		holder.img.setImageBitmap(imageBitmap);
		
	}

	public View initialConvertView(final ViewGroup convertView, ViewHolder holder,final int position,final Context context) {
		holder.img = new ImageView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		holder.img.setLayoutParams(params);
		holder.img.setAdjustViewBounds(false);
		// The listener captures position, so each image opens the banner at its own index.
		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Navigation happens only when the URL is neither null nor empty; the banner title
				// travels with it as an extra.
				if((homeInfo.getBanner().get(position).getUrl() != null || !"".equals(homeInfo.getBanner().get(position).getUrl())) &&
						 !"".equals(homeInfo.getBanner().get(position).getUrl()) && homeInfo.getBanner().get(position).getUrl() != null){
						Intent intent = new Intent(context,HomeWebViewActivity.class);
						intent.putExtra("urlString", homeInfo.getBanner().get(position).getUrl());
						intent.putExtra("title", homeInfo.getBanner().get(position).getTitle());
						context.startActivity(intent);
					}
				}
		});
		holder.img.setFocusable(true);
		holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		convertView.addView(holder.img);
		return convertView;
	}

	static class ViewHolder {
		/**首页广告**/
		ImageView img;
	}
	
}
