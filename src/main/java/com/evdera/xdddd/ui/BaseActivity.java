/*
 * Gives every screen the same setup. Each instance keeps itself as context, builds options for
 * round images, joins the default EventBus only if its class has a public method whose name starts
 * with onEvent, and leaves the bus in onDestroy. setupToolbar sets a toolbar's title and a back
 * icon that finishes the activity.
 */
package com.evdera.xdddd.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evdera.xdddd.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;

/**
 * 所有界面的基类：有onEvent…方法的子类自动注册到默认的EventBus。
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected DisplayImageOptions roundOptions;
    /**
     * 标题栏返回键
     */
    protected View.OnClickListener navClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A corner radius of 1000 pixels rounds the corners as far as each image allows; images
        // are cached in memory and on disk.
        roundOptions = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(1000))
                .cacheInMemory(true).cacheOnDisk(true).build();
        // Registering here, before any @AfterViews method of a subclass sends a request, means no
        // reply can arrive before the subscriber is on the bus.
        register(this);
    }

    @Override
    protected void onDestroy() {
        // Paired with register, so a destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 标题栏：标题与返回键
     */
    protected void setupToolbar(Toolbar toolbar, CharSequence title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_action_previous_item);
        toolbar.setNavigationOnClickListener(navClicked);
    }

    /**
     * getMethods includes inherited public methods. The first match registers the subscriber once
     * and stops. A class with no such method is never registered, because EventBus refuses
     * subscribers that have no onEvent methods.
     */
    static void register(Object subscriber) {
        for (Method m : subscriber.getClass().getMethods()) {
            if (m.getName().startsWith("onEvent")) {
                EventBus.getDefault().register(subscriber);
                return;
            }
        }
    }
}
