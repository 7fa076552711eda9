/*
 * Binds a DataInforItem to an item_show view, setting its title text and loading its first image
 * into the ImageView. A tap on the whole view passes the bound item to a HolderClickListener.
 */
package com.evdera.xdddd.ui.home.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdera.xdddd.GY;
import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.info.entity.DataInforItem;
import com.evdera.xdddd.ui.picshow.bean.ImgBaseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 一项的标题与第一张图（item_show），秀场与照片墙共用
 */
public class ShowHolder implements View.OnClickListener {
    private TextView title;
    private ImageView pic;
    private DataInforItem data;
    private HolderClickListener listener;

    private View view;

    public ShowHolder(View view) {
        this.view = view;
        title = (TextView) view.findViewById(R.id.title);
        pic = (ImageView) view.findViewById(R.id.pic);
    }

    public ShowHolder setListener(HolderClickListener listener) {
        this.listener = listener;
        // The click handler is attached only here, so without a listener this class puts no click
        // handler on the view.
        view.setOnClickListener(this);
        return this;
    }

    public void setData(DataInforItem data) {
        this.data = data;
        title.setText(data.getTitle());
        // getImgs may parse the photo JSON on demand and yields null when that fails, which the
        // null check below covers along with an empty list.
        List<ImgBaseInfo> imgs = data.getImgs();
        // 没有图片时传null，清掉复用的旧图
        String url = imgs != null && !imgs.isEmpty() ? GY.getSrcPicNotail(imgs.get(0).getUrl()) : null;
        ImageLoader.getInstance().displayImage(url, pic);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onHolderItemClicked(data);
        }
    }
}
