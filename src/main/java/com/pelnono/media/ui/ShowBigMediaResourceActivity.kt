/*
 * Shows a full-screen, swipeable preview of the images and videos in a MediaInfo passed through
 * the intent. getIntentData reads the extras, and initView takes the starting index and fills the
 * "n/total" indicator. initValue gives the list to the injected adapter and moves the ViewPager to
 * that index. Each page selection updates the indicator. When auto-play was requested, it also
 * releases every player and taps the start button of the selected page's video. Video playback
 * follows the activity's pause, resume and destroy through VideoPlayerManager.
 */
package com.pelnono.media.ui

import com.pelnono.base.ui.BaseBindActivity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPreviewAdapter
import com.pelnono.media.databinding.ActivityShowBigMediaResourceBinding
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import player.VideoPlayerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moe.codeest.enviews.ENPlayView

@AndroidEntryPoint
open class ShowBigMediaResourceActivity :
    BaseBindActivity<ActivityShowBigMediaResourceBinding>(), ViewPager.OnPageChangeListener {

    //当前展示的资源位置
    var currentPosition = 0
        protected set
    protected var mediaInfoBeans = arrayListOf<AlbumEntity>()

    //是否自动播放
    protected var isPlay = false

    @Inject
    lateinit var pagerAdapter: AlbumPreviewAdapter

    lateinit var mediaInfo: MediaInfo

    override fun getLayoutId() = R.layout.activity_show_big_media_resource

    override fun bindEventListener() {
        super.bindEventListener()
        b.mediaViewPager.addOnPageChangeListener(this)
    }

    /**
     * The "extra_data_model" extra must be present, because mediaInfo is lateinit and is read
     * right after the null check.
     */
    override fun getIntentData() {
        super.getIntentData()
        isPlay = intent.getBooleanExtra("isPlay", false)
        val serializableExtra = intent.getSerializableExtra("extra_data_model")
        if (serializableExtra != null) mediaInfo = serializableExtra as MediaInfo
        mediaInfoBeans = mediaInfo.mediaInfoBeans
    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {
        super.initValue()
        pagerAdapter.apply {
            activity = this@ShowBigMediaResourceActivity
            fire = mediaInfo.isFire
            data = mediaInfoBeans
        }
        b.mediaViewPager.apply {
            adapter = pagerAdapter
            currentItem = currentPosition
        }
        // The starting page is sent through onPageSelected by hand, so it takes the same auto-play
        // path as a page reached by swiping.
        if (isPlay)
            lifecycleScope.launch(Dispatchers.IO) {
                delay(50)
                // Guards the index, so a position of 3 with only 3 items is skipped instead of
                // failing.
                if(pagerAdapter.data.size > currentPosition){
                    withContext(Dispatchers.Main){
                        onPageSelected(currentPosition)
                    }
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.preview_text)
        currentPosition = mediaInfo.index
        // For index 0 of 5 items this shows "1/5".
        b.viewIndicator.text = "${currentPosition + 1}/${mediaInfoBeans.size}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before super.onCreate sets the content view.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

    companion object {

        /**
         * @param context 上下文
         * @param mediaInfo 图片/视频数据
         * @param isPlay 是否自动播放视频，默认false
         */
        fun startActivity(context: Context, mediaInfo: MediaInfo, isPlay: Boolean = false) {
            val intent = Intent(context, ShowBigMediaResourceActivity::class.java)
            // These keys must match the ones read in getIntentData.
            intent.putExtra("extra_data_model", mediaInfo)
            intent.putExtra("isPlay", isPlay)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Releases every video player as the screen goes away, after resetting the shared
        // MediaInfo.
        mediaInfo.reset()
        VideoPlayerManager.releaseAll()
        super.onDestroy()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    @SuppressLint("SetTextI18n")
    override fun onPageSelected(position: Int) {
        currentPosition = position
        b.viewIndicator.text = "${currentPosition + 1}/${mediaInfoBeans.size}"
        // 自动播放视频
        if (isPlay) {
            lifecycleScope.launch(Dispatchers.IO) {
                // After the delay, the switch to Main is needed because every step below touches
                // views.
                delay(300)
                withContext(Dispatchers.Main) {
                    // Stops any video still playing on the page being left before the new one may
                    // start.
                    VideoPlayerManager.releaseAll()
                    val mediaInfoBean = pagerAdapter.data[position] as AlbumEntity
                    // A null mimeType counts as not video, so the decision falls back to the
                    // source path check.
                    val isVideoType = mediaInfoBean.mimeType?.let {
                        it.isVideoType()
                    } ?: false
                    if (isVideoType || mediaInfoBean.sourcePath.isVideo()) {
                        val playerLayout =
                            pagerAdapter.videoPlayers[position] as StandardGSYVideoPlayer?
                        playerLayout?.let {
                            // Clicking the start view begins playback just as a user tap would.
                            playerLayout.findViewById<ENPlayView>(R.id.start)?.performClick()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses or resumes the shared players together with the activity.
        VideoPlayerManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.onResume()
    }

}
