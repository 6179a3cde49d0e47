/*
 * Shows a full-screen, swipeable preview of the UploadDyTable items passed in the intent. It
 * auto-starts video pages, lets the user switch orientation and saves the current item. Saving
 * runs in two stages: the download manager reports progress into the shared DownloadingDialog,
 * then handleDownloadedFile runs an FFmpeg watermark command for .mp4, .jpeg and .jpg files before
 * broadcasting a media scan. The dialog's dismiss listener is swapped from cancelling the download
 * to exiting FFmpeg, so closing the dialog stops whichever stage is running. The orientation label
 * in screenHeadEntity is refreshed by the toolbar click, back press and configuration change
 * handlers, and each of them depends on initToolbar having set it.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.getFileNameExtension
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.utils.WifiUtil
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.GalleryPreviewAdapter
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.widget.WaterMark
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.media.databinding.ActivityPreviewBinding
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.utils.FfmpegCommands
import com.pelnono.media.widget.DownloadingDialog
import com.pelnono.user.utils.UserCheckUtils
import dagger.hilt.android.AndroidEntryPoint
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import moe.codeest.enviews.ENPlayView
import com.pelnono.base.network.NetType
import com.pelnono.base.network.NetworkListener
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * @describe 预览
 */
@AndroidEntryPoint
class GalleryPreviewActivity : Hilt_GalleryPreviewActivity(), ViewPager.OnPageChangeListener {

    @Inject
    lateinit var adapter: GalleryPreviewAdapter

    private var viewPager: ViewPager? = null
    /**
     * Index of the page being shown. It starts from the position extra and is then updated by
     * onPageSelected.
     */
    private var position = 0
    /**
     * Created lazily and reused by every download and watermark run, so each stage resets its
     * progress before use. It is set back to null in onDestroy.
     */
    var dialog: DownloadingDialog? = null
    /**
     * Read from the isSelected extra and false when that extra is absent; startActivity below
     * never sets it.
     */
    private var selected = false
    /**
     * Added to the root view in initView and kept invisible, so it takes layout space but is not
     * drawn.
     */
    private var waterMark: WaterMark? = null

    companion object {
        const val REQUESTCODE = 9906
        /**
         * Sends the list as a serializable extra and waits for a result under REQUESTCODE 9906.
         */
        fun startActivity(activity: Activity, list: ArrayList<UploadDyTable>, position: Int) {
            val intent = Intent(activity, GalleryPreviewActivity::class.java)
            intent.putExtra("list", list)
            intent.putExtra("position", position)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    @Inject
    lateinit var contentModel: ContentModel

    /**
     * Lateinit, assigned in initToolbar; onBackPressed and onConfigurationChanged read it, so
     * initToolbar must run before either of them.
     */
    lateinit var screenHeadEntity: HeadEntity

    override fun getIntentData() {
        selected = intent.getBooleanExtra("isSelected", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_preview
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun initToolbar() {
        val rightList = ArrayList<HeadEntity>()
        // The label names the orientation a tap switches to, so in landscape it reads portrait.
        screenHeadEntity = HeadEntity(getString(R.string.iconfont_xuanzhuan), getString(R.string.text_landscape))
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                screenHeadEntity.bottomTx = getString(R.string.text_portrait)
            }
            else -> {
                screenHeadEntity.bottomTx = getString(R.string.text_landscape)
            }
        }
        rightList.add(screenHeadEntity)
        rightList.add(HeadEntity(getString(R.string.iconfont_download), getString(R.string.btn_save)))
        toolbar?.setRightList(rightList)
        // The index follows rightList: 1 is save, and any other index, in practice 0, toggles the
        // orientation.
        toolbar?.itemClickListener = { _, _, position ->
            when (position) {
                1 -> {
                    downloadCurrentFile()
                }
                else -> {
                    // Checks requestedOrientation, not the current configuration. While it is
                    // still unspecified, the first tap always requests landscape.
                    when (requestedOrientation) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            screenHeadEntity.bottomTx = getString(R.string.text_landscape)
                        }
                        else -> {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            screenHeadEntity.bottomTx = getString(R.string.text_portrait)
                        }
                    }
                    // The entity is changed in place, so the adapter must be notified before the
                    // toolbar redraws the new label.
                    toolbar?.toolbarAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initValue() {
        adapter.activity = this
        // Long clicks are consumed because onItemLongClick returns true.
        adapter.longClickListener = View.OnLongClickListener {
            onItemLongClick(it)
        }
        super.initValue()
        // Unchecked cast; a missing list extra makes the cast throw.
        val list = intent.getSerializableExtra("list") as ArrayList<UploadDyTable>
        adapter.data = list
        adapter.notifyDataSetChanged()
        viewPager = findViewById(R.id.baseViewPager)
        viewPager?.adapter = adapter
        position = intent.getIntExtra("position", 0)
        // The page listener is added only after this call, so the first page gets no
        // onPageSelected from the pager. The delayed launch below calls it by hand on the UI
        // thread after 50 ms.
        viewPager?.setCurrentItem(position, false)
        viewPager?.addOnPageChangeListener(this)
        GlobalScope.launch {
            delay(50)
            runOnUiThread {
                onPageSelected(position)
            }
        }
        adapter.mTopContainer = toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.picture_preview))
        // Creates the directory that receives downloads, FFmpeg output and the logo.png used by
        // the watermark command.
        createOrExistsDir(AppConfig.getSilentCommands())
        NetworkManager.getInstance().addListener(this)
        val bottomView = findViewById<RelativeLayout>(R.id.rl_img_preview_bottom)
        bottomView?.isClickable = false
        bottomView?.setBackgroundResource(R.drawable.bg_img_preview_bottom)
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar!!.goneLine = true
        bottomView?.gone()
        // Its text defaults to the app name; the nickname callback replaces it whenever that
        // callback runs after the assignment below.
        waterMark = WaterMark(context)
        UserCheckUtils.getInstance().fetchUserByLocal(contentModel.userId) {
            waterMark?.textV?.text = "@${it.NickName}"
        }
        waterMark?.textV?.text = "@${getString(R.string.app_name)}"
        waterMark?.invisible()
        ((b as ActivityPreviewBinding).root as ViewGroup).addView(waterMark)
    }

    /**
     * In landscape, Back first returns to portrait and only leaves the screen when pressed again.
     */
    override fun onBackPressed() {
        val currentOrientation = requestedOrientation
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            screenHeadEntity.bottomTx = getString(R.string.text_landscape)
            toolbar?.toolbarAdapter?.notifyDataSetChanged()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Keeps the label in step with the real rotation, including rotations not started from the
     * toolbar.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                screenHeadEntity.bottomTx = getString(R.string.text_portrait)
            }
            else -> {
                screenHeadEntity.bottomTx = getString(R.string.text_landscape)
            }
        }
        toolbar?.toolbarAdapter?.notifyDataSetChanged()
    }

