package com.pelnono.imbase.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import com.pelnono.imbase.widget.emotion.EmotionUtils

/** One page of the emotion grid: the named emotions' images, then a delete key as the last cell. */
class EmotionGridViewAdapter(
    private val context: Context?,
    private val emotionNames: List<String>,
    private val itemWidth: Int
) : BaseAdapter() {

    override fun getCount(): Int = emotionNames.size + 1

    override fun getItem(position: Int): String = emotionNames[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val image = convertView as ImageView? ?: ImageView(context ?: parent.context).apply {
            layoutParams = AbsListView.LayoutParams(itemWidth, itemWidth)
        }
        if (position == count - 1) {
            image.setImageResource(android.R.drawable.ic_input_delete)
        } else {
            EmotionUtils.getEmotionStaticMap()[emotionNames[position]]?.let { image.setImageResource(it) }
        }
        return image
    }
}
