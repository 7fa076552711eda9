/*
 * Stores the signed-in user's id, phone, session and an education-login flag in a private
 * SharedPreferences file named personal. Getters return an empty string or false when nothing is
 * stored, and clearAll removes every key at once.
 */
package com.evdera.xdddd;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 本地保存的用户信息；保存着session即为已登录。
 */
@EBean
public class Personal {
    private static final String USERID = "userid", PHONE = "phone", SESSION = "session", EDU_LOGIN = "eduLogin";
    @RootContext
    Context context;
    private SharedPreferences sp;

    /**
     * Runs after AndroidAnnotations injects context, so sp is set before any getter or setter is
     * used.
     */
    @AfterInject
    void init() {
        sp = context.getSharedPreferences("personal", Context.MODE_PRIVATE);
    }

    public boolean isLogined() {
        // A missing session reads as the empty string, so a fresh install, or any state after
        // clearAll, reports not logged in.
        return !TextUtils.isEmpty(getSession());
    }

    public String getUserid() {
        return sp.getString(USERID, "");
    }

    public void setUserid(String userid) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        sp.edit().putString(USERID, userid).apply();
    }

    public String getPhoneNum() {
        return sp.getString(PHONE, "");
    }

    public void setPhoneNum(String phone) {
        sp.edit().putString(PHONE, phone).apply();
    }

    public String getSession() {
        return sp.getString(SESSION, "");
    }

    public void setSession(String session) {
        sp.edit().putString(SESSION, session).apply();
    }

    public boolean isEduLogin() {
        return sp.getBoolean(EDU_LOGIN, false);
    }

    public void setEduLogin(boolean eduLogin) {
        sp.edit().putBoolean(EDU_LOGIN, eduLogin).apply();
    }

    public void clearAll() {
        sp.edit().clear().apply();
    }
}
