/*
 * Detail screen that shows the title, date and body of the DataInforItem passed as an intent
 * extra, under a toolbar titled 详情.
 */
package com.evdera.xdddd.ui.info;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseActivity;
import com.evdera.xdddd.ui.info.entity.DataInforItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_content)
public class ContentActivity extends BaseActivity {

    @Extra
    DataInforItem item;
    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView title, date, content;

    @AfterViews
    void init() {
        setupToolbar(toolbar, "详情");
        title.setText(item.getTitle());
        date.setText(item.getDate());
        content.setText(item.getContent());
    }
}
