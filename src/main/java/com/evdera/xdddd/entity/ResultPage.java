/*
 * Paging block of a response; Jackson fills more, and it is 0 when the server omits it.
 */
package com.evdera.xdddd.entity;

public class ResultPage {
    private int more;

    public int getMore() {
        return more;
    }
}
