/*
 * Abstract GridView base whose own item-click interface reports this view as the parent. The
 * overload below adapts that interface to the platform AdapterView listener.
 */
package com.evdera.xdddd.utils.view.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Base of the multi-column list.
 */
public abstract class PLA_AdapterView<T extends ListAdapter> extends GridView {

    public interface OnItemClickListener {
        void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
    }

    public PLA_AdapterView(Context context) {
        super(context);
    }

    public PLA_AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The platform callback's parent argument is ignored, and PLA_AdapterView.this is passed
     * instead; the wrapper replaces any item-click listener set before.
     */
    public void setOnItemClickListener(final OnItemClickListener l) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                l.onItemClick(PLA_AdapterView.this, view, position, id);
            }
        });
    }
}
