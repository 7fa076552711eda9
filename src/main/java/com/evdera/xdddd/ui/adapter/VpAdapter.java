/*
 * Feeds a ViewPager from a list of views built elsewhere; each view is its own page object, which
 * isViewFromObject checks by identity.
 */
package com.evdera.xdddd.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over a list of ready-made views; a page's title is its view's tag.
 */
public class VpAdapter extends PagerAdapter {
    private ArrayList<View> views = new ArrayList<>();

    public void setList(ArrayList<View> list) {
        // Keeps the given list itself rather than a copy, then asks the pager to refresh.
        views = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        // A view may still sit in a container from an earlier page; addView throws for a child
        // that already has a parent, so the view is detached first.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object tag = views.get(position).getTag();
        // A view without a tag gives a null title.
        return tag == null ? null : tag.toString();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged,
        // so setList always shows the new views.
        return POSITION_NONE;
    }
}
