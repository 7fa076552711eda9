/*
 * Builds the four fragments once and adds them all into R.id.content. A tab switch shows one
 * fragment and hides the rest rather than replacing them, so each fragment keeps its state. TITLES
 * and frms are matched by index. Every fragment must implement OnTabChangeListener, because
 * onTabSelected casts the shown one to call updateForShow.
 */
package com.evdera.xdddd.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.home.FrmAnnounce_;
import com.evdera.xdddd.ui.home.FrmHome_;
import com.evdera.xdddd.ui.home.FrmMe_;
import com.evdera.xdddd.ui.home.FrmNotice_;
import com.evdera.xdddd.ui.home.OnTabChangeListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 启动界面：底部四个tab，每次显示一个tab时调用它的updateForShow。
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private static final String[] TITLES = {"首页", "云盟", "公告", "我"};
    @ViewById
    TabLayout tabs;
    /**
     * The order must match TITLES: index 0 is the first tab.
     */
    private final Fragment[] frms = {FrmHome_.builder().build(), FrmNotice_.builder().build(),
            FrmAnnounce_.builder().build(), FrmMe_.builder().build()};

    @AfterViews
    void init() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // All fragments are added in one transaction; onTabSelected sets their visibility later.
        for (int i = 0; i < frms.length; i++) {
            tabs.addTab(tabs.newTab().setText(TITLES[i]));
            ft.add(R.id.content, frms[i]);
        }
        ft.commit();
        // Set after the tabs are added, so the automatic selection of the first tab inside addTab
        // does not reach onTabSelected.
        tabs.setOnTabSelectedListener(this);
    }

    /**
     * Fragment的界面在onStart中才创建，所以第一个tab在此时显示
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // At start-up the selected position is 0, so this shows frms[0] and hides the other three.
        onTabSelected(tabs.getTabAt(tabs.getSelectedTabPosition()));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < frms.length; i++) {
            if (i == tab.getPosition()) {
                ft.show(frms[i]);
            } else {
                ft.hide(frms[i]);
            }
        }
        ft.commit();
        // Runs the show/hide transaction now, so the fragment is already visible when
        // updateForShow is called.
        fm.executePendingTransactions();
        ((OnTabChangeListener) frms[tab.getPosition()]).updateForShow();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting a tab does nothing; updateForShow runs only when the tab changes.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
