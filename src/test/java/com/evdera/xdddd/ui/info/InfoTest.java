/*
 * Robolectric tests for the campus show wall (both the PlaActivityN and PlaActivity variants), the
 * photo editor reached through login, and the info screen with type tabs. The app's HTTP answers
 * come from data the tests can reshape through server.store(). Helpers start activities, read the
 * intent each screen launched next, and pull its "item" extra. login then pick chain into an open
 * editor that holds a chosen picture. Requests are made to fail by setting http.proxyPort to 1,
 * and assertNothingAsked treats the absence of a toast as a sign that no request went out.
 */
package com.evdera.xdddd.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.*;

import com.evdera.xdddd.*;
import com.evdera.xdddd.dbmodel.DBHelper_;
import com.evdera.xdddd.ui.account.LoginActivityN_;
import com.evdera.xdddd.ui.home.DataTest;
import com.evdera.xdddd.ui.info.adapter.SimpleAdapter;
import com.evdera.xdddd.ui.info.entity.*;
import com.evdera.xdddd.ui.picshow.GallaryActivity_;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * The test is also the thumb listener, so thumbCallbacks can record what ThumbFragment reports.
 */
public class InfoTest extends AppTest implements ThumbFragment.OnPickThumbListener {
    /**
     * Holds the callbacks in arrival order. Sources are stored as strings so both kinds of
     * callback fit in one list.
     */
    private final List<String> picked = new ArrayList<>();

    public void onPickThumb(String path) {
        picked.add(path);
    }

    public void onPickFromOther(int source) {
        picked.add("" + source);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first load has begun.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup();
    }

    /**
     * Both wall variants read their toolbar title from the "title" extra, which the tests later
     * compare against.
     */
    private static <T extends Activity> ActivityController<T> wall(Class<T> c) {
        return start(c, new Intent(getApplication(), c).putExtra("title", "校园秀场"));
    }

    private static CharSequence title(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getTitle();
    }

