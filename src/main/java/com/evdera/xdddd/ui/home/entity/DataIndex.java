/*
 * Case name plus its list of info items; with no constructor or setters, both fields stay null
 * unless something sets them reflectively.
 */
package com.evdera.xdddd.ui.home.entity;

import com.evdera.xdddd.ui.info.entity.DataInforItem;
import java.util.ArrayList;

public class DataIndex {
    private String casename;
    private ArrayList<DataInforItem> list;

    public String getCasename() {
        return casename;
    }

    public ArrayList<DataInforItem> getList() {
        return list;
    }
}
