/*
 * Pager adapter over a fixed list of page views. instantiateItem adds the view for a position to
 * the container and returns that view as the page key. destroyItem removes it again, and
 * isViewFromObject matches a view to its key by identity.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bellerix.yplan.R;

import java.util.List;

/**
 * 引导页：每页一个 View，最后一页的“立即体验”按钮进入首页
 */
public class GuideAdapter extends PagerAdapter {

    Context context;
    private List<View> pages;

    public GuideAdapter(Context context, List<View> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        // Only the last page gets this listener, and it is set again each time that page is
        // instantiated; that page's view must contain guide_start_btn.
        if (position == pages.size() - 1) {
            page.findViewById(R.id.guide_start_btn).setOnClickListener(new GuideStartClickListener(this));
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
