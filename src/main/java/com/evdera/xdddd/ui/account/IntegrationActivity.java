/*
 * Shows the total and today's points, both passed in as int extras, under a toolbar with a back
 * button.
 */
package com.evdera.xdddd.ui.account;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_integration)
public class IntegrationActivity extends BaseActivity {

    /**
     * Each stays 0 when the caller does not pass that extra.
     */
    @Extra
    int total, today;
    @ViewById(R.id.total)
    TextView totalTv;
    @ViewById(R.id.today)
    TextView todayTv;
    @ViewById
    Toolbar toolbar;

    @AfterViews
    void init() {
        setupToolbar(toolbar, "积分");
        totalTv.setText("总积分：" + total);
        todayTv.setText("今日积分：" + today);
    }
}
