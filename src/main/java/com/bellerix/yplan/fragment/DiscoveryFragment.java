/*
 * Builds a two-tab discovery screen in which each tab page is the decor view of an activity hosted
 * through LocalActivityManager and shown in a ViewPager. Page 0 hosts DiscoveryActivityActivity
 * and page 1 hosts DiscoveryInfoActivity. Tapping a tab header or swiping sets the same highlight:
 * the chosen title turns "#be9e76" and shows its underline, while the other turns "#959595" and
 * hides its underline. The fragment passes its resume, pause and view-destroy events on to the
 * manager so the embedded activities follow the fragment's lifecycle.
 */
package com.bellerix.yplan.fragment;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.DiscoveryActivityActivity;
import com.bellerix.yplan.activity.DiscoveryInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends Fragment implements ViewPager.OnPageChangeListener{

	private View productView;
	private RelativeLayout discovery_activity_btn;
	private RelativeLayout discovery_info_btn;
	private Context context;
	private TextView discovery_info_btn_title;
	private ImageView discovery_info_line;
	private ViewPager discovery_viewpager;
	/**
	 * Pages in tab order: index 0 is the activity page and index 1 the info page. The header
	 * handlers and onPageSelected depend on this order.
	 */
	private ArrayList<View> ViewList;
	private TextView discovery_activity_btn_title;
	private ImageView discovery_activity_line;
	/**
	 * Hosts the embedded activities. It is set to null in onDestroyView, which is why resume and
	 * pause check it first.
	 */
	private LocalActivityManager manager = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		productView = inflater.inflate(R.layout.discovery_layout, container,
				false);

		context = getActivity();
		
		// No fields here use @ViewInject; the views below are looked up with findViewById.
		ViewUtils.inject(this, productView);
		
		// With singleMode set to true, the manager keeps at most one embedded activity resumed at
		// a time.
		manager = new LocalActivityManager(getActivity(), true);
        // Passes the saved state so the embedded activities can restore it. This must happen
        // before any startActivity call on the manager.
        manager.dispatchCreate(savedInstanceState);

		discovery_viewpager = (ViewPager) productView
				.findViewById(R.id.discovery_viewpager);
		ViewList = new ArrayList<View>();
		Intent activityIntent = new Intent(getActivity(), DiscoveryActivityActivity.class);
		// "DiscoveryActivity" and "DiscoveryInfo" are the manager's keys for the two hosted
		// activities.
		ViewList.add(getView("DiscoveryActivity", activityIntent));
		Intent infoIntent = new Intent(getActivity(), DiscoveryInfoActivity.class);
		ViewList.add(getView("DiscoveryInfo", infoIntent));
		discovery_viewpager.setAdapter(new MyPagerAdapter(ViewList));
		discovery_viewpager.setOnPageChangeListener(this);
		// Starts on the activity tab, page 0.
		discovery_viewpager.setCurrentItem(0);

		discovery_info_btn = (RelativeLayout) productView
				.findViewById(R.id.discovery_info_btn);
		discovery_info_btn_title = (TextView) productView
				.findViewById(R.id.discovery_info_btn_title);
		discovery_info_line = (ImageView) productView
				.findViewById(R.id.discovery_info_line);
		discovery_info_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Repeats the onPageSelected state for page 1. setCurrentItem(1) then changes the
				// page, which runs onPageSelected and applies the same colours again.
				discovery_activity_btn_title.setTextColor(Color.parseColor("#959595"));
				discovery_activity_line.setVisibility(View.GONE);
				discovery_info_btn_title.setTextColor(Color.parseColor("#be9e76"));
				discovery_info_line.setVisibility(View.VISIBLE);
				discovery_viewpager.setCurrentItem(1);
			}
		});
		
		discovery_activity_btn = (RelativeLayout) productView
				.findViewById(R.id.discovery_activity_btn);
		discovery_activity_btn_title = (TextView) productView
				.findViewById(R.id.discovery_activity_btn_title);
		discovery_activity_line = (ImageView) productView
				.findViewById(R.id.discovery_activity_line);
		discovery_activity_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mirror of the info handler: highlights the activity tab and moves to page 0.
				discovery_activity_btn_title.setTextColor(Color.parseColor("#be9e76"));
				discovery_activity_line.setVisibility(View.VISIBLE);
				discovery_info_btn_title.setTextColor(Color.parseColor("#959595"));
				discovery_info_line.setVisibility(View.GONE);
				discovery_viewpager.setCurrentItem(0);
			}
		});

		return productView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (manager != null) {
			manager.dispatchResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (manager != null) {
			// The finishing flag tells the manager whether the host activity is going away for
			// good.
			manager.dispatchPause(getActivity().isFinishing());
		}
	}

	@Override
	public void onDestroyView() {
		if (manager != null) {
			// Destroys the embedded activities. Setting the field to null makes any later resume
			// or pause skip the manager.
			manager.dispatchDestroy(getActivity().isFinishing());
			manager = null;
		}
		super.onDestroyView();
	}
	
	/**
	 * Starts, or returns to, the activity stored under id and hands back its window's decor view,
	 * which the pager then uses as a page.
	 */
	private View getView(String id, Intent intent) {    
        return manager.startActivity(id, intent).getDecorView();    
    }

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// Position 0 highlights the activity tab; any other position, only 1 here, highlights the
		// info tab.
		if (position == 0) {
			discovery_activity_btn_title.setTextColor(Color.parseColor("#be9e76"));
			discovery_activity_line.setVisibility(View.VISIBLE);
			discovery_info_btn_title.setTextColor(Color.parseColor("#959595"));
			discovery_info_line.setVisibility(View.GONE);
		} else {
			discovery_activity_btn_title.setTextColor(Color.parseColor("#959595"));
			discovery_activity_line.setVisibility(View.GONE);
			discovery_info_btn_title.setTextColor(Color.parseColor("#be9e76"));
			discovery_info_line.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Uses the prebuilt page views themselves as page keys. instantiateItem adds the list entry
	 * and returns that same view, so isViewFromObject is a plain identity check.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		List<View> list = new ArrayList<View>();

		public MyPagerAdapter(ArrayList<View> list) {
			super();
			// Keeps the caller's list reference, replacing the empty list created at the field, so
			// the pager and ViewList share one list.
			this.list = list;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ViewPager pViewPager = ((ViewPager) container);
			// Only detaches the view; it stays in the list, so the pager can add it again when the
			// user swipes back.
			pViewPager.removeView(list.get(position));
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewPager pViewPager = ((ViewPager) container);
			pViewPager.addView(list.get(position));
			// Returns the view itself as the key that isViewFromObject compares against.
			return list.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores whatever it is given.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
}
