package com.evdera.xdddd.ui.edu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evdera.xdddd.GY;
import com.evdera.xdddd.GYService;
import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.WebActivity_;
import com.evdera.xdddd.ui.edu.entity.EduModule;
import com.evdera.xdddd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EView;

/**
 * The generated EduModuleRecyclerView_ injects service and runs getModule in the background, so
 * create that class, not this one.
 */
@EView
public class EduModuleRecyclerView extends ModuleRecyclerView {
    @Bean
    GYService service;
    private List<EduModule> eduModules = new ArrayList<>();

    public EduModuleRecyclerView(Context context) {
        super(context);
    }

    public EduModuleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EduModuleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupModule() {
        // A new adapter is built on every data arrival, wrapping the same eduModules list. super
        // then hides the empty view and attaches click handling.
        setAdapter(new EduHomeAdapter(eduModules));
        super.setupModule();
    }

    @Override
    @Background(delay = 1000)
    void getModule() {
        // reqStr is stored so the result can be matched to this request. For example, screen type
        // 2 gives {"type":"2"}.
        reqStr = String.format("{\"type\":\"%d\"}", Utils.getScreenType(GY.DM.density));
        service.getEduModules(reqStr);
    }

    @Override
    void onModuleItemClick(int position) {
        // The position indexes eduModules, which is the same list the adapter displays.
        EduModule module = eduModules.get(position);
        if (listener != null && module != null) {
            String url = GY.Config.getSite_url() + module.getUrl();
            listener.gotoIntent(WebActivity_.intent(getContext()).title(module.getName()).url(url).get());
        }
    }

    public void onEventMainThread(ResultTmp<List<EduModule>> result) {
        // The default bus is shared, so results whose req is not the latest reqStr are ignored.
        if (result.getReq().equals(reqStr)) {
            List<EduModule> modules = result.getData();
            if (modules != null) {
                eduModules.clear();
                eduModules.addAll(modules);
                setupModule();
            } else {
                // no data yet: show the empty view and request again
                showEmptyView();
                // Each null result schedules another request after the same 1 s delay.
                getModule();
            }
        }
    }
}
