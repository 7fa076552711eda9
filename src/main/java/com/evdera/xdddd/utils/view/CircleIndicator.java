/*
 * LinearLayout that draws one 6dp square dot per ViewPager page, white for the current page and
 * translucent white for the rest. setViewPager rebuilds the dots from the adapter's count and adds
 * a page listener only when given a different pager than before.
 */
package com.evdera.xdddd.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.evdera.xdddd.utils.Utils;

/**
 * One dot per ViewPager page; the current page's dot is highlighted.
 */
public class CircleIndicator extends LinearLayout {
    /**
     * The 0x88 alpha in COLOR_NORMAL makes unselected dots translucent.
     */
    private static final int COLOR_NORMAL = 0x88FFFFFF, COLOR_SELECTED = Color.WHITE;
    private ViewPager pager;

    public CircleIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        int size = Utils.dip2px(getContext(), 6), margin = Utils.dip2px(getContext(), 3);
        // The pager must already have an adapter; if the page count changes later, the dots update
        // only when setViewPager runs again.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            addView(dot, lp);
        }
        select(viewPager.getCurrentItem());
        // Repeat calls with the same pager add no second listener, so each page change calls
        // select once.
        if (pager != viewPager) {
            pager = viewPager;
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
