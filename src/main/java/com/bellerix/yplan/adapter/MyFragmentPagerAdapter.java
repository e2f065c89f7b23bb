/*
 * Serves a fixed list of fragments to a ViewPager, with a parallel array of tab titles. The page
 * count comes from the fragment list, and each position indexes both the list and the array.
 */
package com.bellerix.yplan.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter{
	private List<Fragment> fragments = null;
    private String[] titles = null;
    public MyFragmentPagerAdapter( FragmentManager fm, List<Fragment> fragments, String[] titles ) {
        super( fm );
        this.fragments = fragments;
        this.titles = titles;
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
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or this index goes out of bounds for the
        // last pages.
        return titles[position];    
    }



}
