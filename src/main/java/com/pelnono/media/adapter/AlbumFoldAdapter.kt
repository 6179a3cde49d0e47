/*
 * Lists album folders, each with a cover image (placeholder R.drawable.image) and a label built
 * from the folder name and count. The data is the folders list of the AlbumDataManager singleton,
 * taken when the adapter is built.
 */
package com.pelnono.media.adapter

import android.widget.ImageView

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.load
import com.pelnono.media.R
import com.pelnono.media.model.AlbumFolderEntity
import com.pelnono.media.utils.AlbumDataManager

/**
 * 文件夹适配器
 */
class AlbumFoldAdapter : BaseNormalAdapter<AlbumFolderEntity>(R.layout.item_album_folder,AlbumDataManager.getInstance().folders) {


    override fun bindViewHolder(holder: ViewHolder, entity: AlbumFolderEntity, position: Int) {
        val mImageView =  holder.getView<ImageView>(R.id.iv_img_picker_folder_cover)
        mImageView.load(entity.getFolderCoverPath(),R.drawable.image)
        holder.setText(R.id.tv_img_picker_folder_name, holder.context.getString(R.string.folder_name_format,entity.folderName, entity.num))
    }




}
