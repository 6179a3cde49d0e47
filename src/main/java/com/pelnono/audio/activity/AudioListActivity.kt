/*
 * Shows the audio clips of one group and lets the user audition, rename, delete and drag-reorder
 * them, or add new ones by text-to-speech, recording or picking an mp3 file. The view model's live
 * data fills the adapter, and each successful upload becomes an AudioEntity passed to addAudio,
 * whose live data appends it to the list. Auditions run on one MediaPlayer: a clip is downloaded
 * into a per-user cache directory if needed, then played, and playingContent links the action
 * sheet, the download callbacks and completion. Sort mode keeps a backup of the list, rebuilds
 * both toolbars, and either sends the new id order or restores the backup.
 */
package com.pelnono.audio.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.text.InputType
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audio.adapter.AudioListAdapter
import com.pelnono.audio.model.entity.AudioGroupListEntity.AudioEntity
import com.pelnono.audio.viewmodel.AudioViewModel
import com.pelnono.audio.widgets.AudioOptionsPopup
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.getContentText
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.getVideoDuration
import com.pelnono.base.extensions.intentSystemFile
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.listener.ItemTouchHelperListener
import com.pelnono.base.listener.TouchHelperCallback
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.device.R
import com.pelnono.media.utils.FfmpegCommands
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger

/**
 * Implements ItemTouchHelperListener so that drag moves reported by TouchHelperCallback reach
 * onItemMove.
 */
