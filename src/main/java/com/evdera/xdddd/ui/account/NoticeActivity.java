/*
 * Shows the user's notices. init sends the stored userid through GYService.getNotices. A
 * successful reply becomes a two-line list of title and content, and a failure shows the server's
 * error text.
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
import com.evdera.xdddd.ui.account.entity.DataNoticeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_single_list)
public class NoticeActivity extends BaseActivity {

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

    @AfterViews
    void init() {
        setupToolbar(toolbar, "我的消息");
        // Same request shape as in MyActivity, for example {"userid":"42"}; the string is also the
        // key for matching the reply.
        reqStr = String.format("{\"userid\":\"%s\"}", personal.getUserid());
        service.getNotices(reqStr);
    }

    public void onEventMainThread(ResultTmp event) {
        // Ignores events whose req differs, such as replies meant for other open screens.
        if (!event.getReq().equals(reqStr)) {
            return;
        }
        if (event.getStatus().getSucceed() != 1) {
            tip.ShowShort(event.getStatus().getError_desc());
            return;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        // Rows follow the order of the returned list; no item is kept, because rows have no click
        // handler.
        for (DataNoticeItem item : (List<DataNoticeItem>) event.getData()) {
            Map<String, String> row = new HashMap<>();
            row.put("a", item.getTitle());
            row.put("b", item.getContent());
            rows.add(row);
        }
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"a", "b"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
