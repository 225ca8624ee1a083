/*
 * Serves a fixed list of prebuilt page views to a ViewPager, adding the view at a position to the
 * container when a page is created and removing it when that page is destroyed. Each view is
 * returned as its own key object, so isViewFromObject compares by identity. Page titles come from
 * a parallel title list, with a fixed placeholder string returned when no title exists at that
 * index.
 */
package com.cynerix.android.model.adapter.search;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPage适配器
 */
public class SearchBlankPagerAdapter extends PagerAdapter {

    private ArrayList<View> viewLists;
    private List<String> titles;

    public SearchBlankPagerAdapter() {
        super();
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView(viewLists.get(position));
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return "没配标题";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view still attached to an earlier parent is detached first, since adding a view that
        // already has a parent throws an exception.
        if (viewLists.get(position) != null) {
            ViewParent vp = viewLists.get(position).getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(viewLists.get(position));
            }
        }

        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    public SearchBlankPagerAdapter(ArrayList<View> viewLists, List<String> titles) {
        super();
        this.viewLists = viewLists;
        this.titles = titles;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
