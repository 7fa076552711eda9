/*
 * Builds a fresh horizontal LinearLayout for each position: position 0 holds only the inflated
 * image view, later positions hold a divider followed by the image view. ImageLoader fills the
 * image from the picture's getAbsPath string.
 */
package com.evdera.xdddd.ui.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdera.xdddd.ui.picshow.bean.ImgStateInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One position per local picture; every row but the first starts with a divider.
 */
public class HListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int itemLayout, dividerLayout;
    /**
     * The caller's list is kept by reference, so its changes show once the adapter is notified.
     */
    private final ArrayList<ImgStateInfo> list;

    public HListAdapter(Context context, int itemLayout, int dividerLayout, ArrayList<ImgStateInfo> list) {
        inflater = LayoutInflater.from(context);
        this.itemLayout = itemLayout;
        this.dividerLayout = dividerLayout;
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
        // convertView is not reused; every call builds a new row and new child views.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (position > 0) {
            row.addView(inflater.inflate(dividerLayout, row, false));
        }
        // itemLayout's root must be an ImageView, since the inflated view is cast directly.
        ImageView iv = (ImageView) inflater.inflate(itemLayout, row, false);
        row.addView(iv);
        ImageLoader.getInstance().displayImage(list.get(position).getAbsPath(), iv);
        return row;
    }
}