    /**
     * Dismissing the dialog may run its current dismiss listener, which either deletes the pending
     * download or exits FFmpeg.
     */
    override fun onDestroy() {
        super.onDestroy()
        NetworkManager.getInstance().removeListener(this)
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Evaluated when the activity is constructed and used as a per-user prefix for the autoPlay
     * key.
     */
    private val userIdText = App.getInstance().getUserInfo.id.toString()

    /**
     * Runs onResponse at once when Wi-Fi is enabled or when the autoPlay key exists for this user.
     * Otherwise it asks for confirmation first, and confirming stores the key so the question is
     * not asked again. Only the key's presence is checked, not its value.
     */
    private fun ensureWifiOrConfirm(onResponse: () -> Unit) {
        if (WifiUtil.instance.isWifiEnabled(this)) {
            onResponse()
            return
        }
        if (App.getInstance().mmkv.containsKey(userIdText + "autoPlay") == true) {
            onResponse()
            return
        }
        val pop = CommonConfirmDialog(context)
        pop.setTitle(R.string.pop_title_normal)
        pop.setData(R.string.using_4g)
        pop.setConfirmText(R.string.confirm)
        pop.sureResponse = {
            App.getInstance().mmkv.encode(userIdText + "autoPlay", true)
            onResponse()
        }
        pop.show()
    }

    override fun onPageScrollStateChanged(state: Int) {
        Logger.log("onPageScrollStateChanged")
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Logger.log("onPageScrollStateChanged")
    }

    /**
     * Releases every player on each page change, so only the newly selected page can play.
     * fileType 3 pages are started by clicking the start view registered for that position in
     * videoHashMap; if no container is registered there, nothing plays.
     */
    override fun onPageSelected(position: Int) {
        this.position = position
        GSYVideoManager.releaseAllVideos()
        val uploadDyTable = adapter.data[position]
        if (uploadDyTable.fileType == 3) {
            ensureWifiOrConfirm {
                val container = adapter.videoHashMap[position]
                container?.findViewById<ENPlayView>(R.id.start)?.performClick()
                toolbar?.visible()
            }
        }
    }

    /**
     * Any network type other than NONE is ignored; NONE shows an error toast.
     */
    @NetworkListener(netType = NetType.AUTO)
    fun network(netType: NetType) {
        when (netType) {
            NetType.NONE -> {
                ToastUtils.error(getString(com.pelnono.base.R.string.error_net_hint))
            }
            else -> {
            }
        }
    }

    private fun downloadCurrentFile() {

        waterMark?.getBitmap()
        val downLoadInfo = DownLoadFileTable()
        // Uses the pager's current item rather than the position field, and falls back to 0 when
        // the pager is null.
        val uploadDyTable: UploadDyTable = adapter.data[viewPager?.currentItem ?: 0]

        // When isExit reports true for the item's path, a local_file warning is shown and nothing
        // is downloaded.
        if (uploadDyTable.filePath.orEmpty().isExit()) {
            ToastUtils.warn(getString(R.string.local_file))
        } else {
            downLoadInfo.downLoadFilePath = uploadDyTable.filePath.orEmpty().resolveLocalPath()
            downLoadInfo.downId = SnowflakeIdWorker.getInstance()!!.nextId()
            // Built as directory + dtId + extension, and the extension includes its dot; for
            // example, dtId 42 with a path ending in .jpg gives the directory followed by 42.jpg.
            downLoadInfo.savePath = AppConfig.getSilentCommands() + uploadDyTable.dtId + uploadDyTable.filePath.orEmpty().getFileNameExtension()
            downLoadInfo.listener = object : HttpDownOnNextListener {
                override fun onStart() {
                    if (dialog == null) {
                        dialog = DownloadingDialog(context)
                    }
                    // The dialog may be left over from an earlier save, so its progress and
                    // message are reset here.
                    dialog?.progressBar?.progress = 0f
                    dialog?.message?.text = getString(R.string.downloading)
                    dialog?.show()
                }

                override fun onComplete() {
                    handleDownloadedFile(downLoadInfo)
                }

                override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
                    // For example, 512 of 2048 bytes gives 0.25 and a progress of 25. A
                    // countLength of 0 yields NaN or Infinity, and that update is skipped.
                    val percent = readLength.toDouble() / countLength
                    if(percent.isNaN() || percent.isInfinite()){
                        return
                    }
                    val round = (percent * 100).roundToInt()
                    dialog?.progressBar?.progress = round.toFloat()
                }

                override fun onError(e: Throwable?) {
                    ToastUtils.error(e?.message)
                    // Dismissing here also triggers stopDownload through the listener set below.
                    dialog?.dismiss()
                }
            }
            if (dialog == null) {
                dialog = DownloadingDialog(context)
            }
            // Attached before the download starts, so closing the dialog at any point during the
            // transfer removes the download.
            dialog?.setOnDismissListener { stopDownload(downLoadInfo, it) }
            DownLoadFileManager.getInstance().download(downLoadInfo)
        }
    }

