/*
 * Shows one list of UploadDyTable files in two synced horizontal lists: a paged head that shows
 * one item per page, and a body strip whose adapter holds headPosition. Assigning files feeds both
 * adapters. Paging the head or tapping the strip moves the other list and calls updateSelection,
 * which keeps headPosition as the single record of the selected item.
 */
package com.pelnono.basemoments.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.YHGalleryAdapter
import com.pelnono.basemoments.adapter.YHGalleryBaseAdapter
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.widget.ViewPagerLayoutManager
import com.pelnono.widget.OnViewPagerListener

class YHGallery : FrameLayout {
    private lateinit var galleryHead: RecyclerView
    private lateinit var galleryBody: RecyclerView
    private lateinit var headAdapter: YHGalleryBaseAdapter
    private lateinit var bodyAdapter: YHGalleryAdapter

    /**
     * The empty default does not run the setter, so the adapters get data only once files is
     * assigned. The setter relies on initView having run in the constructor.
     */
    var files: ArrayList<UploadDyTable> = arrayListOf()
        set(value) {
            field = value
            headAdapter.setData(field)
            bodyAdapter.setData(field)
            // With one file or none (for example size 1), the strip is hidden.
            galleryBody.visibility = if (field.size <= 1) View.GONE else View.VISIBLE
        }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val rootView = inflate(context, R.layout.view_gallery, this)
        galleryHead = rootView.findViewById(R.id.gallery_head)
        galleryBody = rootView.findViewById(R.id.gallery_body)
        headAdapter = YHGalleryBaseAdapter(R.layout.item_detail_gallery_head)
        bodyAdapter = YHGalleryAdapter(R.layout.item_detail_gallery_body, 0)
        // A tap on the large item is reported as a click on the gallery itself.
        headAdapter.setItemClickListener { _, _, _ ->
            performClick()
        }
        bodyAdapter.setItemClickListener { _, _, position ->
            galleryHead.scrollToPosition(position)
            updateSelection(position)
        }
        galleryHead.adapter = headAdapter
        galleryBody.adapter = bodyAdapter
        val layoutManager = ViewPagerLayoutManager(context, OrientationHelper.HORIZONTAL)
        layoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
            }

            // Swiping the head scrolls the strip so the matching thumbnail comes into view.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                galleryBody.smoothScrollToPosition(position)
                updateSelection(position)
            }
        })
        galleryHead.layoutManager = layoutManager
        galleryBody.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Redraws only the old and new strip items. For example, going from 2 to 5 rebinds item 2,
     * sets 5 and rebinds item 5. The same position returns at once.
     */
    fun updateSelection(position: Int) {
        if (position == bodyAdapter.headPosition) return
        bodyAdapter.notifyItemChanged(bodyAdapter.headPosition)
        bodyAdapter.headPosition = position
        bodyAdapter.notifyItemChanged(position)
    }

    fun getSelectPosition(): Int {
        return bodyAdapter.headPosition
    }
}
