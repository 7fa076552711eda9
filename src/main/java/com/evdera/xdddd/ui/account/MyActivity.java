/*
 * Lists the user's items for the command extra. init sends the stored userid through
 * GYService.getMy with that command. The reply fills a two-line list of title and date. Tapping a
 * row opens ContentActivity with the matching item.
 */
package com.evdera.xdddd.ui.account;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evdera.xdddd.GYService;
import com.evdera.xdddd.Personal;
import com.evdera.xdddd.R;
import com.evdera.xdddd.Tip;
import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.BaseActivity;
import com.evdera.xdddd.ui.info.ContentActivity_;
import com.evdera.xdddd.ui.info.entity.DataInforItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 我的收藏/评论/发布：command 决定请求哪一种
 */
@EActivity(R.layout.activity_single_list)
public class MyActivity extends BaseActivity {

    @Extra
    String title, command;
    @ViewById
    Toolbar toolbar;
    @ViewById
    ListView list;
    @Bean
    GYService service;
    @Bean
    Personal personal;
    @Bean
    Tip tip;
    private String reqStr;
    /**
     * Kept from the last successful reply so a click can look up the item by position; it is null
     * until then, while the list has no rows to click.
     */
    private List<DataInforItem> items;

    @AfterViews
    void init() {
        setupToolbar(toolbar, title);
        // With userid 42 the request is {"userid":"42"}; a user who never logged in sends an empty
        // userid.
        reqStr = String.format("{\"userid\":\"%s\"}", personal.getUserid());
        service.getMy(command, reqStr);
    }

    @ItemClick
    void list(int position) {
        ContentActivity_.intent(this).item(items.get(position)).start();
    }

    public void onEventMainThread(ResultTmp event) {
        // Replies to other requests on the bus are skipped.
        if (!event.getReq().equals(reqStr)) {
            return;
        }
        if (event.getStatus().getSucceed() != 1) {
            tip.ShowShort(event.getStatus().getError_desc());
            return;
        }
        // The data is treated as a list of DataInforItem; positions in items and in rows match,
        // and the click handler relies on that.
        items = (List<DataInforItem>) event.getData();
        List<Map<String, String>> rows = new ArrayList<>();
        for (DataInforItem item : items) {
            Map<String, String> row = new HashMap<>();
            // Keys a and b map to text1 and text2 of the built-in two-line row.
            row.put("a", item.getTitle());
            row.put("b", item.getDate());
            rows.add(row);
        }
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"a", "b"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
