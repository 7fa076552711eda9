package com.evdera.xdddd.entity;

public class ResultPage {
    private int more;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }
}
