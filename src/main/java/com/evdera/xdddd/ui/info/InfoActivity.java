/*
 * Shows one paged list per ColumnItem from the subColum extra, each as a ViewPager page with its
 * own tab, and hides the tab strip when there is a single column. Each Column builds its own
 * UltimateRecyclerView, loads page 1 on creation and asks GYService for pages of COUNT items with
 * its own JSON request. Every ResultTmp reaching the activity is offered to all columns, and each
 * column acts only on the answer whose request string equals its latest reqStr. Tapping an item
 * opens ContentActivity for it.
 */
package com.evdera.xdddd.ui.info;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.evdera.xdddd.GYService;
import com.evdera.xdddd.Personal;
import com.evdera.xdddd.R;
import com.evdera.xdddd.Tip;
import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.BaseActivity;
import com.evdera.xdddd.ui.adapter.VpAdapter;
import com.evdera.xdddd.ui.info.adapter.SimpleAdapter;
import com.evdera.xdddd.ui.info.entity.ColumnItem;
import com.evdera.xdddd.ui.info.entity.DataInforItem;
import com.evdera.xdddd.view.ItemClickSupport;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 资讯列表：每个栏目一个tab，每个tab与照片墙一样分页加载
 */
@EActivity(R.layout.activity_info)
public class InfoActivity extends BaseActivity {
    /**
     * Page size; a page with fewer than COUNT items marks the end and turns load-more off.
     */
    private static final int COUNT = 10;
    /**
     * Fields in order are userid, casekey, page, count and type; e.g. an empty user id, key k1,
     * page 2 and index 3 give {"userid":"0","casekey":"k1","page":2,"count":10,"type":3}.
     */
    private static final String FORMAT_REQUEST_INFO = "{\"userid\":\"%s\",\"casekey\":\"%s\",\"page\":%d,\"count\":%d,\"type\":%d}";

    @ViewById
    Toolbar toolbar;
    @ViewById
    TabLayout tabs;
    @ViewById
    ViewPager pager;
    @Bean
    GYService service;
    @Bean
    Personal personal;
    @Bean
    Tip tip;
    @Extra
    String title;
    @Extra
    ArrayList<ColumnItem> subColum;

    /**
     * Columns in subColum order, matching pager positions one to one.
     */
    private final ArrayList<Column> columns = new ArrayList<>();

    @AfterViews
    void init() {
        setupToolbar(toolbar, title);
        ArrayList<View> pages = new ArrayList<>();
        // subColum must not be null; an empty list leaves an empty pager with hidden tabs.
        for (ColumnItem item : subColum) {
            Column column = new Column(item);
            columns.add(column);
            pages.add(column.list);
        }
        VpAdapter adapter = new VpAdapter();
        adapter.setList(pages);
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        tabs.setVisibility(subColum.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public void onEventMainThread(ResultTmp rlt) {
        // Each column compares the answer with its own reqStr, so only the column that sent that
        // request reacts.
        for (Column column : columns) {
            column.onResult(rlt);
        }
    }

    /**
     * 一个栏目的列表，分页方式同PlaActivityN
     */
    class Column implements SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.OnLoadMoreListener {
        final ColumnItem item;
        final UltimateRecyclerView list = new UltimateRecyclerView(context);
        final SimpleAdapter adapter = new SimpleAdapter(new ArrayList<DataInforItem>());
        /**
         * Set by every request and cleared only when the matching answer arrives, whether it
         * succeeded or failed.
         */
        private boolean isLoading;
        /**
         * currentPageIndex is the last page that brought items; loadIndex is the page of the
         * request in flight or last answered.
         */
        private int currentPageIndex, loadIndex;
        /**
         * Request string of the latest load; answers to older requests no longer match it and are
         * dropped.
         */
        private String reqStr;

        Column(ColumnItem item) {
            this.item = item;
            list.setTag(item.getName());
            list.setLayoutManager(new LinearLayoutManager(context));
            list.enableDefaultSwipeRefresh(true);
            list.enableLoadmore();
            list.setAdapter(adapter);
            list.setDefaultOnRefreshListener(this);
            list.setOnLoadMoreListener(this);
            // Taps go through the inner RecyclerView; getItem returns null for a position past the
            // items, so such taps are ignored.
            ItemClickSupport.addTo(list.mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position, long id) {
                    DataInforItem infoItem = adapter.getItem(position);
                    if (infoItem != null) {
                        startActivity(ContentActivity_.intent(context).item(infoItem).get());
                    }
                }
            });
            // The first page is requested as soon as the column is built, before the pager is set
            // up.
            loadDataByIndex(1);
        }

        @Override
        public void onRefresh() {
            // A refresh replaces an in-flight load-more; that answer is then dropped.
            if (!isLoading || loadIndex != 1) {
                // Skipped only while page 1 itself is in flight, so repeated pulls send no
                // duplicate request.
                loadDataByIndex(1);
            }
        }

        @Override
        public void loadMore(int itemsCount, int maxLastVisiblePosition) {
            // Load-more waits while any request, a refresh included, is in flight, so it never
            // replaces a refresh.
            if (!isLoading) {
                // Asks for the page after the last one that returned items, e.g. page 3 after
                // pages 1 and 2 arrived.
                loadDataByIndex(currentPageIndex + 1);
            }
        }

        void loadDataByIndex(int index) {
            isLoading = true;
            loadIndex = index;
            String userid = personal.getUserid();
            // An empty user id is sent as "0", and the column's index is sent as the type.
            reqStr = String.format(FORMAT_REQUEST_INFO, TextUtils.isEmpty(userid) ? "0" : userid, item.getKey(), index, COUNT, item.getIndex());
            service.getInformation(reqStr);
        }

        void onResult(ResultTmp rlt) {
            // Drops answers meant for other columns and for superseded requests of this column.
            if (!rlt.getReq().equals(reqStr)) {
                return;
            }
            isLoading = false;
            // The refresh spinner stops on failures too.
            list.setRefreshing(false);
            if (rlt.getStatus().getSucceed() != 1) {
                tip.ShowShort(rlt.getStatus().getError_desc());
                return;
            }
            List<DataInforItem> l = (List<DataInforItem>) rlt.getData();
            // Page 1 replaces the list and re-enables load-more, which an earlier short page may
            // have turned off.
            if (loadIndex == 1) {
                adapter.clear();
                list.reenableLoadmore();
            }
            // A null or short page ends paging, e.g. 7 items with COUNT 10; a full page of 10
            // keeps load-more on.
            if (l == null || l.size() < COUNT) {
                list.disableLoadmore();
            }
            // currentPageIndex advances only when items arrive, so an empty page leaves it
            // unchanged.
            if (l != null && l.size() != 0) {
                for (DataInforItem infoItem : l) {
                    // Each item is appended at the current end, position getAdapterItemCount().
                    adapter.insert(infoItem, adapter.getAdapterItemCount());
                }
                currentPageIndex = loadIndex;
            }
        }
    }
}
