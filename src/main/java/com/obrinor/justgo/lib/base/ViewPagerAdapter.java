/*
 * Pager adapter over a list of prebuilt views: instantiating a page adds its view to the container
 * and returns it as the page key, and destroying removes it.
 */
package com.obrinor.justgo.lib.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{
    
    private List<View> views;
    
    public ViewPagerAdapter(List<View> views)
    {
    	
        this.views = views;
    }
  
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(views.get(position));
    }
    
    @Override
    public int getCount()
    {
        return views.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = views.get(position);
        // A View can have only one parent, so it must be removed by destroyItem before being added
        // again.
        container.addView(view);
        return view;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return (view == object);
    }
    
}
