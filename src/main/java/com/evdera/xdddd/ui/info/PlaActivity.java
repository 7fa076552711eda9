/*
 * Shows the "photo" case items in a pull-to-refresh, load-more list and opens an item in the
 * gallery when it is tapped. Each resume starts a refresh. onRefresh and onLoadMore call
 * loadDataByIndex, which stores the JSON request in reqStr and passes it to service. Answers
 * arrive in onEventMainThread, and only the answer whose request equals reqStr is applied. The
 * edit menu item sends a user who is not logged in to login; otherwise it saves a new draft and
 * opens the editor with the draft's id.
 */
package com.evdera.xdddd.ui.info;

import android.graphics.Color;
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
import com.evdera.xdddd.entity.ResultPage;
import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.BaseActivity;
import com.evdera.xdddd.ui.account.LoginActivityN_;
import com.evdera.xdddd.ui.info.adapter.StaggeredAdapter;
import com.evdera.xdddd.ui.info.entity.DataInforItem;
import com.evdera.xdddd.ui.picshow.GallaryActivity_;
import com.evdera.xdddd.utils.view.pla.PLA_AdapterView;
import com.evdera.xdddd.utils.view.xlist.XMultiColumnListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pla)
public class PlaActivity extends BaseActivity implements XMultiColumnListView.IXListViewListener{

	@ViewById
	XMultiColumnListView xlist;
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
	/**
	 * Page size written into every request.
	 */
	private static final int COUNT = 10;
	private static final int TYPE = 0;
	/**
	 * Last page that was applied with items; load-more asks for the page after it.
	 */
	private int currentPageIndex;
	/**
	 * True from sending a request until its matching answer arrives.
	 */
	private boolean isLoading;
	/**
	 * Page number of the request in flight, used by the answer to choose between replacing and
	 * appending.
	 */
	private int loadIndex;
	/**
	 * For user "42" and page 2 this gives
	 * {"userid":"42","casekey":"photo","page":2,"count":10,"type":0}.
	 */
	private static final String FORMAT_REQUEST_INFO = "{\"userid\":\"%s\",\"casekey\":\"%s\",\"page\":%d,\"count\":%d,\"type\":%d}";

	private ArrayList<DataInforItem> informationItems;
	private StaggeredAdapter mAdapter = null;
	/**
	 * The latest request string; an answer whose request differs from it is ignored.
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
		// Stays true when the edit item is handled here.
		boolean ret = true;
		int id = item.getItemId();

		if (id == R.id.action_edit) {
			if(!personal.isLogined()){
				startActivity(LoginActivityN_.intent(context).get());
			}else{
				// The new draft gets casekey "photo", the page title as its name, an empty "[]"
				// column list and the current time; the id that saveDraft returns is passed to the
				// editor.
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
	void init(){
		toolbar.setTitle(title);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.mipmap.ic_action_previous_item);
		toolbar.setNavigationOnClickListener(navClicked);
		xlist.setPullLoadEnable(true);
		xlist.setXListViewListener(this);
		informationItems = new ArrayList<DataInforItem>();
		mAdapter = new StaggeredAdapter(this);
		mAdapter.setList(informationItems);
		xlist.setAdapter(mAdapter);
		xlist.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view,
					int position, long id) {
				// The row id, cast to int, is used as the index into informationItems rather than
				// the position.
				DataInforItem infoItem = informationItems.get((int)id);
				startActivity(GallaryActivity_.intent(context).item(infoItem).get());
			}
			
		});
	}	

	@Override
	public void onResume() {
		super.onResume();
		xlist.setBackgroundColor(Color.WHITE);
		// Reloads page 1 on every resume, so the list is fetched again after returning from the
		// editor or login.
		xlist.startRefresh();
	}

	@Override
	public void onRefresh() {
		// A refresh replaces an in-flight load-more, whose response is then ignored since reqStr
		// changed. During a first-page request the refresh is dropped.
		if (!isLoading || loadIndex != 1) {
			loadDataByIndex(1);
		} else {
			xlist.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		// A load-more while any request is pending is dropped, and its indicator is stopped.
		if (!isLoading) {
			loadDataByIndex(currentPageIndex + 1);
		} else {
			xlist.stopLoadMore();
		}
	}
	
	protected void loadDataByIndex(int index) {
		isLoading = true;
		loadIndex = index;
		String userid = personal.getUserid();
		// A null or empty userid is sent as "0".
		reqStr = String.format(FORMAT_REQUEST_INFO, TextUtils.isEmpty(userid)?"0":userid, "photo", index, COUNT, TYPE);
		service.getInformation(reqStr);
	}
	public void onEventMainThread(ResultTmp<List<DataInforItem>> rlt) {
		if(rlt.getReq().equals(reqStr)){
			isLoading = false;
			// Both indicators are stopped, because either a refresh or a load-more may have been
			// pending.
			xlist.stopLoadMore();
			xlist.stopRefresh();
			if (rlt.getStatus().getSucceed() == 1) {
				ResultPage page = rlt.getPaginated();
				List<DataInforItem> l = rlt.getData();
				// An empty page leaves the page index and the load-more setting unchanged; an
				// empty first page empties the list.
				if (loadIndex == 1 && (l == null || l.size() == 0)) {
					informationItems.clear();
					mAdapter.notifyDataSetChanged();
				}
				if (l != null && l.size() != 0) {
					if (loadIndex == 1) {
						informationItems.clear();
					}
					informationItems.addAll(l);
					mAdapter.notifyDataSetChanged();
					// Load-more stays enabled only while the answer's page reports more == 1.
					xlist.setPullLoadEnable(page.getMore() == 1);
					// After page 2 is applied, for example, the next load-more asks for page 3.
					currentPageIndex = loadIndex;
				}
			} else {
				// On failure the list and the page index stay as they were, and the error text is
				// shown.
				tip.ShowShort(rlt.getStatus().getError_desc());
			}
		}		
	}
	
}
