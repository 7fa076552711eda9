/*
 * Keeps its host activity and, through BaseActivity.register, joins the default EventBus in
 * onCreate when it has onEvent methods, leaving the bus in onDestroy.
 */
package com.evdera.xdddd.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

/**
 * 所有Fragment的基类：有onEvent…方法的子类自动注册到默认的EventBus。
 */
public class BaseFragment extends Fragment {
    protected Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set on attach, so it is null before onAttach runs.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
