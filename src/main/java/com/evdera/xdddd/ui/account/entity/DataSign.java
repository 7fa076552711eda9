/*
 * Sign-in reply data holding the points value integral, which is 0 when the server omits it.
 */
package com.evdera.xdddd.ui.account.entity;

public class DataSign {
    private int integral;

    public int getIntegral() {
        return integral;
    }
}
