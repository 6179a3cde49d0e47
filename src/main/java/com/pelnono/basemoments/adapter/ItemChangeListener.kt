package com.pelnono.basemoments.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** What the publish page does when a detail item asks to be deleted or dragged into a new place. */
interface ItemChangeListener {
    fun onDel(view: View?, position: Int)

    fun drag(holder: RecyclerView.ViewHolder?)
}
