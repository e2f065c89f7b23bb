/*
 * Feeds a ViewPager with a list of ImageViews and fakes endless scrolling. It reports a huge page
 * count and maps each page position back to an image with position modulo the list size.
 */
package com.bellerix.yplan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
	private List<ImageView> images;
	public MyPagerAdapter(List<ImageView> images) {
		this.images = images;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	//设置从PagerAdapter中装载和创建View的方法。
	@Override
	public Object instantiateItem(View container, int position){
		//如果要实现图片的无限滚动，这里传入参数position的值将不在是新图片的索引，不能直接通过给结点数组
		//索引来访问图片结点，需要定义一个新图片索引方法，通过这个新方法来计算得到正确的新图片索引
		//新图片索引为position模除图片结点数组的长度
		if (images.get(position% images.size()).getParent() != null) {
			((ViewPager) container).removeView(images.get(position% images.size()));
		}
		((ViewPager) container).addView(images.get(position% images.size()), 0);
		// The same view object is added and returned, so the identity check in isViewFromObject
		// matches it. Example with three images: position 7 gives 7 % 3 = 1, so images.get(1) is
		// used.
		return images.get(position% images.size());  
	}
	//移除一个给定位置的页面。适配器有责任从容器中删除这个视图。
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(images.get(position % images.size()));
	}
	@Override
	public int getCount() {
		//获取需要显示的图片数量
		if(images.size()==1) {
			return images.size();
		}
		// With a single image the count stays 1, so there is nothing to scroll. Any other size
		// reports Integer.MAX_VALUE pages, which the modulo above folds back into the list.
		return Integer.MAX_VALUE;
	}
}
