/*
 * Feeds a grid of remark image thumbnails from a mutable list owned by the caller. While fewer
 * than five images are present, it adds one empty slot at the end. Item count, view type and
 * binding all use the same size-under-five test, so the slot sits at index size and is never
 * bound. The add and remove methods change the shared list directly and then notify the
 * RecyclerView.
 */
package com.pelnono.imbase.adapter.itemView.remark

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.extensions.loadAvatar
import com.pelnono.user.R

/**
 * 备注图片列表（最多5张，不足时末尾留一个位置）
 */
class RemarkImageAdapter(private val mImageList: MutableList<String>) :
    RecyclerView.Adapter<RemarkImageAdapter.ViewHolder>() {

    private lateinit var mContext: Context
    private var onClickListener: OnClickListener? = null

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getItemList():List<String>{
        return mImageList
    }

    fun addImaage(image:String){
        mImageList.add(image)
        // Reports every position up to the new size as changed, rather than reporting an
        // insertion.
        notifyItemRangeChanged(0, mImageList.size)
    }

    fun addImaage(position:Int,image:String){
        mImageList.add(position,image)
        notifyItemRangeChanged(0, mImageList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val view =
                LayoutInflater.from(mContext)
                        .inflate(R.layout.item_remark_image_item, parent, false)
        return ViewHolder(view, false)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 3 images the count is 4 and position 3 is the trailing slot, so the method returns
        // before indexing the list.
        if (mImageList.size < 5 && position == mImageList.size) {
            return
        }

        holder.imageView.loadAvatar(mImageList[position])
    }

    /**
     * The trailing slot gets type -1; every other position uses RecyclerView's default type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mImageList.size < 5 && position == mImageList.size) {
            TYPE_FOOTER_VIEW
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return if (mImageList.size < 5 ) mImageList.size + 1 else mImageList.size
    }

    fun removeImage(position: Int) {
        mImageList.removeAt(position)
        notifyItemRemoved(position)
        // From 5 images down to 4 the trailing slot comes back, so the count stays 5.
        if (mImageList.size == 4) notifyItemInserted(mImageList.size)
    }

    inner class AddViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    inner class ViewHolder(view: View, isAdd: Boolean) : RecyclerView.ViewHolder(view) {

        lateinit var imageView:ImageView

        init{
            val layoutParams = view.layoutParams
            // Copies the inflated layout width into the height, which makes each cell square when
            // the width is fixed.
            layoutParams.height = layoutParams.width
            if(!isAdd){
                imageView = view.findViewById(R.id.iv_image)
            }
        }
    }


    fun setClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun addImage()
        fun removeImage(position: Int)
    }

    companion object {
        private const val TYPE_FOOTER_VIEW = -1
    }

}
