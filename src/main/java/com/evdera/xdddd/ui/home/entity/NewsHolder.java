/*
 * Binds one DataInforItem to a two-line row, title in text1 and date in text2, and passes each tap
 * on the row, with the bound item, to a HolderClickListener.
 */
package com.evdera.xdddd.ui.home.entity;

import android.view.View;
import android.widget.TextView;

import com.evdera.xdddd.ui.info.entity.DataInforItem;

/**
 * 新闻的一行：标题与日期（android.R.layout.simple_list_item_2）
 */
public class NewsHolder implements View.OnClickListener {
    private TextView title, date;
    private DataInforItem data;
    private HolderClickListener listener;

    public NewsHolder(View view) {
        title = (TextView) view.findViewById(android.R.id.text1);
        date = (TextView) view.findViewById(android.R.id.text2);
        // The row is clickable from construction, before any listener is set; such taps do
        // nothing, and a tap before setData hands the listener null.
        view.setOnClickListener(this);
    }

    public NewsHolder setListener(HolderClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setData(DataInforItem data) {
        this.data = data;
        title.setText(data.getTitle());
        date.setText(data.getDate());
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onHolderItemClicked(data);
        }
    }
}
