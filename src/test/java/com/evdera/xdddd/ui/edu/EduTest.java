/*
 * Tests both education screens. EduActivityN first shows "敬请期待" when the request fails, then shows
 * six module tiles after the server is restarted; clicking a module asks for the education login
 * in an inline panel and, once logged in, opens a web page. EduActivity opens EduLoginActivity for
 * each module and passes its result back before opening the module.
 */
package com.evdera.xdddd.ui.edu;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evdera.xdddd.AppTest;
import com.evdera.xdddd.GY;
import com.evdera.xdddd.Personal_;
import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.WebActivity_;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EduTest extends AppTest {

    private static List<String> modules(EduActivityN a) {
        return texts(a.findViewById(R.id.eduModuleView));
    }

    /**
     * Always the same account; only the password varies, and an empty one triggers the
     * incomplete-input toast.
     */
    private static void fill(View v, String password) {
        ((EditText) v.findViewById(R.id.account)).setText("2014001");
        ((EditText) v.findViewById(R.id.paswd)).setText(password);
    }

    private static void assertWeb(Intent i, String title, String url) {
        assertEquals(WebActivity_.class.getName(), i.getComponent().getClassName());
        assertEquals(title, i.getStringExtra("title"));
        // The expected URL is the configured site URL followed by the page path.
        assertEquals(GY.Config.getSite_url() + url, i.getStringExtra("url"));
    }

    @Test
    public void modulesAskedAgainThenOpenAfterEduAuth() throws Exception {
        // Port 1 makes the first module request fail, so the placeholder text appears.
        System.setProperty("http.proxyPort", "1");
        EduActivityN a = Robolectric.buildActivity(EduActivityN_.class).setup().get();
        Thread.sleep(1500);
        await(() -> modules(a).contains("敬请期待"));
        // After the restart, the screen must fetch the modules again without any user action for
        // the next await to pass.
        freshServer();
        await(() -> modules(a).equals(Arrays.asList("成绩查询", "课表查询", "考试安排", "图书借阅", "空闲教室", "校园卡")));
        ViewGroup rv = (ViewGroup) a.findViewById(R.id.ultimate_list);
        // Children 0 and 3 share a top edge, so at least four tiles sit in the first row.
        assertEquals(rv.getChildAt(0).getTop(), rv.getChildAt(3).getTop());
        assertTrue(rv.getChildAt(4).getTop() > 0);
        ImageView ico = (ImageView) rv.getChildAt(0).findViewById(R.id.ico);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(ico).startsWith(GY.Config.getSite_url() + "upload/edu/1/score.png"));
        View auth = a.findViewById(R.id.authView);
        Personal_ p = Personal_.getInstance_(a);
        rv.getChildAt(1).performClick();
        assertTrue(shown(auth));
        // Back is consumed while the panel is open: it closes the panel without finishing the
        // activity.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(shown(auth) || a.isFinishing());
        rv.getChildAt(1).performClick();
        fill(auth, "");
        click(a, R.id.login);
        awaitToast("请完整填写账号和密码");
        assertTrue(shown(auth) && !p.isEduLogin());
        fill(auth, "p");
        click(a, R.id.login);
        // A complete login hides the panel, shows the user panel and sets the edu login flag.
        assertTrue(!shown(auth) && shown(a.findViewById(R.id.userPanel)) && p.isEduLogin());
        // Logging in starts no activity; the module opens only on the next click.
        assertNull(next(a));
        rv.getChildAt(1).performClick();
        assertWeb(next(a), "课表查询", "html5/course.php");
    }

    /**
     * Clicks a module, runs the login activity from the intent that click started, checks the
     * empty-password toast, logs in, and hands the login's result back to a; it returns whatever a
     * starts in response.
     */
    private static Intent login(EduActivity a, int module) throws Exception {
        click(a, module);
        Intent i = next(a);
        EduLoginActivity l = Robolectric.buildActivity(EduLoginActivity_.class, i).setup().get();
        assertEquals("登录教务系统", l.getSupportActionBar().getTitle());
        View v = l.getWindow().getDecorView();
        fill(v, "");
        click(l, R.id.login);
        awaitToast("请完整填写学号和密码");
        assertFalse(l.isFinishing());
        fill(v, "p");
        click(l, R.id.login);
        // Robolectric does not deliver activity results by itself, so the result code and intent
        // are passed to a here.
        shadowOf(a).receiveResult(i, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        return next(a);
    }

    @Test
    public void oldScreenOpensModulesAfterLogin() throws Exception {
        EduActivity a = Robolectric.buildActivity(EduActivity_.class).setup().get();
        assertEquals("教务", a.getSupportActionBar().getTitle());
        // module5 sits lower than module3, so the tiles wrap onto a second row.
        assertTrue(a.findViewById(R.id.module5).getTop() > a.findViewById(R.id.module3).getTop());
        assertWeb(login(a, R.id.module1), "考试安排", "html5/examination.php");
        Intent i = login(a, R.id.module2);
        assertEquals(MyListActivity_.class.getName(), i.getComponent().getClassName());
        MyListActivity m = Robolectric.buildActivity(MyListActivity_.class, i).setup().get();
        assertEquals("成绩", m.getSupportActionBar().getTitle());
        List<String> t = texts(m.findViewById(R.id.list));
        assertEquals(14, t.size());
        // Items 5 to 7 of the flattened texts are a term header, a course and its score.
        assertEquals(Arrays.asList("2014学年\t\t第2学期", "大学英语（4艺体）", "72"), t.subList(5, 8));
    }
}
