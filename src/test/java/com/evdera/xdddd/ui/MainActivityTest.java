/*
 * Launches MainActivity and checks that it starts with four tabs, the "首页" tab selected, only
 * FrmHome visible among the fragments, and the hot panel shown once loading finishes.
 */
package com.evdera.xdddd.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.evdera.xdddd.AppTest;
import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.home.FrmHome;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheHomeTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // Every fragment is checked: FrmHome must be visible and every other fragment hidden.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof FrmHome, f.isVisible());
        }
        await(() -> shown(activity.findViewById(R.id.hotPanel)));
    }
}
