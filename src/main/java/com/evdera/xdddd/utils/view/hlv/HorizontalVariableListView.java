/*
 * Thin layer over the platform Gallery: it adds a selection-mode setting, a click listener whose
 * callback returns a boolean, and a selection setter that forwards to Gallery.setSelection.
 */
package com.evdera.xdddd.utils.view.hlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Horizontal list on top of the platform Gallery.
 */
public class HorizontalVariableListView extends Gallery {
    private SelectionMode selectionMode = SelectionMode.Single;

    public enum SelectionMode {
        Single, Multiple
    }

    public interface OnItemClickedListener {
        boolean onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public HorizontalVariableListView(Context context) {
        super(context);
    }

    public HorizontalVariableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectionMode(SelectionMode mode) {
        selectionMode = mode;
    }

    /**
     * Wraps l in a platform OnItemClickListener and discards its boolean result; because the
     * Gallery holds only one item-click listener, this replaces any listener set before.
     */
    public void setOnItemClickedListener(final OnItemClickedListener l) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                l.onItemClick(parent, view, position, id);
            }
        });
    }

    /**
     * Passes animate straight to Gallery.setSelection, which decides whether the move is animated.
     */
    public void setSelectedPosition(int position, boolean animate) {
        setSelection(position, animate);
    }
}
