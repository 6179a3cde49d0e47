/*
 * Shows a list of image path strings as swipeable pages in a ViewPager, launched for a result
 * under request code 9906 and opened at a page index chosen by the caller. The caller passes the
 * list and the index as the "list" and "position" extras. initValue reads them back, hands the
 * list to the injected adapter, selects the page and gives the adapter the toolbar. initView only
 * styles the header and hides the bottom bar.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.pelnono.base.extensions.gone
import com.pelnono.media.R
import com.pelnono.media.adapter.GallerySimplePreviewAdapter
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.yh.app_core.log.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GallerySimplePreviewActivity : Hilt_GallerySimplePreviewActivity() {

    @Inject
    lateinit var albumSelectionConfig: AlbumSelectionConfig

    @Inject
    lateinit var adapter: GallerySimplePreviewAdapter

    private var mCurItem = 0

    private var isSelected = false

    companion object {

        const val REQUESTCODE = 9906

        /**
         * The extra keys "list" and "position" must match the keys initValue reads back.
         */
        fun startActivity(activity: Activity, list: ArrayList<String>, positon: Int) {
            val intent = Intent(activity, GallerySimplePreviewActivity::class.java)
            intent.putExtra("list", list)
            intent.putExtra("position", positon)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_preview
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.picture_preview))
        val bottomBar = findViewById<RelativeLayout>(R.id.rl_img_preview_bottom)
        bottomBar?.isClickable = false
        bottomBar?.setBackgroundResource(R.drawable.bg_img_preview_bottom)
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar!!.goneLine = true
        // Passing an empty list leaves the header with no right-side items.
        toolbar?.setRightList(ArrayList())
        bottomBar?.gone()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun getIntentData() {
        isSelected = intent.getBooleanExtra("isSelected", false)
    }

    override fun initValue() {
        adapter.activity = this

        // The listener logs and then returns true, which consumes the long press so no other
        // long-click handling runs for a page.
        adapter.longClickListener = (View.OnLongClickListener {
            Logger.log("!3213")
            true
        })

        super.initValue()
        // The list comes back as the Serializable ArrayList that startActivity stored under
        // "list".
        val list = intent.getSerializableExtra("list") as ArrayList<String>
        adapter.data = list
        val pager = findViewById<ViewPager>(R.id.baseViewPager)
        pager?.adapter = adapter

        mCurItem = intent.getIntExtra("position", 0)
        // Passing false jumps straight to the requested page with no scroll animation.
        pager?.setCurrentItem(mCurItem, false)
        adapter.topContainer = (toolbar)
    }

}
