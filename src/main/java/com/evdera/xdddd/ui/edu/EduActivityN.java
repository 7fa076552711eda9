/*
 * Hosts the newer education screen: a header, an auth view for the edu password, and a module
 * list. Module taps arrive through gotoIntent. Without an edu login it opens the password panel
 * instead of starting anything; with one it starts the intent at once. A successful auth marks the
 * Personal bean as logged in and rebuilds the header, a failed one clears the held intent, and
 * Back closes a showing password panel first.
 */
package com.evdera.xdddd.ui.edu;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdera.xdddd.GYService;
import com.evdera.xdddd.Personal;
import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseActivity;
import com.evdera.xdddd.ui.edu.view.EduAuthView;
import com.evdera.xdddd.ui.edu.view.EduModuleRecyclerView;
import com.evdera.xdddd.ui.edu.view.ModuleRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Auth results update the header. Module taps arrive through gotoIntent, which requires an edu
 * login before starting anything.
 */
@EActivity(R.layout.activity_edu_new)
public class EduActivityN extends BaseActivity implements EduAuthView.AuthResultListener, ModuleRecyclerView.OnGoIntentListener {

    @ViewById
    EduAuthView authView;

    @ViewById
    EduModuleRecyclerView eduModuleView;

    @ViewById
    Toolbar toolbar;
    @ViewById
    View userPanel;
    @Bean
    Personal personal;
    @ViewById
    ViewGroup headPanel;
    @ViewById
    View infoPanel;
    @Bean
    GYService service;
    @ViewById
    TextView name, detail;
    @ViewById
    ImageView avatar;
    @AfterViews
    void init() {
        // Runs before the listeners are set, so a login already recorded in Personal shows the
        // user panel immediately.
        updateHeader();

        authView.setOnAuthListener(this);
        eduModuleView.setOnGoIntentListener(this);
        eduModuleView.getModuleData();
    }

    @Override
    public void onAuthResult(boolean succ) {
        if(!succ){
            willGoIntent = null;
            return;
        }

        personal.setEduLogin(succ);
        updateHeader();

    }

    private void updateHeader() {
        if(personal.isEduLogin()){
            // Takes the info panel out of the header and shows the user panel; nothing here puts
            // it back, so the header stays in its logged-in form.
            headPanel.removeView(infoPanel);
            userPanel.setVisibility(View.VISIBLE);
            name.setText("测试账号");
            detail.setText("三年一班\r\r电子信息工程专业");
            ImageLoader.getInstance().displayImage("http://f.hiphotos.baidu.com/image/pic/item/4a36acaf2edda3cce9fe6c2003e93901213f929c.jpg",avatar,roundOptions);
        }

    }

    private Intent willGoIntent;
    @Override
    public void gotoIntent(Intent intent) {
        // Without an edu login the intent is not kept, so the module has to be tapped again after
        // logging in.
        if(!personal.isEduLogin()){
            authView.showPSWPanel();
        }else {
            willGoIntent = intent;
            if(personal.isEduLogin() && willGoIntent != null){
                startActivity(willGoIntent);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back closes the visible password panel and is consumed, so the activity stays open;
        // every other key goes to the default handling.
        if( keyCode == KeyEvent.KEYCODE_BACK && authView.isShowing()){
            authView.hidePSWPanel();
            consumed = true;
        }else {
            consumed = super.onKeyDown(keyCode,event);
        }
        return consumed;
    }
}
