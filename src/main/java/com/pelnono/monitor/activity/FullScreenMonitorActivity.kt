/*
 * Runs one monitor channel full screen: it takes the MonitorEntity from the launching intent,
 * binds it to a fresh WebRTC renderer sized to 16:9, and drives a bottom menu of sound, snapshot,
 * definition and talk items. Menu taps go through onMenuClick into WatchShowModel, and its
 * LiveData results come back through the update*Menu methods, which find their item by its current
 * text label. Menu setup in initValue must precede applyStreamType, since that call rewrites the
 * definition item. releaseResources undoes the session once, either from the fullscreen button,
 * from back or from onDestroy.
 */
package com.pelnono.monitor.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.addView
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.AppLeaveBack2Listener
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityFullscreenMonitorBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.adapter.MonitorMenuAdapter
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.viewmodel.MonitorMenuViewModel
import com.pelnono.monitor.vm.WatchShowModel
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.yh.app_core.log.Logger
import org.webrtc.EglBase

@AndroidEntryPoint
class FullScreenMonitorActivity :
    Hilt_FullScreenMonitorActivity<ActivityFullscreenMonitorBinding>(), AppLeaveBack2Listener {

    companion object {
        const val mTAG: String = "FullScreenMonitorActivity"
        /**
         * The entity travels as a parcelable under the "data" key, which getIntentData reads back.
         */
        fun startActivity(context: Context, item: MonitorEntity) {
            context.startActivity(
                Intent(context, FullScreenMonitorActivity::class.java)
                    .apply {
                        putExtra("data", item)
                    }
            )
        }
    }

    /**
     * One EGL context is shared by every renderer this activity creates, including those rebuilt
     * on rotation, and it is released only in releaseResources.
     */
    private val eglBase: EglBase by lazy { EglBase.create() }

    /**
     * Set once from the intent; if it is null, every menu action, bind and stream change does
     * nothing.
     */
    var selectItem: MonitorEntity? = null
        private set
    /**
     * The stream type the player had on entry, restored by releaseResources on exit.
     */
    var initStreamType: Int = 0
    /**
     * Mirrors talkLiveData, so resumeTalkIfActive toggles talk only when both agree it is on.
     */
    var isCurrentTalk: Boolean = false

    //保存当前的音视频播放对象
    var surfaceViewRenderer: YhSurfaceViewRenderer? = null

    val monitorMenuViewModel by lazy {
        ViewModelProvider(this)[MonitorMenuViewModel::class.java]
    }

    /**
     * The view model is given the injected yhMonitors on first access, so it must not be touched
     * before injection has run.
     */
    private val watchViewModel: WatchShowModel by lazy { ViewModelProvider(this)[WatchShowModel::class.java].apply { monitors = yhMonitors } }

    /**
     * 全屏底部菜单栏
     */
    @Inject
    lateinit var monitorMenuAdapter: MonitorMenuAdapter

    /**
     * 项目中对各个播放器的统一管理控制器类
     */
    @Inject
    lateinit var yhMonitors: YHMonitors

    /**
     * 是否默认静音模式，默认全部都是静音模式
     */
    var isMute = true


    override fun bindEventListener() {
        super.bindEventListener()

        // Removed again in releaseResources, which runs from the fullscreen button, from back
        // and from onDestroy when not already run.
        App.getInstance().appLeaveListeners.add(this)
        b.apply {

            fullscreenButton.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    //退出全屏：释放资源，并关闭当前activity
                    releaseResources()
                    // Removing the activity through AppManager closes the page after its resources
                    // are already freed.
                    AppManager.instance().removeActivity(this@FullScreenMonitorActivity)
                }
            })


            // Only the clicked view's payload is used; it is the BottomMenuEntity passed to
            // onMenuClick.
            monitorMenuAdapter.setItemClickListener { _, v, _ -> onMenuClick(v) }

            zoomView.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    //切换底部菜单的显示状态
                    b.rlMenu.visibleOrGone(!b.rlMenu.isVisible)
                }

            })
        }
    }

    /**
     * Items are told apart by the resolved string of their icon resource, not by position, so
     * renaming an icon string changes which branch runs.
     */
    private fun onMenuClick(menuBody: BottomMenuEntity) {
        //数据不存在时不做逻辑处理
        if (null == selectItem || selectItem?.channelBody == null) {
            return
        }

        val string = getString(menuBody.drawable)

        when (string) {
            getString(R.string.iconfont_voice_close) -> {
                //当前是为开
                applyVolume(true)
            }

            getString(R.string.iconfont_voice_open) -> {
                //当前是为打开时，根据返回逻辑调整当前的音视频播放接口
                applyVolume(false)
            }

            getString(R.string.iconfont_screen_shot) -> {
                //截屏事件
                selectItem?.let {
                    val video = yhMonitors.getCurrent(it.groupId)
                    video?.surfaceView()?.let {
                        watchViewModel.takeSnapshot(this@FullScreenMonitorActivity, it)
                    }
                }
            }
            getString(R.string.iconfont_high_definition) -> {
                //视频清晰度切换
                val isLow = getString(menuBody.text) != getString(R.string.low_definition)
                switchStreamType(
                    if (isLow) {
                        1
                    } else {
                        0
                    }
                )
            }

            getString(R.string.iconfont_talk) -> {
                //语音对讲功能切换
                startTalk()
            }

            else -> {
                Logger.log(mTAG, "else")
            }
        }
    }

    override fun getData() {
        super.getData()

        //修改音量状态
        watchViewModel.soundLiveData.observe(this@FullScreenMonitorActivity) { o ->
            isMute = o
            // The LiveData value is stored as the mute flag and also drives the label, keeping
            // both in step with applyVolume.
            updateSoundMenu(o)
        }

        //修改清晰度
        watchViewModel.streamTypeLiveData.observe(this@FullScreenMonitorActivity) {
            // A null stream type is ignored rather than applied.
            applyStreamType(it ?: return@observe)
        }

        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // 语音对讲状态回调
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //对讲状态变化
        watchViewModel.talkLiveData.observe(this@FullScreenMonitorActivity) {
            isCurrentTalk = it
            updateTalkMenu(it)
        }

        Logger.log(
            mTAG,
            "        if (initStreamType == StreamType.SUB_MAIN){\n" +
                    "            //全屏默认开启高清分辨率\n" +
                    "            switchStreamFn(StreamType.MAIN)\n" +
                    "        }"
        )
    }

    override fun getIntentData() {
        super.getIntentData()
        selectItem = intent.getParcelableExtra("data")

    }

    override fun getLayoutId(): Int = R.layout.activity_fullscreen_monitor
    /**
     * The menu must be filled before applyStreamType, because updateStreamTypeMenu searches the
     * adapter list and returns early when no definition item exists yet.
     */
    override fun initValue() {
        super.initValue()
        toolbar?.visibleOrGone(false)
        b.apply {
            zoomView.setCanTouch(true)
            monitorMenuAdapter.setData(
                monitorMenuViewModel.createLiveMenu(selectItem)
            )

            LinearLayoutManager(this@FullScreenMonitorActivity).orientation = LinearLayoutManager.HORIZONTAL
            rlvMonitorMenu.init(monitorMenuAdapter, 4)
        }

        // 读取当前播放器的码流类型，没有时默认为 1
        initStreamType = yhMonitors.getCurrent(selectItem?.groupId)?.entity?.channelBody?.streamType
            ?: 1

        // This applies the type locally and relabels the menu; it does not ask the view model to
        // switch the stream.
        applyStreamType(initStreamType)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The renderer must exist before updateVideoLayout, which adds it to layoutPlay.
        initRenderer()

        // 按屏幕大小设置视频窗口
        updateVideoLayout()

        printSUGlMsg("===monitor===FullScreenMonitorActivity")
    }

    /**
     * 初始化 - 渲染器
     */
    private fun initRenderer() {
        surfaceViewRenderer = YhSurfaceViewRenderer(this@FullScreenMonitorActivity)
        surfaceViewRenderer?.init(eglBase)
        // Binding needs a non-null renderer, which the two lines above guarantee.
        selectItem?.let { yhMonitors.bindView(it, surfaceViewRenderer!!) }
    }

    /**
     * The old renderer is unbound and released first, so only one renderer is ever attached to the
     * player.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 需要在横竖屏切换时，重新刷新渲染器
        unbindRenderer()
        initRenderer()

        // 横竖屏切换后重新计算视频窗口大小
        updateVideoLayout(newConfig.screenWidthDp.dp2px(), newConfig.screenHeightDp.dp2px())
        printSUGlMsg("===monitor===onConfigurationChanged")
    }

    /**
     * 切换 - 横竖屏 - 视频窗口布局
     */
    private fun updateVideoLayout(screenWidth: Int = getScreenWidthPx(), screenHeight: Int = getScreenHeightPy()) {
        // The parameters are copied so that one dimension can be shrunk to fit 16:9.
        var screenWidth = screenWidth
        var screenHeight = screenHeight
        b.layoutPlay.removeAllViews()
        addView(this, b.layoutPlay, surfaceViewRenderer)
        // 按 16:9 计算宽度
        val width = (screenHeight * 1.7777778f).toInt()
        // For example, in landscape 2400x1080 the 16:9 width is 1920, which fits, giving
        // 1920x1080; in portrait 1080x2400 it would be 4266, so the height becomes 1080*0.5625=607
        // at full width.
        if (width > screenWidth) { // 按照宽来适配高
            screenHeight = (screenWidth * 0.5625f).toInt()
        } else {
            screenWidth = width
        }
        // 设置渲染器和播放容器的宽高
        surfaceViewRenderer?.setViewWidth(screenWidth, screenHeight)
        b.layoutPlay.setViewWidth(screenWidth, screenHeight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, which is why this
        // precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        // Resources are freed before the activity finishes; the listener removal inside stops
        // onDestroy from doing it again.
        releaseResources()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Still registered means releaseResources has not run yet on this path.
        if (App.getInstance().appLeaveListeners.contains(this)) {
            releaseResources()
        }
        super.onDestroy()
    }

    /**
     * 恢复时打开视频播放功能
     */
    override fun onFrontEvent() {
        Logger.log(mTAG, "开启预览===pausePlay===gId:${selectItem?.groupId}")
        // The app-wide callback reaches every registered page, so playback is resumed only when
        // this page is in front; onLeaveAppEvent applies the same rule when pausing.
        if (AppManager.instance().topActivity == this) {
            //当前activity在最上层时才执行
            switchPlayPause(true)
        }
    }


    /**
     * 暂停时暂停视频播放功能
     */
    override fun onLeaveAppEvent() {
        Logger.log(mTAG, "暂停播放===pausePlay==gId:${selectItem?.groupId}")
        if (AppManager.instance().topActivity == this) {
            switchPlayPause(false)
        }
    }

    private fun switchPlayPause(isPlay: Boolean) {
        selectItem?.let {
            yhMonitors.switchPlayAndPausePlay(it, isPlay)
        }
    }

    /**
     * Finds the definition item under either of its labels; type 1 shows low definition and any
     * other value shows HD.
     */
    private fun updateStreamTypeMenu(streamType: Int) {
        val videoPosition = monitorMenuAdapter.list.indexOfFirst {
            (getString(it.text) == getString(R.string.low_definition) || getString(it.text) == getString(
                R.string.HD
            ))
        }
        if (isInvalidPosition(videoPosition)) {
            return
        }
        monitorMenuAdapter.list[videoPosition].text =
            if (streamType == 1) R.string.low_definition else R.string.HD
        monitorMenuAdapter.notifyItemChanged(videoPosition)
    }

    /**
     * Order matters: the stream type is restored while selectItem is still bound, the renderer is
     * released before the EGL context it was initialised with, and deregistration makes the
     * onDestroy guard skip a second run.
     */
    private fun releaseResources() {

        // This sends the entry stream type back through the view model, so the shared player
        // leaves full screen with the quality it arrived with.
        switchStreamType(initStreamType)

        unbindRenderer()

        //移除页面点击生命周期管理事件
        App.getInstance().appLeaveListeners.remove(this)

        //结束talk
        resumeTalkIfActive()

        //结束音频播放
        stopChannelIfUnmuted()

        //统一释放eglBase配置！只有在退出全屏逻辑时才释放glBase环境
        eglBase.release()
        eglBase.releaseSurface()
    }

    /**
     * The player is unbound before its renderer is released, so frames are not delivered to a
     * released view; nulling the field lets initRenderer create a fresh one.
     */
    private fun unbindRenderer() {
        selectItem?.let {
            yhMonitors.unBindView(it)
        }

        b.layoutPlay.removeAllViews()
        surfaceViewRenderer?.release()
        surfaceViewRenderer = null
    }

    /**
     * Talk is a toggle, so calling it once while talk is active switches it off; when talk is
     * inactive nothing is sent.
     */
    private fun resumeTalkIfActive() {
        if (watchViewModel.talkLiveData.value == true && isCurrentTalk) {
            selectItem?.let { watchViewModel.toggleVoiceTalk(this, it) }
        }
    }

    /**
     * With an entity given, the call applies only to the entity that is currently selected; every
     * call in this class passes none, so it always applies.
     */
    private fun applyStreamType(streamType: Int, entity: MonitorEntity? = null) {

        //将新的流类型，应用到原始的 entity 中
        if (entity != null && entity.id != selectItem?.id) {
            return
        }

        updateStreamTypeMenu(streamType)
        // The new type is written into the selected entity's channelBody, which the player reads.
        selectItem?.channelBody?.let {
            it.streamType = streamType

            Logger.log(mTAG, "streamType:${it.streamType}")
            //非YH监控时清空数据
            if (selectItem != null && !selectItem!!.isYhMonitor()) {
                // Channel data is cleared only for channels that are not YH monitors.
                it.cleanData()
            }
        }
    }

    private fun switchStreamType(streamType: Int) {
        selectItem?.let { watchViewModel.setStreamType(it, streamType) }
    }

    private fun startTalk() {
        selectItem?.let {
            watchViewModel.toggleVoiceTalk(this, it)
        }
    }

    /**
     * Covers the -1 that indexOfFirst returns when no item matches.
     */
    private fun isInvalidPosition(videoPosition: Int): Boolean {
        return videoPosition < 0 || videoPosition >= monitorMenuAdapter.list.size
    }

    /**
     * Audio is switched off only if it was turned on, which keeps a muted channel untouched on
     * exit.
     */
    private fun stopChannelIfUnmuted() {
        if (!isMute) {
            selectItem?.let { watchViewModel.setVoiceEnabled(it, false) }
        }
    }

    /**
     * Returns true when no talk item was found and false after an update; while talking the item
     * shows the talking label and a highlight colour.
     */
    private fun updateTalkMenu(isTalk: Boolean): Boolean {
        val talkPosition = monitorMenuAdapter.list.indexOfFirst {
            getString(it.text) == getString(R.string.talk) || getString(it.text) == getString(R.string.talking)
        }

        if (isInvalidPosition(talkPosition)) {
            return true
        }
        monitorMenuAdapter.list[talkPosition].let {
            it.text = if (isTalk) R.string.talking else R.string.talk
            it.drawable = R.string.iconfont_talk
            it.color = if (isTalk) R.styleable.app_color_attrs_platformWorkColor else 0
        }
        monitorMenuAdapter.notifyItemChanged(talkPosition)
        return false
    }

    /**
     * The mute state comes from switchVoice's return value, not from the requested flag, so the
     * menu reflects what the view model actually applied.
     */
    private fun applyVolume(isVolume: Boolean) {
        selectItem?.let {
            it.isVolume = isVolume
            isMute = watchViewModel.switchVoice(it, isVolume)
            updateSoundMenu(isMute)
        }
    }

    /**
     * The argument is the mute state: true shows the silence label with the voice_close icon,
     * which onMenuClick maps to applyVolume(true).
     */
    private fun updateSoundMenu(isSound: Boolean) {
        val soundPosition = monitorMenuAdapter.list.indexOfFirst {
            getString(it.text) == getString(R.string.silence) || getString(it.text) == getString(R.string.voice_playback)
        }

        if (isInvalidPosition(soundPosition)){
            return
        }

        monitorMenuAdapter.list[soundPosition].let {
            it.text = if (isSound) R.string.silence else R.string.voice_playback
            it.drawable = if (isSound) R.string.iconfont_voice_close else R.string.iconfont_voice_open
        }

        monitorMenuAdapter.notifyItemChanged(soundPosition)

    }


}
