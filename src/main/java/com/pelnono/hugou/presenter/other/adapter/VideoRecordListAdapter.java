/*
 * Shows one video thumbnail per path string in a recycler list, loading the first frame through
 * Glide with the same drawable as placeholder and error image.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.pelnono.hugou.R;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class VideoRecordListAdapter extends CommonRecyclerAdapter<String> {

    public VideoRecordListAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, String model, int position) {
        ImageView imageView = holder.getView(R.id.iv_item_video_record);
        String path = model;
        if (!model.startsWith("http")) {
            path =  "file://" + model;
        }
        RequestOptions options = new RequestOptions()
                .frame(0)
                .centerCrop()
                .error(R.drawable.pictureselector_image_placeholder)
                .placeholder(R.drawable.pictureselector_image_placeholder);
        Glide.with(holder.getActivity())
                .load(path)
                .apply(options)
                .into(imageView);

    }
}
