/*
 * Shows a three-column grid of education modules and routes each tap through a login screen before
 * opening the module's content. A tap starts EduLoginActivity for a result and passes the tapped
 * view's id as the type. The login screen sends that id back, and onResult picks a destination by
 * it. Three modules open a web page titled with the module's name, one opens the grade list, and
 * any other id shows a tip.
 */
package com.evdera.xdddd.ui.edu;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evdera.xdddd.R;
import com.evdera.xdddd.Tip;
import com.evdera.xdddd.ui.BaseActivity;
import com.evdera.xdddd.ui.WebActivity_;
import com.evdera.xdddd.utils.Utils;
import com.evdera.xdddd.utils.view.SquareView;
import com.evdera.xdddd.view.ModuleItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_edu)
public class EduActivity extends BaseActivity {

    /**
     * Request code shared by the login launch and the result handler; both must use the same value
     * for onResult to fire.
     */
    private static final int FLAG_EDU_REQUEST = 101;
    @ViewById
    SquareView ddgv;
    @Bean
    Tip tip;

    @ViewById
    ModuleItem module1, module2, module3, module5;
    @Extra
    Integer type;

    private static final String URL_EXAMINATION = "http://www.server.example/project/spsys/html5/examination.php";
    private static final String URL_SCHEDULE = "http://www.server.example/project/spsys/html5/schedule.php";
    private static final String URL_BOOK = "http://www.server.example/project/spsys/html5/book.php";
    @ViewById
    Toolbar toolbar;

    @AfterViews
    void init() {
        toolbar.setTitle("教务");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_action_previous_item);
        toolbar.setNavigationOnClickListener(navClicked);
        ddgv.setColumns(3);
        ddgv.setPadding(Utils.dip2px(this, 8.0F));
    }

    @Click({R.id.module1, R.id.module3, R.id.module2, R.id.module5})
    void moduleClicked(View v) {
        // The view id itself becomes the type extra, so R.id values are what the login screen
        // carries back.
        startActivityForResult(EduLoginActivity_.intent(this).type(v.getId()).get(), FLAG_EDU_REQUEST);
    }

    @OnActivityResult(FLAG_EDU_REQUEST)
    void onResult(int resultCode, @OnActivityResult.Extra("type") int value) {
        // A cancelled login, for example leaving with the back button, gives a result other than
        // RESULT_OK, so nothing opens.
        if (resultCode == RESULT_OK) {
            switch (value) {
                case R.id.module1:
                    startActivity(WebActivity_.intent(this).title(module1.getName()).url(URL_EXAMINATION).get());
                    break;
                case R.id.module3:
                    startActivity(WebActivity_.intent(this).title(module3.getName()).url(URL_SCHEDULE).get());
                    break;
                case R.id.module2:
                    startActivity(MyListActivity_.intent(this).get());
                    break;
                case R.id.module5:
                    startActivity(WebActivity_.intent(this).title(module5.getName()).url(URL_BOOK).get());
                    break;
                default:
                    tip.ShowShort("该功能正在开发中！");
                    break;
            }
        }
    }
}
