/*
 * Lays children out as a grid of equal cells, filled row by row, with hSpace around and between
 * columns and vSpace around and between rows. onMeasure derives one cell size from the width,
 * measures every child to exactly that size and takes its height from heightFor. onLayout repeats
 * the same arithmetic to place each child by its index. Each setter stores its value and calls
 * requestLayout so both passes run again.
 */
package com.evdera.xdddd.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid of equal cells laid out row by row; cell height = cell width * whScale.
 */
public class SquareView extends ViewGroup {
    /**
     * Divides the width in cellWidth and heightFor, so it must be at least 1; zero throws
     * ArithmeticException.
     */
    private int columns = 1;
    private float whScale = 1;
    private int hSpace, vSpace;
    private OnItemClickedListener listener;

    public interface OnItemClickedListener {
        void OnItemClicked(int position, View view);
    }

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumns(int columns) {
        this.columns = columns;
        requestLayout();
    }

    public void setWHscale(float scale) {
        whScale = scale;
        requestLayout();
    }

    public void setPadding(int space) {
        setPadding(space, space);
    }

    public void setPadding(int horizontal, int vertical) {
        hSpace = horizontal;
        vSpace = vertical;
        requestLayout();
    }

    public void setOnItemClickedListener(OnItemClickedListener l) {
        listener = l;
    }

    /**
     * Uses the full screen width rather than this view's own width, so the result matches the
     * laid-out height only when the grid spans the screen.
     */
    public int getSVHeight() {
        return heightFor(getResources().getDisplayMetrics().widthPixels);
    }

    private int cellWidth(int width) {
        // There are columns + 1 gaps, one on each outer edge and one between each pair of cells,
        // and integer division drops the remainder: width 1080, hSpace 10 and 4 columns give (1080
        // - 50) / 4 = 257.
        return (width - hSpace * (columns + 1)) / columns;
    }

    private int cellHeight(int width) {
        return (int) (cellWidth(width) * whScale);
    }

    private int heightFor(int width) {
        // Ceiling division: 7 children in 3 columns give 3 rows, and no children give 0 rows and a
        // height of a single vSpace.
        int rows = (getChildCount() + columns - 1) / columns;
        return rows * cellHeight(width) + (rows + 1) * vSpace;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // only a grid with a listener takes over its children's clicks
        if (listener != null) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClicked(indexOfChild(v), v);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width carries no usable size, so the screen width is used instead.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(cellWidth(width), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(cellHeight(width), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
        setMeasuredDimension(width, heightFor(width));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, cw = cellWidth(width), ch = cellHeight(width);
        for (int i = 0; i < getChildCount(); i++) {
            // Child i goes in column i % columns and row i / columns; with 3 columns, i = 5 lands
            // in column 2, row 1.
            int left = hSpace + (i % columns) * (cw + hSpace);
            int top = vSpace + (i / columns) * (ch + vSpace);
            getChildAt(i).layout(left, top, left + cw, top + ch);
        }
    }
}
