/*
 * User profile from the server, filled by Jackson through field access. Being Serializable lets it
 * travel as an intent extra, as EditInfoActivity's profile does. LoginActivityN reads id, phone
 * and session from it, and EditInfoActivity reads nickname.
 */
package com.evdera.xdddd.ui.account.entity;

import java.io.Serializable;

public class DataProfile implements Serializable {
    private String id;
    private String phone;
    private String session;
    private String nickname;
    private int level;
    private int integral;
    private int integraltoday;
    private int ifcheck;
    private String headico;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getSession() {
        return session;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLevel() {
        return level;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIntegraltoday() {
        return integraltoday;
    }

    public int getIfcheck() {
        return ifcheck;
    }

    public String getHeadico() {
        return headico;
    }
}
