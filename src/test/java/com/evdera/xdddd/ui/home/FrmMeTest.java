/*
 * Tests the "我" tab. Each test logs out, which starts the login screen, logs in through it and
 * hands the result back to MainActivity, then checks the profile, level, points and push binding.
 * It also covers signing in for points once a day, an expired session, editing the nickname, the
 * favourites list, and login with an empty or wrong password.
 */
package com.evdera.xdddd.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdera.xdddd.AppTest;
import com.evdera.xdddd.Personal_;
import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.MainActivity;
import com.evdera.xdddd.ui.MainActivity_;
import com.evdera.xdddd.ui.account.EditInfoActivity_;
import com.evdera.xdddd.ui.account.LoginActivityN_;
import com.evdera.xdddd.ui.account.MyActivity_;
import com.evdera.xdddd.ui.info.entity.DataInforItem;
import com.evdera.xdddd.utils.baidu.BDUtils;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FrmMeTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The resource id behind the left compound drawable of the signature view tells whether
     * today's sign-in is done.
     */
    private int icon() {
        return shadowOf(((TextView) main.findViewById(R.id.signature)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static Activity run(Class<? extends Activity> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static Activity login(Intent i, String psw) {
        // Fills a fixed phone number and the given password, then clicks login and idles the
        // looper.
        Activity a = run(LoginActivityN_.class, i);
        ((EditText) a.findViewById(R.id.account)).setText("13800000000");
        ((EditText) a.findViewById(R.id.paswd)).setText(psw);
        click(a, R.id.login);
        return a;
    }

    // 启动的界面结束后把结果交回launcher
    private void back(Intent i, Activity a) throws Exception {
        // Waits for the launched screen to finish before its result code is taken.
        await(a::isFinishing);
        // The result intent is passed as null; only the result code is used.
        shadowOf(main).receiveResult(i, shadowOf(a).getResultCode(), null);
    }

    // 打开"我"的tab并退出，返回登录界面的Intent
    private Intent logout() {
        // Sets the bind flag first so the check after logout proves that logout clears it.
        BDUtils.setBindByServer(app, true);
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        assertFalse(shown(main.findViewById(R.id.fullCover)));
        click(main, R.id.logout);
        assertFalse(BDUtils.isBindByServer(app));
        // The intent that logout started, used to launch the login screen.
        return next(main);
    }

    private void loggedIn() throws Exception {
        Intent i = logout();
        back(i, login(i, "123456"));
        // The nickname and a hidden full cover show that the profile loaded after login.
        await(() -> "小明".equals(text(R.id.nickNm)) && !shown(main.findViewById(R.id.fullCover)));
    }

    @Test
    public void loginLoadsProfileAndBinds() throws Exception {
        loggedIn();
        assertEquals(Arrays.asList("Lv.3", "120积分"), Arrays.asList(text(R.id.level), text(R.id.integral)));
        assertEquals(R.mipmap.personal_unsing, icon());
        assertEquals("13800000000", Personal_.getInstance_(app).getPhoneNum());
        assertEquals("1", Personal_.getInstance_(app).getUserid());
        // Binding is set again in the background after login, so it is awaited rather than
        // asserted at once.
        await(() -> BDUtils.isBindByServer(app));
    }

    @Test
    public void signAddsPointsOnce() throws Exception {
        loggedIn();
        click(main, R.id.signatureBtn);
        // Signing in adds 5 points, from 120 to 125, and switches the icon to the signed one.
        await(() -> "125积分".equals(text(R.id.integral)) && !shown(main.findViewById(R.id.fullCover)));
        assertEquals(R.mipmap.personal_sing, icon());
        click(main, R.id.signatureBtn);
        // A second sign-in the same day only shows a toast, and the cover stays hidden.
        assertEquals("今日已经领取积分！", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(main.findViewById(R.id.fullCover)));
    }

    @Test
    public void signWithoutProfileShowsTodaysPoints() throws Exception {
        loggedIn();
        ((ObjectNode) server.store().get("users").get(0)).put("session", "");
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        awaitToast("登录已过期，请重新登录");
        // reset clears the recorded toasts, so the awaitToast below needs a new toast raised by
        // the sign tap.
        ShadowToast.reset();
        click(main, R.id.signatureBtn);
        // Without a profile the points line shows only today's 5 points.
        await(() -> "5积分".equals(text(R.id.integral)));
        awaitToast("登录已过期，请重新登录");
    }

    @Test
    public void editedNicknameIsShown() throws Exception {
        loggedIn();
        click(main, R.id.editInfo);
        Intent i = next(main);
        Activity a = run(EditInfoActivity_.class, i);
        EditText nick = (EditText) a.findViewById(R.id.nickname);
        assertEquals("小明", nick.getText().toString());
        nick.setText("小红");
        click(a, R.id.save);
        // Saving finishes the edit screen; passing its result back makes the tab reload the
        // nickname.
        back(i, a);
        await(() -> "小红".equals(text(R.id.nickNm)));
    }

    @Test
    public void myListOpensItems() throws Exception {
        loggedIn();
        click(main, R.id.mylike);
        Intent i = next(main);
        assertEquals("我的收藏", i.getStringExtra("title"));
        Activity a = run(MyActivity_.class, i);
        ListView list = (ListView) a.findViewById(R.id.list);
        // The list fills in the background, so it waits for both rows.
        await(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("樱花大道", "2026-11-03 11:00", "学校召开新学期工作会议", "2026-11-14 10:00"), texts(list));
        // performItemClick goes through the list's item-click listener, which opens the item.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("樱花大道", ((DataInforItem) next(a).getSerializableExtra("item")).getTitle());
    }

    @Test
    public void emptyOrWrongPasswordIsTipped() throws Exception {
        Activity a = login(logout(), "");
        // An empty password is rejected at once, without a request.
        assertEquals("请填写手机号和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.paswd)).setText("654321");
        click(a, R.id.login);
        awaitToast("手机号或密码错误");
        // Two toasts in total: the empty-password one and the wrong-password one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing() || Personal_.getInstance_(app).isLogined());
    }
}
