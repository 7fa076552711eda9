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

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegraltoday() {
        return integraltoday;
    }

    public void setIntegraltoday(int integraltoday) {
        this.integraltoday = integraltoday;
    }

    public int getIfcheck() {
        return ifcheck;
    }

    public void setIfcheck(int ifcheck) {
        this.ifcheck = ifcheck;
    }

    public String getHeadico() {
        return headico;
    }

    public void setHeadico(String headico) {
        this.headico = headico;
    }
}