    /**
     * Runs on every dismissal while this listener is attached, not only when the user cancels.
     */
    private fun stopDownload(downLoadInfo: DownLoadFileTable, di: DialogInterface) {
        DownLoadFileManager.getInstance().deleteDownLoad(downLoadInfo)
    }

    private fun handleDownloadedFile(table: DownLoadFileTable) {

        // Matching is case-sensitive, so a file ending in .JPG takes the else branch and is saved
        // without a watermark.
        val extension = table.savePath?.getFileNameExtension()
        when (extension) {
            ".mp4", ".jpeg", ".jpg" -> {
                //添加水印
                val outputFileName = AppConfig.getSilentCommands() + SnowflakeIdWorker.getInstance()!!.nextId() + extension
                // The output gets a fresh Snowflake id, so it never overwrites the downloaded
                // file, which is deleted in onFinish.
                val commands = FfmpegCommands.buildWatermarkCommand(
                    table.savePath, outputFileName,
                    AppConfig.getSilentCommands() + "logo.png"
                )
                // Resets the same dialog so it now shows the watermark stage from 0.
                dialog?.progressBar?.progress = 0f
                dialog?.message?.text = getString(R.string.doacting)

                RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(commands)
                    .subscribe(object : RxFFmpegSubscriber() {
                        // Removes the unwatermarked download so that only the watermarked copy
                        // remains and is scanned.
                        override fun onFinish() {
                            File(table.savePath).delete()
                            onMediaSaved(outputFileName)
                        }

                        override fun onProgress(progress: Int, progressTime: Long) {
                            // Negative progress values are clamped to 0.
                            dialog?.progressBar?.progress = max(progress, 0).toFloat()
                        }

                        override fun onCancel() {
                            dialog?.dismiss()
                        }

                        override fun onError(message: String) {
                            dialog?.dismiss()
                            ToastUtils.error(message)
                        }
                    })
                // Replaces the stopDownload listener now that the download is finished, so closing
                // the dialog aborts FFmpeg instead.
                dialog?.setOnDismissListener {
                    exitFFmpeg(it)
                }
            }
            else -> {
                // Types other than the three above are published exactly as downloaded.
                onMediaSaved(table.savePath!!)
                Logger.log(table.savePath)
            }
        }
    }

    /**
     * Broadcasts a media scan for the file, fills the bar to 100 and dismisses the dialog, which
     * also runs whichever dismiss listener is attached at that moment.
     */
    fun onMediaSaved(output: String) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri = Uri.fromFile(File(output))
        intent.data = uri
        context.sendBroadcast(intent)
        dialog?.progressBar?.progress = 100f

        dialog?.dismiss()
        ToastUtils.success(getString(R.string.save_success))
    }


    /**
     * Stops any FFmpeg command run through RxFFmpegInvoke. It is reached on every dismissal after
     * the watermark stage starts, including the dismissal that follows success.
     */
    private fun exitFFmpeg(di: DialogInterface) {
        RxFFmpegInvoke.getInstance().exit()
        Logger.log("   RxFFmpegInvoke.getInstance() exit()")
    }

    private fun onItemLongClick(view: View): Boolean {
        Logger.log("!3213")
        return true
    }


}
