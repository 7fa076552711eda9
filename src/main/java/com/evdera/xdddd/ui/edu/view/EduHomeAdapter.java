/*
 * Binds a list of EduModule entries to grid cells, each showing the module's name and an icon that
 * Universal Image Loader loads in the background. The adapter keeps the caller's list reference
 * rather than a copy, so the item count and binding follow whatever that list holds when the
 * RecyclerView asks. The header hooks return null or do nothing, so only plain grid cells are
 * produced.
 */
package com.evdera.xdddd.ui.edu.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdera.xdddd.GY;
import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.edu.entity.EduModule;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

class EduHomeAdapter extends UltimateViewAdapter<EduHomeAdapter.MyViewHolder> {
    private List<EduModule> mDatas;

    /**
     * Built once in the constructor and shared by every bind: the image is scaled exactly to the
     * view, a missing URI or a failed load shows the R.color.tran resource, and results are cached
     * both in memory and on disk.
     */
    private DisplayImageOptions defaultOptions;

    public EduHomeAdapter(List<EduModule> data) {
        mDatas = data;
        defaultOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(R.color.tran).showImageOnFail(R.color.tran).cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        // Wraps a view the library already has, without inflating anything, for cells it creates
        // itself.
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is passed so the layout params of item_grid_sv resolve, but attachToRoot is
        // false because RecyclerView attaches the cell itself.
        View v = inflater.inflate(R.layout.item_grid_sv, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getAdapterItemCount() {
        // The list given to the constructor must not be null, or counting throws.
        return mDatas.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position reports the same -1 id; this matches the null header holder below.
        return -1;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(mDatas.get(position).getName());
        // The ico value goes through GY.getSrcPicNotail before loading, and the load is
        // asynchronous, so the icon can appear after the title is set.
        ImageLoader.getInstance().displayImage(GY.getSrcPicNotail(mDatas.get(position).getIco()), holder.ico, defaultOptions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView ico;

        /**
         * Both views are looked up once per holder, so binding avoids repeated searches; the casts
         * assume item_grid_sv has a TextView with id title and an ImageView with id ico.
         */
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            ico = (ImageView) view.findViewById(R.id.ico);
        }
    }
}
