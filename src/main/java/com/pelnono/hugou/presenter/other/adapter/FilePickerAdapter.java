/*
 * Binds one file entry per row into five text views: name, type name, size, time and owner. The
 * size turns a byte count into a readable unit through ConvertUtils, and the time goes through the
 * app's shared TimeManager formatter. The adapter holds no state of its own.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnono.http.entity.FileEntity;
import com.pelnono.hugou.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.pelnono.hugou.utils.FileHelper;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

/**
 * 文件
 */

public class FilePickerAdapter extends CommonRecyclerAdapter<FileEntity> {
    public FilePickerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, FileEntity fileEntity, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_fileName);
        TextView tvType = (TextView) holder.getView(R.id.tv_fileType);
        TextView tvSize = (TextView) holder.getView(R.id.tv_fileSize);
        TextView tvTime = (TextView) holder.getView(R.id.tv_fileTime);
        TextView tvBelong = (TextView) holder.getView(R.id.tv_fileBelong);

        tvName.setText(fileEntity.getFileName());
        tvType.setText(fileEntity.getFileTypeName());
        // byte2FitMemorySize picks the unit from the magnitude, so 2048 bytes shows in KB instead
        // of as a raw byte count.
        tvSize.setText(ConvertUtils.byte2FitMemorySize(fileEntity.getFileSize()));
        tvTime.setText(TimeManager.getInstance().formatTime(fileEntity.getFileTime()));
        tvBelong.setText(fileEntity.getFileBelong());
    }



}
