/*
 * Gives a RecyclerView item clicks by putting one shared click listener on each child as it
 * attaches to the window. On a click it looks up the child's adapter position and item id and
 * passes them to the listener. One instance is kept per RecyclerView through the view's tag, which
 * addTo reads back.
 */
package com.evdera.xdddd.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item clicks for a RecyclerView; one instance per RecyclerView, kept as its tag.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position, long id);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, clicks are consumed and dropped.
            if (listener != null) {
                // The position comes from the adapter, not from the child's index among visible
                // views.
                int position = recyclerView.getChildAdapterPosition(v);
                listener.onItemClick(recyclerView, v, position, recyclerView.getAdapter().getItemId(position));
            }
        }
    };

    private ItemClickSupport(RecyclerView rv) {
        recyclerView = rv;
        // Stores this in the tag so later addTo calls find it; this overwrites any other tag the
        // RecyclerView held.
        rv.setTag(this);
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Children are recycled and reattached, so setting the listener on each attach
                // covers every item that is shown.
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView rv) {
        Object tag = rv.getTag();
        // A tag of any other type is replaced by a new instance.
        return tag instanceof ItemClickSupport ? (ItemClickSupport) tag : new ItemClickSupport(rv);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }
}
