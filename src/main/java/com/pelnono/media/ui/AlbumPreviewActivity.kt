/*
 * Shows album media in a full-screen ViewPager, taken from the shared selection list or from
 * AlbumDataManager's album list depending on the "isSelected" extra read in getIntentData.
 * initValue fills the adapter and opens on the page index held in AlbumDataManager's type. It then
 * replays onPageSelected 50 ms later on the UI thread. mCurItem tracks the shown page, and the
 * check toggle uses it to flip that item's isCheck and push it into the shared SelectionConfig,
 * limited by maxCount.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPreviewAdapter
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.databinding.ActivityPreviewBinding
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumDataManager
import com.yh.app_core.log.Logger
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moe.codeest.enviews.ENPlayView

/**
 *
 * @description  相册图片预览
 */
class AlbumPreviewActivity : Hilt_AlbumPreviewActivity<ActivityPreviewBinding>(),
    ViewPager.OnPageChangeListener {

    /**
     * REQUESTCODE lets the calling activity match this screen's result in onActivityResult.
     */
    companion object {
        const val REQUESTCODE = 9906

        /**
         * 预览图片
         *
         * @param activity   activity
         * @param isSelected 是否为选中过的集合
         */
        fun startActivity(activity: Activity, isSelected: Boolean) {
            // The "isSelected" key must match the one read back in getIntentData, which defaults
            // to false when the extra is missing.
            val intent = Intent(activity, AlbumPreviewActivity::class.java).apply {
                putExtra("isSelected", isSelected)
            }
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    @Inject
    lateinit var adapter: AlbumPreviewAdapter

    @Inject
    lateinit var albumSelectionConfig: com.pelnono.media.album.SelectionConfig

    override fun getLayoutId(): Int = R.layout.activity_preview

    /**
     * 判断从哪里跳转过来此页面，是从已选页面还是图片展示页面
     */
    private var isSelected = false

    override fun isFullScreen(): Boolean = true

    override fun transparentStatusBar(): Boolean = true

    /**
     * Index of the page now shown. onPageSelected sets it, and the check toggle reads it. Every
     * indexed access outside onPageSelected first checks that it is below the data size.
     */
    private var mCurItem = 0

    override fun getIntentData() {
        isSelected = intent.getBooleanExtra("isSelected", false)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.picture_preview))
        b.rlImgPreviewBottom.root.apply {
            isClickable = true
            setBackgroundResource(R.drawable.bg_img_preview_bottom)
        }
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar!!.goneLine = true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(
            baseContentView!!.findViewById(R.id.ll_preview_container_check),
            baseContentView!!.findViewById(R.id.btn_img_pick_done),
            baseContentView!!.findViewById(R.id.tv_img_picker_source)
        )
        b.baseViewPager.addOnPageChangeListener(this)
    }

    override fun initValue() {
        adapter.apply {
            activity = this@AlbumPreviewActivity
            longClickListener = View.OnLongClickListener { v ->
                Logger.log("!3213")
                true
            }
        }
        super.initValue()
        // The data source must be chosen before the adapter is attached to the pager below, so
        // that the pager's first layout sees the right list.
        if (isSelected) { //判断是否为已选的集合
            adapter.data = SelectionConfig.getShared().selectAlbumList
        } else {
            adapter.data = AlbumDataManager.getInstance().albums
        }
        b.baseViewPager.adapter = adapter
        // AlbumDataManager's type doubles as the start page. For example, type 3 opens on the
        // fourth item, without a scroll animation because smoothScroll is false.
        mCurItem = AlbumDataManager.getInstance().type
        b.baseViewPager.setCurrentItem(mCurItem, false)
        //预览视图
        b.rlImgPreviewBottom.llPreviewContainerCheck.visible()
        adapter.data?.let {
            // This guard skips setting the check state when the start index is out of range. For
            // example, with 3 items and mCurItem 3, the check state is not set.
            if (it.isNotEmpty() && it.size > mCurItem)
                setCheckStatue(it[mCurItem])
        }
        // After 50 ms, onPageSelected runs again on the main thread, so the initial page goes
        // through the same check-state and video-autoplay path as a swipe.
        GlobalScope.launch {
            //延迟50毫秒后在主线程重新选中当前页
            delay(50)
            runOnUiThread {
                adapter.data?.let {
                    if (it.isNotEmpty() && it.size > mCurItem) {
                        onPageSelected(mCurItem)
                    }
                }
            }
        }
        adapter.topContainer = toolbar
    }

    private val singleClickListener = object : SingleClickListener(){
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.ll_preview_container_check -> {
                    // A toggle is allowed when the box is already checked, which unchecks the
                    // item, or when there is room left. For example, with maxCount 9 and
                    // existingCount 9, an unchecked item falls to the else branch and shows the
                    // limit snackbar.
                    if (b.rlImgPreviewBottom.cbPreviewCheck.isChecked || SelectionConfig.getShared().existingCount < SelectionConfig.getShared().maxCount) {
                        adapter.data?.let {
                            if (it.isNotEmpty() && it.size > mCurItem) {
                                val media = it[mCurItem]
                                media.isCheck = !media.isCheck
                                SelectionConfig.getShared().updateSelection(media.isCheck, media)
                                setCheckStatue(media)
                                setSourceBtnText()
                                setDoneBtnState()
                            }
                        }
                    } else {
                        // The box is forced back to unchecked because the item was not added to
                        // the selection.
                        b.rlImgPreviewBottom.cbPreviewCheck.isChecked = false
                        SnackBarUtils.showSnackBar(
                            getString(
                                R.string.album_max_tip,
                                SelectionConfig.getShared().maxCount
                            )
                        )
                    }
                }

                // This flips the source button's selected state and mirrors it into
                // AlbumDataManager.isMultiSelect. onAttachedToWindow and the selected-list screen
                // read that value back.
                R.id.tv_img_picker_source -> {
                    val isSelected = b.rlImgPreviewBottom.tvImgPickerSource.isSelected
                    setSourceSelected(!isSelected)
                    AlbumDataManager.getInstance().isMultiSelect = !isSelected
                }
                R.id.btn_img_pick_done -> doneOperate(v)
            }
        }
    }

    fun setCheckStatue(media: AlbumEntity) {
        b.rlImgPreviewBottom.cbPreviewCheck.apply {
            isChecked = media.isCheck
        }
        // The checkbox text shows the item's position within the shared selection, as returned by
        // getSelectionIndex.
        val selectionIndex = SelectionConfig.getShared().getSelectionIndex(media)
        b.rlImgPreviewBottom.cbPreviewCheck.text = selectionIndex
    }

    override fun onPageScrollStateChanged(state: Int) {
        Logger.log("onPageScrollStateChanged")
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        Logger.log("onPageScrolled")
    }

    override fun onPageSelected(position: Int) {
        mCurItem = position
        setCheckStatue(adapter.data[position])
        // All players are released before the new page's player is started, so at most the current
        // page keeps playing.
        GSYVideoManager.releaseAllVideos()
        val media = adapter.data[position]
        val mimeType = media.mimeType
        // An item counts as video if either its mime type or its source path says so. This covers
        // entries whose mimeType is null.
        if (mimeType?.isVideoType() == true  || media.sourcePath.isVideo()) {
            val gsyVideoPlayer =
                adapter.videoPlayers[position] as StandardGSYVideoPlayer?
            gsyVideoPlayer?.let {
                // Autoplay works by clicking the player's start view. If the player has no such
                // view, return@let skips it.
                val start =
                    gsyVideoPlayer?.findViewById<ENPlayView>(R.id.start)
                        ?:return@let
                start?.performClick()
            }
        }
    }

    /**
     * Done-button and source-button states are rebuilt from shared state each time the window
     * attaches.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setDoneBtnState()
        setSourceSelected(AlbumDataManager.getInstance().isMultiSelect)
    }
}
