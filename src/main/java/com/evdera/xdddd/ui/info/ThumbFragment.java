/*
 * Shows the images in currentlist as a horizontal strip that allows multiple selections, with the
 * first item selected, and passes the user's choices to the listener set through
 * setOnPickThumbListener. Tapping an image passes its absolute path, tapping the root view passes
 * null, and the camera and mobile buttons pass source 0 or 1. Without a listener, every tap is
 * ignored.
 */
package com.evdera.xdddd.ui.info;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseFragment;
import com.evdera.xdddd.ui.info.adapter.HListAdapter;
import com.evdera.xdddd.ui.picshow.bean.ImgStateInfo;
import com.evdera.xdddd.utils.view.hlv.HorizontalVariableListView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_thumbnail)
public class ThumbFragment extends BaseFragment implements HorizontalVariableListView.OnItemClickedListener{
	@ViewById
	View thumbRoot;
	@ViewById
	HorizontalVariableListView hlist;

	@FragmentArg
	ArrayList<ImgStateInfo> currentlist;
	
	private OnPickThumbListener listener;
	private HListAdapter mAdapter;
	
	/**
	 * Receiver of the user's choice from this strip.
	 */
	public interface OnPickThumbListener {
		void onPickThumb(String path);
		void onPickFromOther(int source);
	}

	public void setOnPickThumbListener(OnPickThumbListener l) {
		listener = l;
	}
	
	@AfterViews
	void init(){
		// The adapter gets the item layout, the divider layout and currentlist.
		mAdapter = new HListAdapter(activity, R.layout.item_hlv_view, R.layout.item_hlv_divider, currentlist);
		hlist.setAdapter(mAdapter);
		hlist.setSelectionMode(HorizontalVariableListView.SelectionMode.Multiple);
		hlist.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
		hlist.setGravity(Gravity.CENTER);
		hlist.setOnItemClickedListener(this);
		hlist.setSelectedPosition(0, false);
	}
	
	@Click({R.id.fromCamera,R.id.fromMobile})
	void fromCamera(View v) {
				
		if (listener != null) {
			// The source is 0 for the fromCamera button and 1 for the fromMobile button.
			listener.onPickFromOther(v.getId() == R.id.fromCamera? 0 : 1);
		}
	}
	
	@Click
	void thumbRootClicked(){
		if (listener != null) {
			// A null path is sent when the root view is tapped instead of an image.
			listener.onPickThumb(null);
		}
	}
	
	@Override
	public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			// The position indexes currentlist directly.
			listener.onPickThumb(currentlist.get(position).getAbsPath());
		}
		// Returns true whether or not a listener is set.
		return true;
	}
}
