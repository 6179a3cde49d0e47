/*
 * Shows a chat message's images and videos full screen in a swipeable pager, starting at the
 * tapped item. The intent extras and the MediaInfo they carry fill the fields, initView sets the
 * position and burn-after-reading flag, and initValue hands them to the injected
 * AlbumPreviewAdapter. In burn-after-reading mode the pager is locked, screenshots are blocked and
 * a non-video item closes itself after a countdown. Otherwise a page indicator, a save button and
 * an optional history button are shown, and a long press checks the image for a QR code before
 * offering forward, save or QR actions.
 */
package com.pelnono.imbase.ui.activity

import com.yh.app_core.log.Logger

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.signature.EmptySignature
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.canScreenShot
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.downloadPicture
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityVideoViewpagerBinding
import com.pelnono.imbase.group.QrCodeHandler
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.media.adapter.AlbumPreviewAdapter
import com.pelnono.media.cachekey.DataCacheKey
import com.pelnono.media.cacheutil.CacheUtils
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo
import dagger.hilt.android.AndroidEntryPoint
import com.pelnono.media.cachekey.UserCacheKey
import com.pelnono.base.ui.BaseBindActivity
import javax.inject.Inject

@AndroidEntryPoint
class ShowBigMediaActivity : Hilt_ShowBigMediaActivity<ActivityVideoViewpagerBinding>(),
    ViewPager.OnPageChangeListener {
    companion object {
        /**
         * Packs the arguments under the same extra keys that getIntentData reads back, so a key
         * renamed in one place must be renamed in the other.
         */
        fun startActivity(
            context: Context,
            mediaInfo: MediaInfo,
            isPlay: Boolean,
            timer: Long,
            isShowHistory: Boolean
        ) {
            val intent = Intent(context, ShowBigMediaActivity::class.java)
            intent.putExtra("extra_data_model", mediaInfo)
            intent.putExtra("isPlay", isPlay)
            intent.putExtra("timer_time", timer)
            intent.putExtra("isShowHistory", isShowHistory)
            context.startActivity(intent)
        }
    }

    private var isPlay = false
    /**
     * Countdown length in seconds; initView multiplies it by 1000 for the timer.
     */
    private var timerTime: Long = 0L

    private lateinit var mediaInfo: MediaInfo//点击的媒体文件信息
    private var mediaInfoBeans: ArrayList<AlbumEntity> = ArrayList()
    /**
     * Index of the page on screen, first taken from mediaInfo.index and then updated by
     * onPageSelected; the save, history and long-press actions all act on this entry.
     */
    private var currentPosition = 0
    private var isFire: Boolean = false//是否阅后即焚的消息
    private var isShowHistory: Boolean = false

    @Inject
    lateinit var pagerAdapter: AlbumPreviewAdapter
    private var countDownTimer: CountDownTimer? = null//倒计时

    override fun getLayoutId(): Int {
        return R.layout.activity_video_viewpager
    }

    override fun getIntentData() {
        super.getIntentData()
        isPlay = intent.getBooleanExtra("isPlay", false)
        timerTime = intent.getLongExtra("timer_time", 0L)
        isShowHistory = intent.getBooleanExtra("isShowHistory", false)
        // A missing extra yields an empty MediaInfo, so the later lateinit reads never fail on an
        // unset field.
        mediaInfo =
            intent.getSerializableExtra("extra_data_model") as MediaInfo? ?: MediaInfo()
        mediaInfoBeans = mediaInfo.mediaInfoBeans
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // requestWindowFeature must run before any content view is set, so the full-screen setup
        // comes before super.onCreate.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Cancelling here keeps onFinish from calling finish and re-enabling screenshots after the
        // screen is already gone.
        countDownTimer?.cancel()
        countDownTimer = null
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    override fun initValue() {
        super.initValue()
        // The adapter receives currentPosition and isFire as they stand when this runs; both are
        // assigned in initView, so it needs to run after initView to get the message's real
        // values.
        pagerAdapter.activity = this
        pagerAdapter.finishOnAutoComplete = isFire
        pagerAdapter.data = mediaInfoBeans
        b.vpMediaViewPager.adapter = pagerAdapter
        b.vpMediaViewPager.currentItem = currentPosition
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.preview)
        currentPosition = mediaInfo.index
        isFire = mediaInfo.isFire
        // Collects the thumbnail path for compressed entries and the source path otherwise; the
        // list is built but nothing below reads it.
        val list = ArrayList<String>()
        if (mediaInfoBeans.isNotEmpty()) {
            for (j in 0..mediaInfoBeans.lastIndex)
                if (mediaInfoBeans[j].isComPress) {
                    list.add(mediaInfoBeans[j].thumbPath)
                } else {
                    list.add(mediaInfoBeans[j].sourcePath)
                }
        }
        Logger.log("sgl", "isFire======$isFire")
        if (isFire) {
            b.tvFireTime.visible()
            // Locking the pager keeps the viewer on the single item being burned.
            b.vpMediaViewPager.setLocked(true)
            //阅后即焚模式不允许截屏&录屏
            canScreenShot(this, false)
            //视频文件
            if (mediaInfoBeans[currentPosition].albumType == 2) {
                // Entries with albumType 2 are treated as video: only a label is shown and no
                // timer starts, so closing is left to the adapter through finishOnAutoComplete.
                b.tvFireTime.text = getString(R.string.file_video)
            } else {
                val countDownInterval: Long = 1000
                // The timer keeps its own counter and lowers it by one interval per tick instead
                // of using millisUntilFinished; for timerTime 10 it starts at 10000 ms, the label
                // begins at 10 and drops by 1 each second.
                var leftTimerTime: Long = timerTime * 1000
                val countDownTime: Long = leftTimerTime
                b.tvFireTime.text = getString(R.string.recall_by_second, timerTime)
                countDownTimer = object : CountDownTimer(countDownTime, countDownInterval) {
                    override fun onFinish() {
                        leftTimerTime = 0
                        // Screenshots are allowed again before closing, since they were blocked
                        // for this window only while the message was shown.
                        canScreenShot(this@ShowBigMediaActivity, true)
                        finish()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        leftTimerTime -= countDownInterval
                        b.tvFireTime.text =
                            getString(R.string.recall_by_second, leftTimerTime / 1000)
                    }
                }
                countDownTimer?.start()
            }
        } else {
            b.rlPageMenuBar.visible()
            b.tvViewIndicator.visible()
            // Shown one-based, so position 0 of 3 entries reads "1/3".
            b.tvViewIndicator.text = "${currentPosition + 1}/${mediaInfoBeans.size}"
            b.llMediaMenuHistory.visibleOrGone(isShowHistory)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        pagerAdapter.longClickListener = (object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                if (!isFire) {
                    showMenuBeforeCheck()
                }
                // The long press is consumed only outside burn-after-reading mode, where the menu
                // is shown.
                return !isFire
            }
        })
        b.vpMediaViewPager.addOnPageChangeListener(this)
        setViews(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                when (view) {
                    b.llMediaMenuSave -> {//保存
                        saveMedia()
                    }
                    b.llMediaMenuHistory -> {//进入会话历史
                        // The current video is paused before opening the history screen so it does
                        // not keep playing behind it.
                        pagerAdapter.pauseVideo(currentPosition)
                        ChatHistoryAlbumActivity.startActivity(this@ShowBigMediaActivity, mediaInfo)
                    }
                }
            }
        }, b.llMediaMenuSave, b.llMediaMenuHistory)
    }

    /**
     * 保存
     */
    private fun saveMedia() {
        val albumEntity = mediaInfoBeans[currentPosition]
        checkPermission(
            this, {
                // The download runs only once the storage permissions are granted; the stored
                // source path is resolved through CacheUtils first.
                downloadPicture(CacheUtils.resolvePath(albumEntity.sourcePath))
            }, PermissionGroups.storagePermissions
        )
    }

    /**
     * 先识别是否为二维码，再展示相关弹窗
     */
    private fun showMenuBeforeCheck() {
        val albumEntity = mediaInfoBeans[currentPosition]
        // Uses the source path when isExit is true for it; otherwise it looks for Glide's disk
        // cache file under a key built from the resolved path with an empty signature, falling
        // back to an empty path when nothing is cached.
        val path = if (albumEntity.sourcePath.isExit()) {
            albumEntity.sourcePath
        } else {
            val cacheKey = DataCacheKey(UserCacheKey(CacheUtils.resolvePath(albumEntity.sourcePath)), EmptySignature.obtain())
            val file = CacheUtils.getDiskCacheFile(cacheKey, this)
            file?.absolutePath ?: ""
        }

        // Both callbacks open the same menu; a failed scan passes an empty string, which leaves
        // out the QR action.
        com.mylhyl.zxing.scanner.utils.CodeUtils.analyzeBitmap(path, object : com.mylhyl.zxing.scanner.utils.CodeUtils.AnalyzeCallback {
            override fun onAnalyzeFailed() {
                showLongClickMenuDialog("", albumEntity)
            }

            override fun onAnalyzeSuccess(result: String) {
                showLongClickMenuDialog(result, albumEntity)
            }
        })
    }

    /**
     * Description：长按弹框事件：1、转发；2、保存；3、二维码
     */
    private fun showLongClickMenuDialog(qrCodeText: String, albumEntity: AlbumEntity) {
        val mActionItems: MutableList<BottomActionItemModel> = ArrayList()
        // The numbers are action ids that the dialog passes back to the click handler below: 1
        // forwards, 2 saves and 3 handles the QR text.
        mActionItems.add(BottomActionItemModel(getString(R.string.img_menus_select_1), 1))
        mActionItems.add(BottomActionItemModel(getString(R.string.img_menus_select_2), 2))

        if (!TextUtils.isEmpty(qrCodeText)) {
            mActionItems.add(BottomActionItemModel(getString(R.string.img_menus_select_4), 3))
        }

        val dialog =
            PopBottomActionDialog(
                this, getString(R.string.operate), mActionItems
            ) {
                when (it) {
                    1 -> {
                        //转发
                        ChooseFriendsActivity.startActivity(
                            this,
                            9,
                            20,
                            albumEntity
                        )
                    }
                    2 -> {
                        saveMedia()
                    }
                    3 -> {
                        //二维码识别
                        QrCodeHandler.getInstance().handleScanResult(this, qrCodeText)
                    }
                }
            }
        // 显示在底部
        dialog.showAtBottom(window.decorView)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Called repeatedly while a swipe is in progress, so the video on the page being left is
     * paused before onPageSelected moves currentPosition.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //停止上一个页面的播放
        pagerAdapter.pauseVideo(currentPosition)
    }

    override fun onPageSelected(position: Int) {
        // Keeps the index used by save, history and long press in step with the visible page, and
        // refreshes the one-based indicator.
        currentPosition = position
        b.tvViewIndicator.text = "${currentPosition + 1}/${mediaInfoBeans.size}"
    }
}
