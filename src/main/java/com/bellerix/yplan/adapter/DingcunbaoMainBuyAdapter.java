/*
 * Pages a ViewPager through prebuilt views in mListviews, filling each page's rate and VIP text
 * from data at the same index. The page count comes from mListviews, so data must hold at least
 * that many entries.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.DingcunbaoMainBuyInfo;
import com.bellerix.yplan.utils.GifView;

import java.util.List;

/**
 * 定存宝购买页面 viewpagerAdapter
 */
public class DingcunbaoMainBuyAdapter extends PagerAdapter {

	private Context context;
	private List<View> mListviews;
	private List<DingcunbaoMainBuyInfo> data;

	public DingcunbaoMainBuyAdapter(Context context, List<View> mListviews,
			List<DingcunbaoMainBuyInfo> data) {
		this.context = context;
		this.mListviews = mListviews;
		this.data = data;
	}

	@Override
	public int getCount() {
		return mListviews != null ? mListviews.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so identity is the match test.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view but keeps it in mListviews, so the same view is added back when its
		// page is instantiated again.
		container.removeView(mListviews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mListviews.get(position);
		GifView gv1 = (GifView) view.findViewById(R.id.gif1);
		gv1.setMovieResource(R.raw.wave);
		TextView lv_txt = (TextView) view
				.findViewById(R.id.dingcun_item_lilv_txt);
		lv_txt.setText(data.get(position).getInterest_rate());
		container.addView(view, 0);
		//添加加息的标识
		TextView vip_txt=(TextView) view
				.findViewById(R.id.dingcun_buy_vip_txt);
		// A VIP rate of 1.5 shows as VIP加息1.5%.
		vip_txt.setText("VIP加息"+data.get(position).getVipApr()+"%");
		
		return mListviews.get(position);
	}

}
