/*
 * Serves a list of fragments to a view pager, with optional tab titles, and remembers whichever
 * fragment the pager last made primary so callers can reach the visible page through
 * getCurrentFragment.
 */
package com.obreno.salesman.base.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, not copied, and getCount reads its size on each call, so the page count
     * follows any change made to the caller's list.
     */
    private List<Fragment> mFragmentList = null;
    private String[] titles;

    public CommonFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList,String[] titles) {
        super(fm);
        mFragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {

        // An out-of-range position falls back to the first fragment, so the list must hold at
        // least one fragment.
        return position < mFragmentList.size() ? mFragmentList.get(position) : mFragmentList.get(0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when a non-empty array was given, and then indexed directly by
        // position, so the array must be at least as long as the fragment list; otherwise every
        // title is null.
        if(titles != null && titles.length > 0) {
            return titles[position];
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    private Fragment mCurrentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated each time the pager reports its primary item; it stays null until the first such
        // call.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }


}
