/*
 * BaseAdapter that shows DataInforItem entries in item_show views, reusing convertView and keeping
 * its ShowHolder as the view's tag so a recycled view is only rebound.
 */
package com.evdera.xdddd.ui.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.home.entity.ShowHolder;
import com.evdera.xdddd.ui.info.entity.DataInforItem;

import java.util.ArrayList;

/**
 * Photo list items (title and first picture) for the multi-column list.
 */
public class StaggeredAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty; setList swaps in the caller's list by reference and does not notify, so the
     * change appears only after notifyDataSetChanged.
     */
    private ArrayList<DataInforItem> list = new ArrayList<>();

    public StaggeredAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<DataInforItem> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show, parent, false);
            // The holder is created once per inflated view and found again through the tag on
            // reuse.
            convertView.setTag(new ShowHolder(convertView));
        }
        ((ShowHolder) convertView.getTag()).setData(list.get(position));
        return convertView;
    }
}
