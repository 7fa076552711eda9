/*
 * Pages through the pictures of the DataInforItem extra, one ImageView per picture in a ViewPager,
 * with the item's title on the toolbar. Each URL goes through GY.getSrcPicNotail before loading.
 */
package com.evdera.xdddd.ui.picshow;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.evdera.xdddd.GY;
import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseActivity;
import com.evdera.xdddd.ui.adapter.VpAdapter;
import com.evdera.xdddd.ui.info.entity.DataInforItem;
import com.evdera.xdddd.ui.picshow.bean.ImgBaseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_gallary)
public class GallaryActivity extends BaseActivity {

    @Extra
    DataInforItem item;
    @ViewById
    Toolbar toolbar;
    @ViewById
    ViewPager pager;

    @AfterViews
    void init() {
        setupToolbar(toolbar, item.getTitle());
        // 每张图片一页
        ArrayList<View> views = new ArrayList<>();
        // getImgs is called twice; after a successful parse the second call returns the cached
        // list. With no pictures, or a failed parse, the pager stays empty.
        if (item.getImgs() != null) {
            for (ImgBaseInfo img : item.getImgs()) {
                // All views are created up front, so every image starts loading when the screen
                // opens.
                ImageView iv = new ImageView(this);
                ImageLoader.getInstance().displayImage(GY.getSrcPicNotail(img.getUrl()), iv);
                views.add(iv);
            }
        }
        VpAdapter adapter = new VpAdapter();
        adapter.setList(views);
        pager.setAdapter(adapter);
    }
}
