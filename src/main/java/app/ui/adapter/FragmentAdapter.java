/*
 * Serves a ViewPager its pages from a list of fragments kept in insertion order, so the order of
 * addFragment calls sets each page's position. asAdapter returns this object, so a FragmentHost
 * can be handed straight to the pager.
 */
package app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类主要负责viewpager 版本
 */
public class FragmentAdapter extends FragmentPagerAdapter implements FragmentHost {

    private List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void addFragment(Fragment fragment) {
        // Adding does not notify the pager that the page count changed.
        fragments.add(fragment);
    }

    @Override
    public PagerAdapter asAdapter() {
        return this;
    }
}
