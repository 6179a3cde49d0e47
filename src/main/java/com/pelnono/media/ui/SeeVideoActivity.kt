/*
 * Pages full screen through the selected album entries, starting at the position saved in
 * AlbumDataManager by the grid screen. The pager adapter gets the holder's selected list, so
 * deleting a page also removes it from the list the grid shows. Moving to a new page stops all
 * video playback and auto-plays the new page if it is a video. GSYVideoManager is paused, resumed
 * and released along with the activity lifecycle.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPreviewAdapter
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.databinding.ActivityPreviewBinding
import com.pelnono.media.utils.AlbumDataManager
import dagger.hilt.android.AndroidEntryPoint
import com.yh.app_core.log.Logger
import javax.inject.Inject
import moe.codeest.enviews.ENPlayView

@AndroidEntryPoint
class SeeVideoActivity : Hilt_SeeVideoActivity<ActivityPreviewBinding>(),
    ViewPager.OnPageChangeListener {
    override fun getLayoutId() = R.layout.activity_preview

    companion object {
        const val REQUESTCODE = 9912
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, SeeVideoActivity::class.java)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    override fun initToolbar() {
        val right = arrayListOf(
            HeadEntity(
                getString(R.string.iconfont_delete),
                getString(R.string.delete)
            )
        )
        toolbar?.setRightList(right)
        toolbar?.setItemClickListener { _, _, _ ->
            val dialog = PopCommonConfirmDialog(
                context,
                getString(R.string.pop_title_normal),
                getString(R.string.delete_image_tip),
                object : CommonCallBack {
                    override fun callBack() {
                        // RESULT_OK tells SeeAllVideoActivity to redraw its grid; it is set on the
                        // first deletion and stays set.
                        setResult(Activity.RESULT_OK)
                        val position = b.baseViewPager.currentItem
                        // Removes the page being shown; for example, deleting page 2 of 4 leaves 3
                        // pages, and deleting the last one closes the screen.
                        adapter.data.removeAt(position)
                        runOnUiThread {
                            adapter.notifyDataSetChanged()
                        }
                        if (adapter.data.isEmpty()) finish()
                    }
                })
            dialog.showAtBottom(window.decorView)
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.picture_preview)
        // Being clickable, the bar takes the touches that land on it, so they don't reach the
        // pager behind it.
        b.rlImgPreviewBottom.root.run {
            isClickable = true
            setBackgroundResource(R.drawable.bg_img_preview_bottom)
        }
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar!!.goneLine = true
    }

    @Inject
    lateinit var albumSelectionConfig: SelectionConfig

    @Inject
    lateinit var adapter: AlbumPreviewAdapter
    override fun initValue() {
        adapter.activity = this
        // Returning true consumes the long press, so it goes no further than logging.
        adapter.longClickListener = (View.OnLongClickListener {
            Logger.log("!3213")
            return@OnLongClickListener true
        })
        adapter.data = (SelectionConfig.AlbumSelectionHolder.getInstance().getSelectedList())
        b.baseViewPager.adapter = adapter
        mCurItem = AlbumDataManager.getInstance().type
        // Jumps to the saved page without animation; the listener is added only afterwards, so
        // this first page does not go through onPageSelected and is not auto-played by it.
        b.baseViewPager.setCurrentItem(mCurItem, false)
        b.rlImgPreviewBottom.root.gone()
        b.baseViewPager.addOnPageChangeListener(this)
    }

    protected override fun onDestroy() {
        // Releases the players before the base class tears the activity down.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    protected override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    protected override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    private var mCurItem = 0

    override fun isFullScreen() = true
    override fun transparentStatusBar() = true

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
        // Every player is stopped before the new page is checked, so at most the selected page
        // plays.
        GSYVideoManager.releaseAllVideos()
        val albumEntity = adapter.data[position]
        // An entry counts as a video when either its path or its mime type says so; a null mime
        // type is checked as an empty string.
        if (albumEntity.sourcePath.isVideo() || (albumEntity.mimeType ?: "")
                .isVideoType()
        ) {
            val player =
                adapter.videoPlayers.get(position) as StandardGSYVideoPlayer?
            player?.findViewById<ENPlayView?>(R.id.start)?.performClick()
        }
    }
}
