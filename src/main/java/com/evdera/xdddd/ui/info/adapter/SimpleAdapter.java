/*
 * Backs an UltimateRecyclerView with a list of DataInforItem, inflating item_show rows whose
 * ShowHolder shows the title and first picture. clear and insert hand the same list to the base
 * class helpers, and getAdapterItemCount reports only real items, so positions at or past it
 * belong to views the base class adds.
 */
package com.evdera.xdddd.ui.info.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.home.entity.ShowHolder;
import com.evdera.xdddd.ui.info.entity.DataInforItem;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

/**
 * Photo list rows (title and first picture); the base class adds the load-more footer.
 */
public class SimpleAdapter extends UltimateViewAdapter<SimpleAdapter.ViewHolder> {
    private final List<DataInforItem> list;

    public SimpleAdapter(List<DataInforItem> list) {
        this.list = list;
    }

    /**
     * Returns null for positions outside the items, such as the load-more footer, so click
     * handlers can skip them.
     */
    public DataInforItem getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void clear() {
        clear(list);
    }

    public void insert(DataInforItem item, int position) {
        insert(list, item, position);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show, parent, false));
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions past the items, e.g. position list.size() for the footer, are not bound.
        if (position < getAdapterItemCount()) {
            holder.show.setData(list.get(position));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * ShowHolder is built without a listener, so rows get no click handler from it;
         * InfoActivity attaches ItemClickSupport instead.
         */
        ShowHolder show;

        public ViewHolder(View itemView) {
            super(itemView);
            show = new ShowHolder(itemView);
        }
    }
}
