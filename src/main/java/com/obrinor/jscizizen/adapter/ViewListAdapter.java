/*
 * Shows a given list of views as pager pages and relies entirely on the ViewPagerAdapter base.
 */
package com.obrinor.jscizizen.adapter;

import android.view.View;

import com.obrinor.justgo.lib.base.ViewPagerAdapter;

import java.util.List;

/**
 * 把viewList放到viewPager
 *
 */

public class ViewListAdapter extends ViewPagerAdapter {
    public ViewListAdapter(List<View> viewList) {
        super(viewList);
    }
}
