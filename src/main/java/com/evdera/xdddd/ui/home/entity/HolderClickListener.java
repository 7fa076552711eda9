/*
 * Callback through which row holders report the data item of a tapped row.
 */
package com.evdera.xdddd.ui.home.entity;

import com.evdera.xdddd.ui.info.entity.DataInforItem;

public interface HolderClickListener {
    void onHolderItemClicked(DataInforItem item);
}
