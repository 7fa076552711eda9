/*
 * Home tab: it builds an ad carousel, a two-page grid of feature modules and a three-page
 * hot-topic pager once views are bound, then fills them from a single index request. loadData
 * sends a JSON body keyed by the user id and keeps it in reqStr. The matching reply arrives in
 * onEventMainThread, which accepts exactly three sections and hands them by position to the
 * showcase grid, the campus list and the forum list. Setup methods create the holders, and update
 * methods fill those same holders in place. updateForShow loads on first show and again when the
 * login state has changed, and pull-to-refresh also calls loadData.
 */
package com.evdera.xdddd.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evdera.xdddd.GYService;
import com.evdera.xdddd.Personal;
import com.evdera.xdddd.R;
import com.evdera.xdddd.Tip;
import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.BaseFragment;
import com.evdera.xdddd.ui.adapter.VpAdapter;
import com.evdera.xdddd.ui.home.entity.DataAD;
import com.evdera.xdddd.ui.home.entity.DataIndex;
import com.evdera.xdddd.ui.home.entity.HolderClickListener;
import com.evdera.xdddd.ui.home.entity.Mould;
import com.evdera.xdddd.ui.home.entity.NewsHolder;
import com.evdera.xdddd.ui.home.entity.ShowHolder;
import com.evdera.xdddd.ui.info.ContentActivity_;
import com.evdera.xdddd.ui.info.entity.DataInforItem;
import com.evdera.xdddd.ui.picshow.GallaryActivity_;
import com.evdera.xdddd.ui.picshow.bean.ImgBaseInfo;
import com.evdera.xdddd.utils.Utils;
import com.evdera.xdddd.utils.view.CircleIndicator;
import com.evdera.xdddd.utils.view.SquareView;
import com.evdera.xdddd.view.ModuleItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;

/**
 * 首页 Fragment
 */
@EFragment(R.layout.fragment_home)
public class FrmHome extends BaseFragment implements OnTabChangeListener, SquareView.OnItemClickedListener {

    @ViewById
    TabLayout hotTabs;//热点tab
    @ViewById
    ViewPager vpAd,//广告轮播
            vpMould,//功能模块
            vpHot;//热点tab
    @ViewById
    CircleIndicator indicatorAd,//广告轮播指示器
            indicatorMould;//功能模块指示器
    @ViewById
    View adPanel,//广告轮播整体容器
            viewLoading,
            hotPanel;//热点tab整体容器
    @ViewById
    ScrollView scrollView;
    @ViewById
    SwipeRefreshLayout swiper;//下啦刷新
    @Bean
    GYService service;
    @Bean
    Personal personal;
    @Bean
    Tip tip;

    /**
     * Login state read once in initData; updateForShow compares the current state against it to
     * decide on a reload.
     */
    private boolean isLogin;
    /**
     * Sections from the last matching index reply, stored even when the status is a failure. It is
     * null until the first reply arrives, which both the scroll listener and updateForShow test.
     */
    private List<DataIndex> datas;
    /**
     * Number of showcase cards built in setupTab1, and the cap on how many showcase items are
     * displayed.
     */
    private final static int NUM_SHOW = 6;
    /**
     * Body of the latest index request; replies carrying a different request string are ignored.
     */
    private String reqStr;
    private VpAdapter picAdapter,//轮播图适配
            hotspotAdapter;//热点tab适配
    private SquareView sv;//展示tab
    private ArrayList<ShowHolder> showHolders;//展示模块holder
    private ViewGroup viewSchool,//校园tab
            viewForum;//论坛tab
    private ArrayList<NewsHolder> newsHolders1,//校园holders
            newsHolders2;//论坛holders

    /**
     * Order matters: initData creates the adapters, holder lists, grid and news pages that every
     * later setup call uses.
     */
    @AfterViews
    void init() {
        initData();
        setupSwiper();
        setupAD();
        setupMould();
        setupHotspot();
    }

    @Click
    void viewErrorClicked() {//加载失败，点击重试
        loadData();
    }

    private void loadData() {//主界面数据请求
        // For user id 42 this gives {"userid":"42"}, and that exact string is later matched
        // against event.getReq().
        reqStr = String.format("{\"userid\":\"%s\"}", personal.getUserid());
        service.getIndex(reqStr);
    }

