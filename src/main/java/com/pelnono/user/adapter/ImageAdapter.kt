/*
 * Shows up to five image paths, followed by an add cell while fewer than five are present. Taps on
 * the add cell and on each image's delete button go to ImageActionListener. addImagePath and
 * removeImageAt change the caller's list in place.
 */
package com.pelnono.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.view.IconFontTextView
import com.pelnono.user.R

class ImageAdapter(private val imageList: MutableList<String>) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

    private var context: Context? = null
    /**
     * Must be set before the add cell or a delete button is tapped, since both clicks use it with
     * !!.
     */
    private var listener: ImageActionListener? = null

    override fun getItemCount(): Int {
        // Three images give four items, the last being the add cell; five images give five items
        // and no add cell.
        return if (imageList.size < 5) imageList.size + 1 else imageList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The add cell is type -1, and image rows use the default type.
        return if (imageList.size < 5 && position == imageList.size) {
            -1
        } else {
            super.getItemViewType(position)
        }
    }

    fun setListener(listener: ImageActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val viewHolder: ViewHolder
        if (viewType == -1) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_add, parent, false)
            viewHolder = ViewHolder(view, true)
            viewHolder.itemView.setOnClickListener { listener!!.addImage() }
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)
            viewHolder = ViewHolder(view, false)
            // adapterPosition is read at click time, so the index matches the row's current place
            // after earlier inserts or removals.
            viewHolder.deleteButton.setOnClickListener { listener!!.removeImage(viewHolder.adapterPosition) }
        }
        return viewHolder
    }

    fun addImagePath(imagePath: String) {
        this.imageList.add(imagePath)
        // The fifth image takes the add cell's place; any other is a new row before the add cell.
        if (imageList.size == 5) notifyItemChanged(4) else notifyItemInserted(imageList.size - 1)
    }

    fun removeImageAt(position: Int) {
        imageList.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The add cell's holder never initializes imageView, so it must return here before the
        // image is loaded.
        if (imageList.size < 5 && position == imageList.size) {
            return
        }
        viewHolder.imageView.loadAvatar(imageList[position])
    }

    inner class AddViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)

    inner class ViewHolder(view: View, isAdd: Boolean) : RecyclerView.ViewHolder(view) {

        lateinit var imageView: ImageView
        lateinit var deleteButton: IconFontTextView

        init {
            val layoutParams = view.layoutParams
            // Copies the width param into the height, which makes the cell square when the layout
            // gives a fixed width.
            layoutParams.height = layoutParams.width
            if (!isAdd) {
                imageView = view.findViewById(R.id.iv_image)
                deleteButton = view.findViewById(R.id.iftv_delete)
            }
        }
    }

    interface ImageActionListener {
        fun addImage()

        fun removeImage(position: Int)
    }

    /**
     * Exposes the same backing list, read-only through this type.
     */
    val list: List<String>
        get() = imageList

}