    /**
     * Returns the intent that activity a launched next and checks that it targets class c.
     */
    private static Intent opened(Activity a, Class<?> c) {
        Intent i = next(a);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private static DataInforItem item(Activity a, Class<?> c) {
        return (DataInforItem) opened(a, c).getSerializableExtra("item");
    }

    /**
     * Simulates a tap on the edit menu item and returns the screen it opened.
     */
    private static Intent edit(Activity a, Class<?> c) {
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        return opened(a, c);
    }

    // edit menu: login screen, then a draft for the editor
    private static Intent login(Activity wall) throws Exception {
        Activity l = start(LoginActivityN_.class, edit(wall, LoginActivityN_.class)).get();
        ((EditText) l.findViewById(R.id.account)).setText("13800000000");
        ((EditText) l.findViewById(R.id.paswd)).setText("123456");
        click(l, R.id.login);
        await(l::isFinishing);
        Intent i = edit(wall, EditShowActivity_.class);
        // A missing draftId falls back to 0 here.
        assertEquals("photo", DBHelper_.getInstance_(l).getDraft(i.getLongExtra("draftId", 0)).getCasekey());
        return i;
    }

    private static EditShowActivity pick(Intent editor, String uri) throws Exception {
        EditShowActivity e = start(EditShowActivity_.class, editor).get();
        click(e, R.id.fromMobile);
        // Answers the picker launched by fromMobile with result code -1 (Activity.RESULT_OK) and
        // the given URI as the picked picture.
        shadowOf(e).receiveResult(next(e), -1, new Intent().setData(Uri.parse(uri)));
        await(() -> true);
        return e;
    }

    private static void assertNothingAsked() throws Exception {
        // The 300 ms sleep gives a delayed load time to start. A request sent through the broken
        // proxy would then show a failure toast, which the assertion rules out.
        Thread.sleep(300);
        await(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridPagesUntilAShortOne() throws Exception {
        // Port 1 breaks the app's first load, so the failure toast must appear and the refresh
        // spinner must stop.
        System.setProperty("http.proxyPort", "1");
        PlaActivityN a = wall(PlaActivityN_.class).get();
        assertEquals("校园秀场", title(a));
        UltimateRecyclerView u = (UltimateRecyclerView) a.findViewById(R.id.uRecyclerview);
        awaitToast("请求失败");
        assertFalse(u.mSwipeRefreshLayout.isRefreshing());
        // freshServer() runs before the next refresh, which is then expected to fill all 13 items.
        freshServer();
        a.onRefresh();
        SimpleAdapter ad = (SimpleAdapter) u.mRecyclerView.getAdapter();
        await(() -> ad.getAdapterItemCount() == 13);
        assertEquals("操场晨跑", ad.getItem(12).getTitle());
        u.mRecyclerView.getChildAt(0).performClick();
        assertEquals("运动会开幕", item(a, GallaryActivity_.class).getTitle());
        // Breaks the proxy again after the full list is loaded. Scrolling to the end must then not
        // ask for another page.
        System.setProperty("http.proxyPort", "1");
        ShadowToast.reset();
        u.mRecyclerView.scrollBy(0, 900);
        assertNothingAsked();
    }

    @Test
    public void refreshReloadsDuringLoadMore() throws Exception {
        PlaActivityN a = wall(PlaActivityN_.class).get();
        SimpleAdapter ad = (SimpleAdapter) ((UltimateRecyclerView) a.findViewById(R.id.uRecyclerview)).mRecyclerView.getAdapter();
        await(() -> ad.getAdapterItemCount() == 13);
        // Edits the item nodes in place. The server builds each answer from them, so the next load
        // shows the change.
        JsonNode items = server.store().get("items");
        ((ObjectNode) items.get(12)).put("title", "新标题");
        a.loadMore(0, 0);
        // Refresh is called while a load-more is still pending and must still reload. The 13th
        // stored item (index 12) comes back first because lists are returned newest first.
        a.onRefresh();
        await(() -> "新标题".equals(ad.getItem(0).getTitle()));
        // With every casekey blank, no item matches the wall's casekey. The refresh must therefore
        // empty the adapter rather than keep the old rows.
        for (JsonNode n : items) {
            ((ObjectNode) n).put("casekey", "");
        }
        a.onRefresh();
        await(() -> ad.getAdapterItemCount() == 0);
    }

    @Test
    public void wallPagesWhileMore() throws Exception {
        PlaActivity a = wall(PlaActivity_.class).get();
        GridView g = (GridView) a.findViewById(R.id.xlist);
        await(() -> texts(g).contains("运动会开幕"));
        // Selecting row 9 nears the end of the first page and triggers the next one, bringing the
        // count to 13.
        g.setSelection(9);
        await(() -> g.getCount() == 13);
        System.setProperty("http.proxyPort", "1");
        g.setSelection(0);
        await(() -> true);
        // After the proxy is broken, scrolling back and forth over the full list must not request
        // more.
        g.setSelection(12);
        assertNothingAsked();
        g.performItemClick(null, 12, 12);
        assertEquals("操场晨跑", item(a, GallaryActivity_.class).getTitle());
    }

    @Test
    public void editorPostsAPicture() throws Exception {
        ActivityController<PlaActivity_> c = wall(PlaActivity_.class);
        EditShowActivity e = pick(login(c.get()), "content://media/7");
        assertEquals("校园秀场", title(e));
        click(e, R.id.publish);
        awaitToast("请填写内容");
        ((EditText) e.findViewById(R.id.content)).setText("新作品");
        click(e, R.id.publish);
        await(e::isFinishing);
        // Pausing and resuming makes the wall reload, so the new post must appear. Position 0
        // holds it because newer items come first.
        c.pause().resume();
        GridView g = (GridView) c.get().findViewById(R.id.xlist);
        await(() -> texts(g).contains("新作品"));
        g.performItemClick(null, 0, 0);
        assertEquals("content://media/7", item(c.get(), GallaryActivity_.class).getImgs().get(0).getUrl());
    }

    @Test
    public void thumbCallbacks() throws Exception {
        EditShowActivity e = pick(login(wall(PlaActivityN_.class).get()), "a.jpg");
        ((ThumbFragment) e.getSupportFragmentManager().findFragmentById(R.id.thumbs)).setOnPickThumbListener(this);
        ((Gallery) e.findViewById(R.id.hlist)).performItemClick(null, 0, 0);
        click(e, R.id.thumbRoot);
        click(e, R.id.fromCamera);
        click(e, R.id.fromMobile);
        // The gallery item reports its path, and thumbRoot reports a null path. fromCamera and
        // fromMobile report sources 0 and 1.
        assertEquals(Arrays.asList("a.jpg", null, "0", "1"), picked);
    }

    @Test
    public void infoTabsByType() throws Exception {
        String[] names = {"全部", "寻物", "招领"};
        // Module 7 from DataTest supplies the intent and the title this screen shows.
        Activity a = start(InfoActivity_.class, DataTest.getMoulds(getApplication()).get(7).getIntent()).get();
        assertEquals("丢三落四", title(a));
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        String[][] shown = {{"招领U盘", "招领雨伞一把", "寻找学生证"}, {"寻找学生证", "寻找黑色钱包"}, {"招领U盘", "招领雨伞一把"}};
        UltimateRecyclerView list = null;
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(i).getText());
            pager.setCurrentItem(i);
            // Each page's list is found by a tag equal to its tab name. l is a fresh local for the
            // lambda, while list keeps the last tab's list for use after the loop.
            UltimateRecyclerView l = list = (UltimateRecyclerView) pager.findViewWithTag(names[i]);
            List<String> want = Arrays.asList(shown[i]);
            await(() -> texts(l).equals(want));
        }
        // On the last tab, child 1 is "招领雨伞一把", which must open in ContentActivity_.
        list.mRecyclerView.getChildAt(1).performClick();
        assertEquals("招领雨伞一把", item(a, ContentActivity_.class).getTitle());
    }
}
