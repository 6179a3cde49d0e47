/*
 * Shows media items as a three-column grid of square thumbnails. A tap on a thumbnail passes the
 * row's position to the listener given at construction or through the setter. Type 2 items also
 * show their duration as mm:ss.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.ItemOnClickListener;
import com.pelnono.imbase.model.entity.MediaInfoBean;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

public class MyPhotoAlbumAdapter extends CommonRecyclerAdapter<MediaInfoBean> {


    /**
     * May be null; the click handler checks it before calling.
     */
    private ItemOnClickListener itemOnClickListener;

    public MyPhotoAlbumAdapter(Context mContext, int layoutId,ItemOnClickListener onClickListener) {
        super(mContext, layoutId);
        this.itemOnClickListener = onClickListener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, MediaInfoBean item, int position) {
        holder.getView(R.layout.item_photo_album);
        ImageView iv_photo = holder.getView(R.id.iv_photo);
        TextView tv_media_time = holder.getView(R.id.tv_media_time);

        //获取ImageView控件设置宽高
        ViewGroup.LayoutParams layoutParams = iv_photo.getLayoutParams();
        // Each side is (screen width − 12dp) / 3 with integer division. For example, with a 1080px
        // screen where 12dp converts to 36px, the side is (1080 − 36) / 3 = 348px. Width and
        // height use the same formula, so the cell is square.
        layoutParams.width = (DensityUtils.getScreenWidth(holder.getActivity()) - DensityUtils.dip2px(holder.getActivity(), 12)) / 3;
        layoutParams.height = (DensityUtils.getScreenWidth(holder.getActivity()) - DensityUtils.dip2px(holder.getActivity(), 12)) / 3;
        iv_photo.setLayoutParams(layoutParams);
        holder.setImageByUrl(iv_photo.getId(), item.getThumbUrl(), R.drawable.icon_image);
        // A new handler is set on every bind. It reports the position from that bind, not the
        // row's current position.
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickListener!=null){
                    itemOnClickListener.onItemClick(position);
                }
            }
        });
        //判断该数据是是否为视频
        if (item.getType() == 2) {//是视频
            // Type 2 is treated as a video and shows its duration formatted by TimeManager.
            tv_media_time.setVisibility(View.VISIBLE);
            tv_media_time.setText(TimeManager.getInstance().formatTime(item.getDuration(),"mm:ss"));
        } else {
            // Hidden for every other type, since a recycled holder may still show a video's time.
            tv_media_time.setVisibility(View.GONE);
        }
    }

    /**
     * The click handler reads the field when the click happens, so a new listener applies to the
     * next click without rebinding.
     */
    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
}
