/*
 * Shows the "photo" case items in a two-column staggered grid with swipe refresh and load-more,
 * and opens an item in the gallery when it is tapped. init loads page 1 once; after that, only a
 * swipe or a load-more fetches again. loadDataByIndex stores the JSON request in reqStr and passes
 * it to service. onEventMainThread applies only the answer whose request equals reqStr. The end of
 * the data is detected from a page shorter than COUNT or an empty page. The edit menu item sends a
 * user who is not logged in to login; otherwise it saves a new draft and opens the editor with the
 * draft's id.
 */
package com.evdera.xdddd.ui.info;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evdera.xdddd.GYService;
import com.evdera.xdddd.Personal;
import com.evdera.xdddd.R;
import com.evdera.xdddd.Tip;
import com.evdera.xdddd.dbmodel.DBHelper;
import com.evdera.xdddd.dbmodel.DraftsEntity;
import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.BaseActivity;
import com.evdera.xdddd.ui.account.LoginActivityN_;
import com.evdera.xdddd.ui.info.adapter.SimpleAdapter;
import com.evdera.xdddd.ui.info.entity.DataInforItem;
import com.evdera.xdddd.ui.picshow.GallaryActivity_;
import com.evdera.xdddd.utils.Utils;
import com.evdera.xdddd.view.ItemClickSupport;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pla_new)
public class PlaActivityN extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.OnLoadMoreListener {

	@ViewById
	UltimateRecyclerView uRecyclerview;
	@ViewById
	Toolbar toolbar;

	@Bean
	GYService service;
	@Bean
	Tip tip;
	@Bean
	DBHelper dbHelper;
	@Bean
	Personal personal;
	@Extra
	String title;

	private int type;
	private static final int COUNT = 10;
	private static final int TYPE = 0;
	/**
	 * Last page that was applied with items; load-more requests the next one.
	 */
	private int currentPageIndex;
	/**
	 * True from sending a request until the answer matching reqStr arrives.
	 */
	private boolean isLoading;
	/**
	 * Page of the request in flight, used by the answer to decide between clearing and appending.
	 */
	private int loadIndex;
	private static final String FORMAT_REQUEST_INFO = "{\"userid\":\"%s\",\"casekey\":\"%s\",\"page\":%d,\"count\":%d,\"type\":%d}";

	private SimpleAdapter viewAdapter = null;
	/**
	 * The latest request; answers for any other request string are ignored.
	 */
	private String reqStr;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_edit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		int id = item.getItemId();

		if (id == R.id.action_edit) {
			if(!personal.isLogined()){
				startActivity(LoginActivityN_.intent(context).get());
			}else{
				// The draft holds casekey "photo", the page title, an empty "[]" column list and
				// the current time; its saved id goes to the editor.
				DraftsEntity de = new DraftsEntity();
				de.setCasekey("photo");
				de.setCaseName(title);
				de.setColumn("[]");
				de.setDate(System.currentTimeMillis());
				long draftId = dbHelper.saveDraft(de);
				startActivity(EditShowActivity_.intent(this).draftId(draftId).get());
			}
		} else {
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	@AfterViews
	void init() {
		toolbar.setTitle(title);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.mipmap.ic_action_previous_item);
		toolbar.setNavigationOnClickListener(navClicked);
		ArrayList<DataInforItem> datas = new ArrayList<>();
		viewAdapter = new SimpleAdapter(datas);
		
		// Two columns, scrolling vertically.
		uRecyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		uRecyclerview.enableDefaultSwipeRefresh(true);
		uRecyclerview.enableLoadmore();
		uRecyclerview.setAdapter(viewAdapter);
		uRecyclerview.addItemDecoration(new SpacesItemDecoration(Utils.px2dip(this, 4)));
		uRecyclerview.setDefaultOnRefreshListener(this);
		uRecyclerview.setOnLoadMoreListener(this);

		// Item taps are attached to the inner mRecyclerView through ItemClickSupport.
		ItemClickSupport itemClick = ItemClickSupport.addTo(uRecyclerview.mRecyclerView);
		itemClick.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerView parent, View view, int position, long id) {
				DataInforItem infoItem = viewAdapter.getItem(position);
				// A tap is ignored when the adapter returns no item for that position.
				if (infoItem != null) {
					startActivity(GallaryActivity_.intent(context).item(infoItem).get());
				}
			}
		});

		// Shows the spinner and fetches page 1 directly, because the spinner is not started by a
		// user swipe here.
		uRecyclerview.setRefreshing(true);
		loadDataByIndex(1);
	}

	@Override
	public void onRefresh() {
		// While a first-page request is in flight, the refresh is ignored and its answer stops the
		// spinner. A refresh during load-more replaces it, so the load-more answer is dropped.
		if (!isLoading || loadIndex != 1) {
			loadDataByIndex(1);
		}
	}

	@Override
	public void loadMore(int itemsCount, int maxLastVisiblePosition) {
		// A load-more while a request is pending is ignored.
		if (!isLoading) {
			loadDataByIndex(currentPageIndex + 1);
		}
	}

	protected void loadDataByIndex(int index) {
		isLoading = true;
		loadIndex = index;
		String userid = personal.getUserid();
		// Same JSON as the list view; for example page 3 gives "page":3,"count":10,"type":0, with
		// "0" as the userid when the user id is empty.
		reqStr = String.format(FORMAT_REQUEST_INFO, TextUtils.isEmpty(userid)?"0":userid, "photo", index, COUNT, TYPE);
		service.getInformation(reqStr);
	}
	
	public void onEventMainThread(ResultTmp<List<DataInforItem>> rlt) {
		if(rlt.getReq().equals(reqStr)){
			isLoading = false;
			// One call clears the spinner for either kind of request.
			uRecyclerview.setRefreshing(false);
			if (rlt.getStatus().getSucceed() == 1) {
				List<DataInforItem> l = rlt.getData();
				if (l != null && l.size() != 0) {
					// Load-more is re-enabled only when page 1 returns items. Later pages append.
					if (loadIndex == 1) {
						viewAdapter.clear();
						uRecyclerview.reenableLoadmore();
					}
					// With COUNT 10, a page of 7 items disables load-more; a full page of 10
					// leaves it on, and if the following page comes back empty the else branch
					// disables it.
					if (l.size() < COUNT) {
						// 已是最后一页
						uRecyclerview.disableLoadmore();
					}
					for (DataInforItem item : l) {
						// Inserting at the current item count appends the items in the order the
						// server returned them.
						viewAdapter.insert(item, viewAdapter.getAdapterItemCount());
					}
					// Advances only when items arrived, so an empty page leaves the next request
					// number unchanged.
					currentPageIndex = loadIndex;
				} else {
					// 无更多数据；空的第一页清掉旧的项
					if (loadIndex == 1) {
						viewAdapter.clear();
					}
					uRecyclerview.disableLoadmore();
				}
			} else {
				// On failure the grid is left as it is, and the error text is shown.
				tip.ShowShort(rlt.getStatus().getError_desc());
			}
		}
	}
	
}
