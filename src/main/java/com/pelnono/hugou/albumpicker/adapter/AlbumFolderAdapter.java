package com.pelnono.hugou.albumpicker.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.entity.AlbumFolder;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

/** The album's folders: cover, and name with how many items each holds. */
public class AlbumFolderAdapter extends CommonRecyclerAdapter<AlbumFolder> {

    public AlbumFolderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, AlbumFolder folder, int position) {
        Glide.with(mContext).load(folder.getCoverPath()).into((ImageView) holder.getView(R.id.iv_img_picker_folder_cover));
        holder.setText(R.id.tv_img_picker_folder_name, mContext.getString(R.string.folder_name_format, folder.getName(), folder.getCount()));
    }
}
