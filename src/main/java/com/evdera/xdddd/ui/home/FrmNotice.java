/*
 * Tab page bound to the fragment_waiting layout; when the tab is shown, updateForShow does
 * nothing, so the page stays as its layout draws it.
 */
package com.evdera.xdddd.ui.home;

import com.evdera.xdddd.GYService;
import com.evdera.xdddd.Personal;
import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseFragment;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

/**
 * 云盟fragment
 */
@EFragment(R.layout.fragment_waiting)
public class FrmNotice extends BaseFragment implements OnTabChangeListener {
    @Bean
    GYService service;
    @Bean
    Personal personal;

    @Override
    public void updateForShow() {
    }
}