    private void initData() {
        isLogin = personal.isLogined();
        showHolders = new ArrayList<ShowHolder>();
        newsHolders1 = new ArrayList<NewsHolder>();
        newsHolders2 = new ArrayList<NewsHolder>();
        picAdapter = new VpAdapter();
        hotspotAdapter = new VpAdapter();
        // Two-column grid used as the first hot page; setupTab1 adds its cards.
        sv = new SquareView(activity);
        sv.setColumns(2);
        sv.setWHscale(0.7f);
        sv.setPadding(Utils.dip2px(activity, 8), Utils.dip2px(activity, 8));
        // Both news pages inflate the same layout. setupTabOther wraps each direct child in a
        // holder, so each page gets one holder per child of that layout.
        viewSchool = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.view_school_news, null);
        viewForum = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.view_school_news, null);
    }

    /**
     * 设置下啦刷新，同时处理与scrollView的touch事件
     */
    private void setupSwiper() {
        // Pull-to-refresh is enabled only while nothing has loaded and the scroll view is at the
        // top. Once datas is set, every scroll disables it.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (datas == null) {
                    swiper.setEnabled(scrollView.getScrollY() == 0);
                } else {
                    swiper.setEnabled(false);
                }
            }
        });
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * 设置功能模块
     */
    private void setupMould() {
        List<Mould> ms = DataTest.getMoulds(activity);
        ArrayList<View> moulds = new ArrayList<>();
        SquareView sv1 = new SquareView(activity),
                sv2 = new SquareView(activity);
        int padding = Utils.dip2px(activity, 12);
        sv1.setColumns(4);
        sv1.setPadding(padding, 0);
        sv1.setOnItemClickedListener(this);
        sv2.setColumns(4);
        sv2.setPadding(padding, 0);
        sv2.setOnItemClickedListener(this);
        // The first eight modules fill page one and the rest fill page two. With 11 modules,
        // indexes 0–7 go to sv1 and 8–10 go to sv2. Any modules past the sixteenth also go to sv2.
        for (int j = 0; j < ms.size(); j++) {
            ModuleItem v = new ModuleItem(activity);
            v.setModuleIcon(ms.get(j).getPicresid());
            v.setModuleNm(ms.get(j).getTitle());
            v.setTag(ms.get(j));
            if (j < 8) {
                sv1.addView(v);
            } else {
                sv2.addView(v);
            }
        }
        moulds.add(sv1);
        moulds.add(sv2);
        final VpAdapter mouldAdapter = new VpAdapter();
        mouldAdapter.setList(moulds);
        vpMould.setAdapter(mouldAdapter);
        indicatorMould.setViewPager(vpMould);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The pager gets an explicit size: the full screen width and the first grid's height.
        vpMould.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, sv1.getSVHeight()));
    }

    /**
     * 广告轮播
     */
    private void setupAD() {
        // The panel stays hidden until updateAD receives at least one ad.
        adPanel.setVisibility(View.GONE);
        vpAd.setAdapter(picAdapter);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The integer division runs first. A width of 1080 gives 1080/8 = 135, times 3 = 405 px. A
        // width of 1000 gives 125 × 3 = 375 px.
        int vpHeight = screenWidth / 8 * 3;
        vpAd.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, vpHeight));
    }

    private void updateAD(List<DataAD> ads) {
        // A null or empty list only hides the panel and leaves the earlier images in the adapter.
        if (ads == null || ads.size() == 0) {
            adPanel.setVisibility(View.GONE);
        } else {
            ArrayList<View> images = new ArrayList<View>();
            for (int i = 0; i < ads.size(); i++) {
                ImageView v = new ImageView(activity);
                v.setScaleType(ImageView.ScaleType.FIT_XY);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                v.setImageResource(ads.get(i).getPicresid());
                images.add(v);
            }
            picAdapter.setList(images);
            indicatorAd.setViewPager(vpAd);
            adPanel.setVisibility(View.VISIBLE);
        }
    }

    private void setupTab1(ArrayList<ShowHolder> holders) {
        // Builds NUM_SHOW (6) cards into sv, with one holder per card. Clicking a holder that has
        // an item opens the gallery for that item.
        for (int i = 0; i < NUM_SHOW; i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_show, null);
            holders.add(new ShowHolder(view).setListener(new HolderClickListener() {
                @Override
                public void onHolderItemClicked(DataInforItem item) {
                    if (item != null) {
                        startActivity(GallaryActivity_.intent(activity).item(item).get());
                    }
                }
            }));
            sv.addView(view);
        }
    }

    /**
     * A shorter list fills the first holders only; extra items are not shown. The loading view is
     * hidden only when a list is present.
     */
    private void updateTab1(DataIndex show) {
        ArrayList<DataInforItem> shows = show.getList();
        if (shows != null) {
            for (int i = 0; i < NUM_SHOW && i < shows.size(); i++) {
                showHolders.get(i).setData(shows.get(i));
            }
            viewLoading.setVisibility(View.GONE);
        }
    }

    private void setupTabOther(ViewGroup newsView, ArrayList<NewsHolder> holders) {
        // The holder count equals the page's child count. Clicking a filled holder opens the
        // content screen for its item.
        int childCount = newsView.getChildCount();
        View view;
        for (int i = 0; i < childCount; i++) {
            view = newsView.getChildAt(i);
            holders.add(new NewsHolder(view).setListener(new HolderClickListener() {
                @Override
                public void onHolderItemClicked(DataInforItem item) {
                    if (item != null) {
                        startActivity(ContentActivity_.intent(activity).item(item).get());
                    }
                }
            }));
        }
    }

    /**
     * A shorter list fills the first holders only; extra items are not shown.
     */
    private void updateTabOther(DataIndex data, ArrayList<NewsHolder> holders) {
        ArrayList<DataInforItem> items = data.getList();
        if (items != null) {
            for (int i = 0; i < holders.size() && i < items.size(); i++) {
                holders.get(i).setData(items.get(i));
            }
        }
    }

    /**
     * 热点tab
     */
    private void setupHotspot() {
        ArrayList<View> hots = new ArrayList<View>();
        //展示
        setupTab1(showHolders);
        hots.add(sv);
        //校园
        setupTabOther(viewSchool, newsHolders1);
        hots.add(viewSchool);
        //论坛
        setupTabOther(viewForum, newsHolders2);
        hots.add(viewForum);

        hotspotAdapter.setList(hots);
        // A limit of 3 keeps all three pages attached, so their holders stay bound when tabs
        // switch.
        vpHot.setOffscreenPageLimit(3);
        vpHot.setAdapter(hotspotAdapter);
        hotTabs.setupWithViewPager(vpHot);

        hotTabs.getTabAt(0).select();
        //第二个tab使用自定义布局
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.tab_layout, hotTabs, false);
        TextView tabTextView = (TextView) relativeLayout.findViewById(R.id.tab_title);
        TabLayout.Tab tab = hotTabs.getTabAt(1);
        tabTextView.setText(tab.getText());
        tab.setCustomView(relativeLayout);
    }

    /**
     * Tags are put on the three pages before the tabs are rebuilt from the pager, in showcase,
     * campus, forum order. The rebuilt second tab gets its custom layout again.
     */
    private void updateHotspotTab(String[] tags) {
        // The assert runs only when assertions are enabled; the caller has already required three
        // sections.
        assert tags.length == 3;
        sv.setTag(tags[0]);
        viewSchool.setTag(tags[1]);
        viewForum.setTag(tags[2]);
        hotPanel.setVisibility(View.VISIBLE);
        hotTabs.setupWithViewPager(vpHot);
        View tabView = LayoutInflater.from(activity).inflate(R.layout.tab_layout, hotTabs, false);
        ((TextView) tabView.findViewById(R.id.tab_title)).setText(tags[1]);
        hotTabs.getTabAt(1).setCustomView(tabView);

        hotTabs.getTabAt(0).select();
    }

    /**
     * Parses each item's photo field as a JSON array of ImgBaseInfo. An item whose text fails to
     * parse gets null images, and the loop continues with the next item.
     */
    private void parseImgs(List<DataInforItem> data) {
        ObjectMapper objectMapper = new ObjectMapper();
        // The parametric type is built once and reused for every item.
        JavaType type = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, ImgBaseInfo.class);
        for (DataInforItem item : data) {
            try {
                ArrayList<ImgBaseInfo> lst = objectMapper.readValue(item.getPhoto(), type);
                item.setImgs(lst);
            } catch (Exception e) {
                item.setImgs(null);
            }
        }
    }

    @Override
    public void OnItemClicked(int position, View view) {
        // Only module tiles respond; their Mould was stored as the view tag in setupMould.
        if (view instanceof ModuleItem) {
            // The Mould was stored as the tag in setupMould. A tile with no Mould, or a Mould with
            // no intent, does nothing.
            Mould mould = (Mould) view.getTag();
            if (mould != null && mould.getIntent() != null) {
                startActivity(mould.getIntent());
            }
        }
    }

    public void onEventMainThread(ResultTmp<List<DataIndex>> event) {
        // Only the reply to the latest request string is handled; replies to older requests are
        // dropped.
        if (reqStr.equals(event.getReq())) {
            swiper.setRefreshing(false);
            datas = event.getData();
            // Success needs status 1 and exactly three sections. Any other result, including a
            // successful reply with two sections, shows the failure toast.
            if (event.getStatus().getSucceed() == 1 && datas.size() == 3) {
                swiper.setEnabled(false);
                String[] tags = new String[]{datas.get(0).getCasename(), datas.get(1).getCasename(), datas.get(2).getCasename()};
                // Image JSON is parsed only for the showcase section, and only when that section
                // has items.
                if (datas.get(0).getList() != null
                        && datas.get(0).getList().size() != 0) {
                    parseImgs(datas.get(0).getList());
                }
                // The carousel is filled from DataTest.getADs rather than from the reply.
                updateAD(DataTest.getADs());
                updateHotspotTab(tags);
                updateTab1(datas.get(0));
                updateTabOther(datas.get(1), newsHolders1);
                updateTabOther(datas.get(2), newsHolders2);
            } else {
                tip.ShowShort("请求失败");
            }
        }
    }

    @Override
    public void updateForShow() {
        if (datas == null) {
            // Nothing has loaded yet, so the refresh spinner is turned on and the request is sent
            // from the swiper's message queue rather than inline.
            swiper.post(new Runnable() {
                @Override
                public void run() {
                    swiper.setRefreshing(true);
                    loadData();
                }
            });
        } else if (personal.isLogined() != isLogin) {
            loadData();
        }
    }
}
