/*
 * Supplies a fixed list of fragments to a ViewPager, with no page titles. The count and each page
 * come straight from the list, so any change to the list must be followed by notifying the
 * adapter.
 */
package com.bellerix.yplan.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NoHorizontalScrollerVPAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragments = null;
    
    public NoHorizontalScrollerVPAdapter( FragmentManager fm, List<Fragment> fragments ) {
        super( fm );
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem( int position ) {
        return fragments.get( position );
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates to FragmentPagerAdapter, so page teardown is exactly the behaviour of the
        // base class.
        super.destroyItem(container, position, object);
    }

}
