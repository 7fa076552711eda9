/*
 * Base for module grids: it builds a four-column grid, shows the empty view until data arrives,
 * and registers on the default EventBus so subclasses can receive results. Subclasses supply
 * getModule to start a request and onModuleItemClick to act on a tapped cell. Calling setupModule
 * once data is in hides the empty view and hooks item clicks. Clicks are forwarded only while an
 * OnGoIntentListener is set, and bus registration follows attach and detach.
 */
package com.evdera.xdddd.ui.edu.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.evdera.xdddd.view.ItemClickSupport;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import de.greenrobot.event.EventBus;

public abstract class ModuleRecyclerView extends UltimateRecyclerView {
    protected OnGoIntentListener listener;
    protected EventBus bus;
    /**
     * Subclasses start the data request here; getModuleData is the public way in.
     */
    abstract void getModule();

    protected void setupModule() {
        hideEmptyView();
        ItemClickSupport itemClick = ItemClickSupport.addTo(mRecyclerView);
        itemClick.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                // Taps are ignored while no listener is set, so subclasses can assume it is
                // present.
                if (listener != null)
                    onModuleItemClick(position);
            }
        });
    }

    abstract void onModuleItemClick(int position);

    public interface OnGoIntentListener {
        void gotoIntent(Intent i);
    }

    public void setOnGoIntentListener(OnGoIntentListener ml) {
        listener = ml;
    }

    public void getModuleData() {
        getModule();
    }

    /**
     * Set by subclasses to the request they sent, so a reply on the bus can be matched to it.
     */
    protected String reqStr;

    public ModuleRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ModuleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ModuleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        bus = EventBus.getDefault();
        // Registered from the constructor so an early answer is not missed; a view that is
        // detached and then reattached registers again in onAttachedToWindow.
        bus.register(this);

        setLayoutManager(new GridLayoutManager(context, 4));

        enableDefaultSwipeRefresh(false);
        showEmptyView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, and EventBus throws on a second register of the
        // same subscriber, so this only re-registers after a detach.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from holding and calling a view that is off
        // screen.
        bus.unregister(this);
    }
}
