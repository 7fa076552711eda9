/*
 * Checks the home tab after the index loads: the hot-section tabs and their items, the ad panel,
 * and the module pages. It also checks that module and hot items open the right screens with the
 * right extras, that short sections still fill the first item slots, and that a failed load shows
 * a toast and reloads when the error view is tapped.
 */
package com.evdera.xdddd.ui.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdera.xdddd.AppTest;
import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.MainActivity;
import com.evdera.xdddd.ui.MainActivity_;
import com.evdera.xdddd.ui.info.ContentActivity_;
import com.evdera.xdddd.ui.info.PlaActivityN_;
import com.evdera.xdddd.ui.info.entity.DataInforItem;
import com.evdera.xdddd.ui.picshow.GallaryActivity_;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FrmHomeTest extends AppTest {

    /**
     * The hot panel appears only after the index answer arrives, so every test that uses home()
     * starts with data on screen.
     */
    private MainActivity home() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        await(() -> shown(activity.findViewById(R.id.hotPanel)));
        return activity;
    }

    private static ViewGroup page(MainActivity activity, int pager, int index) {
        // Takes the pager's child at index, which is a page view held by the ViewPager.
        return (ViewGroup) ((ViewPager) activity.findViewById(pager)).getChildAt(index);
    }

    private static ViewGroup hot(MainActivity activity, String casename) {
        // Hot pages are looked up by their case name set as the view tag.
        return (ViewGroup) activity.findViewById(R.id.vpHot).findViewWithTag(casename);
    }

    @Test
    public void showsIndexAdAndModules() throws Exception {
        MainActivity activity = home();
        TabLayout hotTabs = (TabLayout) activity.findViewById(R.id.hotTabs);
        assertEquals("校园秀场", hotTabs.getTabAt(0).getText());
        assertEquals("校园新闻", hotTabs.getTabAt(1).getText());
        assertEquals("论坛热帖", hotTabs.getTabAt(2).getText());
        assertEquals("校园新闻", ((TextView) hotTabs.getTabAt(1).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        List<String> texts = texts(activity.findViewById(R.id.vpHot));
        assertTrue(texts.containsAll(Arrays.asList("运动会开幕", "雪后校园", "秋季运动会圆满落幕", "2026-11-18 14:00", "考研经验交流")));
        assertEquals(6, hot(activity, "校园秀场").getChildCount());
        assertTrue(shown(activity.findViewById(R.id.adPanel)));
        // One indicator child, so one ad is shown.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.indicatorAd)).getChildCount());
        // 8 tiles on the first module page and 3 on the second.
        assertEquals(8, page(activity, R.id.vpMould, 0).getChildCount());
        assertEquals(3, page(activity, R.id.vpMould, 1).getChildCount());
        assertEquals(Arrays.asList("SHOW", "缴费"), texts(page(activity, R.id.vpMould, 0)).subList(0, 2));
    }

    @Test
    public void shortSectionsFillTheFirstHolders() throws Exception {
        // Changes the shared store before home() launches, so the index answer carries only 3
        // items per section; freshServer after the test undoes it.
        for (JsonNode section : server.store().get("sections")) {
            ((ObjectNode) section).put("size", 3);
        }
        List<String> texts = texts(home().findViewById(R.id.vpHot));
        assertTrue(texts.containsAll(Arrays.asList("秋日银杏", "图书馆延长开放时间", "周末去哪儿玩")));
    }

    @Test
    public void tapsOpenTheirScreens() throws Exception {
        MainActivity activity = home();
        page(activity, R.id.vpMould, 0).getChildAt(0).performClick();
        // next returns the last intent the activity started and clears it, so each tap below is
        // checked on its own intent.
        Intent intent = next(activity);
        assertEquals(PlaActivityN_.class.getName(), intent.getComponent().getClassName());
        assertEquals("校园秀场", intent.getStringExtra("title"));

        hot(activity, "校园秀场").getChildAt(0).performClick();
        intent = next(activity);
        assertEquals(GallaryActivity_.class.getName(), intent.getComponent().getClassName());
        DataInforItem item = (DataInforItem) intent.getSerializableExtra("item");
        assertEquals("运动会开幕", item.getTitle());
        View gallery = Robolectric.buildActivity(GallaryActivity_.class, intent).setup().get().findViewById(R.id.pager);
        // The gallery built from this item has exactly one page.
        assertEquals(1, ((ViewPager) gallery).getAdapter().getCount());

        hot(activity, "校园新闻").getChildAt(0).performClick();
        intent = next(activity);
        assertEquals(ContentActivity_.class.getName(), intent.getComponent().getClassName());
        View content = Robolectric.buildActivity(ContentActivity_.class, intent).setup().get().findViewById(R.id.content);
        assertEquals("秋季运动会圆满落幕", ((DataInforItem) intent.getSerializableExtra("item")).getTitle());
        // Searches the whole window, so the title can be anywhere on the content screen.
        assertTrue(texts(content.getRootView()).contains("秋季运动会圆满落幕"));
    }

    @Test
    public void failedAnswerTipsAndViewErrorReloads() throws Exception {
        // Port 1 makes the index request fail, giving the "请求失败" toast and keeping the hot panel
        // hidden.
        System.setProperty("http.proxyPort", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        awaitToast("请求失败");
        assertTrue(!shown(activity.findViewById(R.id.hotPanel)));
        freshServer();
        // With the server restarted, tapping the error view must request the index again and show
        // the panel.
        click(activity, R.id.viewError);
        await(() -> shown(activity.findViewById(R.id.hotPanel)));
    }
}
