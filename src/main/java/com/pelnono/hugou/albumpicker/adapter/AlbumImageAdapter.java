package com.pelnono.hugou.albumpicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.activity.AlbumPreviewActivity;
import com.pelnono.hugou.albumpicker.callback.AlbumCheckCallback;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.albumpicker.entity.MediaItem;
import com.pelnono.hugou.albumpicker.util.AlbumManager;
import com.pelnono.hugou.albumpicker.util.AlbumMediaTypeResolver;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

/**
 * The album grid: each cell shows its image (a video its first frame) and a check box with its place in
 * the pick. Checking adds to the pick up to AlbumConfig's maximum; a tap on the cell opens the preview at
 * it (request code 2, as the picker screens read it).
 */
public class AlbumImageAdapter extends CommonRecyclerAdapter<MediaItem> {
    private AlbumCheckCallback checkCallback;
    /** Whether the grid shows the pick itself, so the preview shows only picked items. */
    protected boolean selectedOnly;

    public AlbumImageAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setCheckCallback(AlbumCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, MediaItem item, int position) {
        ImageView image = holder.getView(R.id.iv_item_img_picker);
        Glide.with(mContext).load(item.getPath()).into(image);
        holder.setVisible(R.id.tv_item_img_picker_duration, AlbumMediaTypeResolver.getInstance().isVideo(item.getPath()));
        CheckBox check = holder.getView(R.id.cb_item_img_picker_check);
        boolean selected = AlbumConfig.getInstance().isSelected(item);
        check.setChecked(selected);
        check.setText(selected ? item.getCheckText() : "");
        check.setOnClickListener(v -> {
            boolean pick = !AlbumConfig.getInstance().isSelected(item);
            if (pick && AlbumConfig.getInstance().getSelectedCount() >= AlbumConfig.getInstance().getMaxCount()) {
                check.setChecked(false);
                ToastUtils.show(mContext.getString(R.string.album_max_tip, AlbumConfig.getInstance().getMaxCount()));
                return;
            }
            item.setSelected(pick);
            AlbumConfig.getInstance().updateSelection(pick, item);
            notifyDataSetChanged();
            if (checkCallback != null) checkCallback.check();
        });
        image.setOnClickListener(v -> {
            AlbumManager.getInstance().setCurrentMedia(getDatas());
            AlbumManager.getInstance().setCurrentIndex(position);
            AlbumPreviewActivity.startActivity((Activity) mContext, 2, selectedOnly);
        });
    }
}