class AudioListActivity : BaseRlvListActivity<AudioEntity, AudioViewModel>(),
    ItemTouchHelperListener {

    companion object {
        const val REQUEST_CODE = 21202
        fun startActivity(
            activity: Activity,
            mShowTitle: String?,
            groupId: String?,
            isPickOperate: Boolean
        ) {
            val intent = Intent(activity, AudioListActivity::class.java)
            intent.putExtra("extra_title", mShowTitle)
            intent.putExtra("groupId", groupId)
            intent.putExtra("isChooseFn", isPickOperate)
            // In pick mode the screen is started for a result under REQUEST_CODE, so the caller
            // gets it back in its onActivityResult; otherwise it is started normally.
            if (isPickOperate) activity.startActivityForResult(intent, REQUEST_CODE)
            else activity.startActivity(intent)
        }
    }

    private var pickMode = false
    private var groupId: String? = null

    /**
     * The getter reads basePath when called, so declaring it above basePath does no harm.
     */
    val path: String
        get() = basePath
    /**
     * Per-user cache directory, fixed when the activity is constructed; downloaded clips are
     * stored here under the name taken from their URL.
     */
    private val basePath =
        AgreementUrlProvider.getAppFlPath() + "/audio/" + App.instance.getUserInfo.id + "/"

    private lateinit var touchHelper: ItemTouchHelper
    /**
     * Must run before any long click, because onLongClickAction calls startDrag on this lateinit
     * field; initView calls it.
     */
    private fun initTouchHelper() {
        val callback = TouchHelperCallback(this)
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mRlvView)
    }

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Content id of the clip being auditioned or downloaded, or null when nothing is. It is
     * cleared on stop, on playback completion and on download error.
     */
    var playingContent: String? = null

    /**
     * After storage permission is granted, reuses a cached copy at path plus the name
     * getFileNameFromPath gives, or else downloads to that path and plays it when done.
     */
    fun downloadFile(fileUrl: String?) {
        checkPermission({
            val savePath = path + fileUrl?.getFileNameFromPath()
            // Play the cached copy if it was already downloaded
            if (savePath.isExit()) {
                playLocalFile(savePath)
            } else {
                // Captured at request time, so onComplete can tell whether the user has since
                // stopped or switched clips.
                val content = playingContent
                lifecycleScope.launch(Dispatchers.IO) {
                    loadingDialog?.setCancelable(false)
                    val manage = DownLoadFileManager.getInstance()
                    val table = DownLoadFileTable()
                    table.downId = SnowflakeIdWorker.getInstance()!!.nextId()
                    table.readLength = 0L
                    table.downLoadFilePath = fileUrl
                    table.savePath = savePath
                    // Clears any earlier file first, because the existence check above treats any
                    // file at savePath as a finished download.
                    File(savePath).delete()
                    table.listener = (object : HttpDownOnNextListener {
                        override fun onStart() {}
                        override fun updateProgress(
                            readLength: Long,
                            countLength: Long,
                            netSpeed: String?
                        ) {
                            // Shows the dialog on each progress update and puts the text built
                            // from the read and total lengths into it.
                            showDialog(false, false)
                            loadingDialog?.setMessageText(getContentText(readLength, countLength) ?: "")
                        }

                        override fun onComplete() {
                            dismissDialog()
                            // Plays the file as soon as the download finishes, unless playback was
                            // stopped or moved to another clip meanwhile. If something is already
                            // playing, playLocalFile ignores the call.
                            if (playingContent == null || playingContent != content) return
                            playLocalFile(savePath)
                        }

                        override fun onError(e: Throwable?) {
                            ToastUtils.error(getString(R.string.down_failed))
                            // Clearing playingContent makes the action sheet offer audition again
                            // for this clip.
                            playingContent = null
                            dismissDialog()
                        }
                    })
                    manage.download(table)
                    // Runs once download() returns; later progress updates may show the dialog
                    // again.
                    dismissDialog()
                }
            }
        }, *Permission.STORAGE)
    }

    /**
     * Builds the action sheet ids handled in bindEventListener. The first entry is -1 (end
     * audition) when this clip's content equals playingContent exactly, and 1 (audition)
     * otherwise. Rename is 2 and delete is 3.
     */
    private fun buildActionItems(audioContent: String?): MutableList<BottomActionItemModel> {
        val optionsMap = arrayOf(
            if (!playingContent.isNullOrEmpty() && playingContent.equals(
                    audioContent,
                    ignoreCase = false
                )
            )
                BottomActionItemModel(getString(R.string.end_audition), -1)
            else BottomActionItemModel(getString(R.string.audition), 1),
            BottomActionItemModel(getString(R.string.re_name), 2),
            BottomActionItemModel(getString(R.string.delete), 3, 1),
        )
        return arrayListOf(*optionsMap)
    }

    /**
     * Copy of the list taken when sort mode starts. cancelSort puts it back while it is non-null,
     * and it is cleared once the server accepts a new order.
     */
    var sortBackup: ArrayList<AudioEntity>? = null

    override fun initToolbar() {
        super.initToolbar()
        // The single right-hand icon opens sort mode through the toolbar click listener set in
        // bindEventListener.
        toolbar?.setRightList(arrayListOf(HeadEntity(getString(R.string.iconfont_sort))))
    }

    /**
     * Rebuilt each time sort mode is toggled. In edit mode it shows a finish button and a single
     * cancel entry. Otherwise it shows three entries: index 0 opens text-to-speech, index 1
     * records, and index 2 picks a system file.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.let {
            var defMenuList =
                arrayListOf(
                    BottomMenuEntity(R.string.iconfont_talk2, getString(R.string.text_to_speech_title)),
                    BottomMenuEntity(R.string.iconfont_talk, getString(R.string.record_audio)),
                    BottomMenuEntity(R.string.iconfont_jiaohao, getString(R.string.upload_audio)),
                )
            if ((mAdapter as AudioListAdapter).editMode) {
                it.setShowBtnVisible(true)
                it.setBtnText(getString(R.string.finish_sort))
                it.setBtnActionListener {
                    // Ids in the order currently shown after dragging; a null id is sent as an
                    // empty string.
                    val ids = mAdapter.list.map { it.id ?: "" }.toMutableList()
                    viewModel.sortAudios(ArrayList(ids)) {
                        // On success the backup is dropped, so the following cancelSort keeps the
                        // new order; on failure cancelSort restores the old order.
                        if (it == true) sortBackup = null
                        cancelSort()
                    }
                }
                // In edit mode, tapping the only menu entry leaves sort mode without saving.
                it.setItemClickListener { _, _, _ -> cancelSort() }
                defMenuList = arrayListOf(
                    BottomMenuEntity(
                        R.string.iconfont_cancel,
                        R.string.cancel_sort,
                        R.styleable.app_color_attrs_deleteHintColor
                    )
                )
            } else {
                it.setShowBtnVisible(false)
                it.setItemClickListener { _, _, index ->
                    when (index) {
                        0 -> TextToSpeechActivity.startActivity(this)
                        // Recording needs audio and storage permissions; the popup hands back a
                        // file path, which is converted to mp3 and uploaded.
                        1 -> checkPermission({
                            AudioOptionsPopup(this) {
                                convertAndUpload(File(it))
                            }.show(window.decorView)
                        },
                            *arrayOf(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ))

                        // The picked file comes back through onActivityResult, where
                        // handlePickedFile checks it.
                        2 -> intentSystemFile(this, "audio/*")
                    }
                }
            }
            it.setBottomMenus(defMenuList)
        }

    }

    override fun showBottomToolBar(): Boolean = true

    /**
     * Restores the pre-sort order if a backup exists, leaves edit mode, rebuilds the bottom
     * toolbar and shows the sort icon again.
     */
    private fun cancelSort() {
        sortBackup?.let { setLoadDataResultFn(it) }
        (mAdapter as AudioListAdapter).editMode = false
        mAdapter.notifyDataSetChanged()
        initBottomToolBar()
        toolbar?.setHeadRightListVisible(true)
    }

    override fun getAdapter(): AudioListAdapter = AudioListAdapter()
    override fun getIntentData() {
        super.getIntentData()
        // Falls back to the field's current value, false, when the extra is absent.
        pickMode = intent.getBooleanExtra("isChooseFn", pickMode)
        groupId = intent.getStringExtra("groupId")
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Each item tap opens an action sheet whose ids come from buildActionItems.
        mAdapter.setOnClickAction {
            PopBottomActionDialog(
                this,
                it.name ?: "",
                buildActionItems(it.content)
            ) { idx ->
                when (idx) {
                    -1 -> stopPlayback()
                    1 -> {
                        // Stopping first resets the player, because playLocalFile does nothing
                        // while something is playing. playingContent is set before the download so
                        // that onComplete's check passes.
                        stopPlayback()
                        playingContent = it.content
                        downloadFile(AgreementUrlProvider.getAPPAudioUrl() + playingContent)
                    }

                    2 -> {
                        // Remembered because the new name arrives later, in onActivityResult.
                        renameAudioId = it.id
                        showRenameDialog(it.name ?: "")
                    }
                    // The item is removed from the adapter only in the success callback.
                    3 -> viewModel.deleteAudio(it.id ?: "") { mAdapter.deleteItem(it) }
                }
            }.showAtBottom(window.decorView)
        }
        // Any right-hand toolbar item enters sort mode and hides the sort icon until cancelSort.
        toolbar?.setItemClickListener { _, _, _ ->
            toolbar?.setHeadRightListVisible(false)
            (mAdapter as AudioListAdapter).editMode = true
            // Keep a copy so the order can be restored when sorting is cancelled
            sortBackup = ArrayList(mAdapter.list)
            mAdapter.notifyDataSetChanged()
            initBottomToolBar()
        }
        (mAdapter as AudioListAdapter).onLongClickAction = { holder ->
            touchHelper.startDrag(holder)
        }
    }

    override fun initValue() {
        super.initValue()
        // The full result replaces the adapter content, and the sort icon is shown only when there
        // is something to sort.
        viewModel.getAudioListLiveData().observe(this) { result ->
            setLoadDataResultFn(result)
            toolbar?.setHeadRightListVisible(result.isNotEmpty())
        }
        viewModel.getAudioLiveData().observe(this) {
            // A single newly added audio is appended at the end of the list.
            addPositionItem(mAdapter.list.size, it)
            toolbar?.setHeadRightListVisible(mAdapter.list.isNotEmpty())
        }
        // A missing group id is sent as an empty string.
        viewModel.loadAudios(groupId ?: "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("extra_title"))
        initTouchHelper()
        // One player serves the whole activity. On completion it is reset to the idle state, so
        // the next audition can call setDataSource, and playingContent is cleared.
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setOnCompletionListener {
            run {
                it.stop()
                it.reset()
                playingContent = null
            }
        }
    }

    /**
     * Synchronized because download callbacks may call this from another thread. It plays only
     * when the player exists and is idle, that is, not playing; stopPlayback and the completion
     * listener reset it first. Only an IOException is caught, and it resets the player and is
     * logged.
     */
    @Synchronized
    fun playLocalFile(savePath: String) {
        try {
            if (null != mediaPlayer && !mediaPlayer!!.isPlaying) {
                mediaPlayer?.setDataSource(savePath)
                mediaPlayer?.prepare()
                mediaPlayer?.start()
            }
        } catch (e: IOException) {
            stopPlayback()
            Logger.error(e.message)
        }
    }

    var renameAudioId: String? = null
    /**
     * Opens the shared text-edit screen with a prefilled name, at most 50 characters and no empty
     * input; the result comes back under request code 2146 in the "extra_content" extra.
     */
    fun showRenameDialog(old: String?) {
        val obj = EditTextFilter()
        obj.maxLength = 50
        obj.title = getString(R.string.audio_rename)
        obj.inputText = old
        obj.inputType = InputType.TYPE_CLASS_TEXT
        obj.hint = getString(R.string.input_audio_name)
        obj.canEmpty = false
        CommonEditTextActivity.startActivity(this, obj)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled: 2146 renames, 7 checks a picked file, and 21203
        // converts and uploads the file whose path is in the "data" extra.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            2146 -> renameAudio(data?.getStringExtra("extra_content"))
            7 -> handlePickedFile(data)
            21203 -> data?.getStringExtra("data")?.let {
                convertAndUpload(File(it))
            }
        }
    }

    /**
     * A picked file is uploaded only if its MIME type starts with "audio", its name ends with
     * ".mp3" (case-sensitive), and it is at most 5 * 1024 * 1024 = 5,242,880 bytes. For example, a
     * 6,000,000-byte mp3 gets the size warning, and a .wav file gets the mp3-only warning. A null
     * entity is ignored.
     */
    private fun handlePickedFile(data: Intent?) {
        val entity: FileEntity? =
            data?.data?.let { FileForSystemUtils.getInstance().getFileEntity(it) }
        if (entity != null) {
            val isAudioFile = entity.fileMime?.startsWith("audio") ?: false
            printSUGlMsg("fileName======" + entity.fileName)
            if (isAudioFile && entity.fileName?.endsWith(".mp3") == true) {
                entity.let {
                    if (it.fileSize > 5 * 1024 * 1024) {
                        ToastUtils.warn(getString(R.string.audio_max_size_hint))
                    } else {
                        uploadFile(it)
                    }
                }
                return
            }
            ToastUtils.warn(getString(R.string.only_mp3))
        }
    }

    private fun renameAudio(newName: String?) {
        if (null != renameAudioId) {
            // Expects the item with renameAudioId to still be in the list, because first throws if
            // no item matches.
            val audio = mAdapter.list.first { it.id == renameAudioId }
            // Sends only the id and new name; the local item changes only after the update
            // succeeds.
            val entity = AudioEntity()
            entity.id = audio.id
            entity.name = newName
            viewModel.updateAudio(entity) {
                audio.name = newName
                mAdapter.updateItem(audio)
            }
        }
    }

    /**
     * reset returns the player to idle, so setDataSource can be called again by the next
     * playLocalFile.
     */
    fun stopPlayback() {
        playingContent = null
        mediaPlayer?.stop()
        mediaPlayer?.reset()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends any audition.
        stopPlayback()
    }

    override fun onDestroy() {
        // Released before super, and the field is nulled so later calls through mediaPlayer?. do
        // nothing.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    private fun uploadFile(fileEntity: FileEntity) {
        val leDiv = loadingDialog
        // Shows the upload dialog only if it is not already showing, for example when
        // convertAndUpload has already opened it.
        if (null != leDiv && !leDiv.isShowing)
            showDialog(false, false, getString(R.string.tip_uploading_file_text))
        UploadFileManager.getInstance().startUpload(
            fileEntity,
            object : CommonCallback<UploadFileEntity> {
                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    dismissDialog()
                    val entity = AudioEntity()
                    // The new entry takes the uploaded id as both its content and its name, and
                    // its size field holds the duration read from the local file.
                    entity.type = 1
                    entity.content = result.id
                    entity.name = result.id
                    entity.size =
                        fileEntity.filePath?.let { it1 -> it1.getVideoDuration() }
                    entity.groupId = groupId
                    viewModel.addAudio(entity)
                    // The local file at filePath is deleted after both success and error.
                    fileEntity.filePath?.let { File(it).delete() }
                }

                override fun onError(error: String?) {
                    dismissDialog()
                    ToastUtils.error(error)
                    fileEntity.filePath?.let { File(it).delete() }
                }
            })
    }

    /**
     * Converts the recorded file with FFmpeg into an mp3 in the external storage root, named
     * speak_ plus the server time, then uploads the result.
     */
    private fun convertAndUpload(file: File) {
        showDialog(false, false, getString(R.string.tip_uploading_file_text))
        val outPath = Environment.getExternalStorageDirectory().path + "/speak_" + App.instance.serverTime + ".mp3"
        val ss = FfmpegCommands.buildConvertCommand(file.path, outPath)
        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(ss)
            .subscribe(object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    val fileEntity: FileEntity? =
                        FileForSystemUtils.getInstance().getFileEntityForPath(outPath)
                    if (fileEntity != null) {
                        // The recording is deleted only once the converted file is found and its
                        // upload has started.
                        uploadFile(fileEntity)
                        file.delete()
                    }
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                }

                override fun onCancel() {}
                override fun onError(message: String) {
                    // On conversion error the dialog closes and the source recording is deleted.
                    dismissDialog()
                    file.delete()
                }
            })
    }

    /**
     * Moves the dragged item from position i to position j by swapping neighbours one step at a
     * time. For example, i=1, j=4 swaps (1,2), (2,3), (3,4), so the item lands at 4 and items 2 to
     * 4 shift up. i=4, j=1 swaps (4,3), (3,2), (2,1). When i equals j, neither branch runs. The
     * finish button later sends the ids in this resulting order.
     */
    override fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        val i: Int = source!!.bindingAdapterPosition
        val j: Int = target!!.bindingAdapterPosition
        // Swap neighbours one step at a time so the list follows the dragged item
        when {
            i < j -> {
                var k = i
                while (k < j) {
                    Collections.swap(mAdapter.list, k, k + 1)
                    k++
                }
            }
            j + 1 <= i -> {
                var l = i
                while (l > j) {
                    Collections.swap(mAdapter.list, l, l - 1)
                    l--
                }
            }
        }
        mAdapter.notifyItemMoved(i, j)
    }

}
