/*
 * A fragment inflated from fragment_waiting, with GYService and Personal beans injected; its
 * updateForShow tab callback is empty, so showing this tab triggers no work.
 */
package com.evdera.xdddd.ui.home;

import com.evdera.xdddd.GYService;
import com.evdera.xdddd.Personal;
import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseFragment;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_waiting)
public class FrmAnnounce extends BaseFragment implements OnTabChangeListener {
    @Bean
    GYService service;
    @Bean
    Personal personal;


    @Override
    public void updateForShow() {
    }
}
