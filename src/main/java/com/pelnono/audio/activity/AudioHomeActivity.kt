/*
 * Shows the user's audio groups as a list that either manages them (add, rename, delete, preview
 * playback, open) or, in pick mode, collects checked group ids and returns them to the caller.
 * Group adds and renames go through a text-entry screen whose result arrives in onActivityResult,
 * with editingGroupId telling an add from a rename. Preview playback runs a queue: the view
 * model's audio list fills playList, downFile fetches or reuses a local copy of the head entry,
 * playAudio plays it, and the player's completion listener pulls the next entry. playingId ties
 * this chain to one group, and clearing it makes pending downloads drop their result.
 */
package com.pelnono.audio.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.InputType
import androidx.lifecycle.lifecycleScope
import com.pelnono.audio.adapter.AudioGroupAdapter
import com.pelnono.audio.model.entity.AudioGroupEntity
import com.pelnono.audio.viewmodel.AudioViewModel
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.getContentText
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.isExit
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.device.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import java.io.IOException

/**
 * In pick mode the bottom button confirms the selection and the search and select-all bar are
 * enabled; otherwise the bottom menu offers adding a group.
 */
class AudioHomeActivity : BaseRlvListActivity<AudioGroupEntity, AudioViewModel>() {

    /**
     * 是否可以选
     */
    private var isChooseMode = false

    /**
     * Created in initView and released in onDestroy; between them it is stopped and reset rather
     * than recreated.
     */
    private var mediaPlayer: MediaPlayer? = null


    /**
     * Id of the group being previewed, or null when nothing plays; download callbacks compare
     * against it before playing.
     */
    var playingId: String? = null
    /**
     * Remaining entries of the previewed group; an entry is removed when it starts playing, so
     * index 0 is the next entry to fetch.
     */
    var playList: ArrayList<String>? = null

    override fun getAdapter(): AudioGroupAdapter {
        return AudioGroupAdapter()
    }

    /**
     * Groups with a null name never match, and the match is case-sensitive.
     */
    override fun filterCondition(item: AudioGroupEntity, searchText: String): Boolean {
        return item.name?.contains(searchText) ?: false
    }

    /**
     * 文件下载目录
     */
    private val audioDir =
        AgreementUrlProvider.getAppFlPath() + "/audio/" + App.instance.getUserInfo.id + "/"

    /**
     * Null means the text-entry result creates a new group; otherwise it holds the id of the group
     * being renamed.
     */
    var editingGroupId: String? = null

    //已选中的分组
    private val selectList = ArrayList<String?>()

    val path: String
        get() {
            return audioDir


        }

    companion object {

        const val REQUEST_CODE = 21201

        /**
         * Pick mode starts for a result under REQUEST_CODE so the caller receives the chosen ids;
         * browse mode starts normally.
         */
        fun startActivity(
            activity: Activity,
            mShowTitle: String?,
            isPickOperate: Boolean
        ) {
            val intent = Intent(activity, AudioHomeActivity::class.java).apply {
                putExtra("extra_title", mShowTitle)
                putExtra("isChooseFn", isPickOperate)
            }
            if (isPickOperate) {
                activity.startActivityForResult(intent, REQUEST_CODE)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        isChooseMode = intent.getBooleanExtra("isChooseFn", isChooseMode)
    }

    override fun isShowSelectTip(): Boolean {
        return isChooseMode
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun isUseFindFunc(): Boolean {
        return isChooseMode
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        if (isChooseMode) {
            bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        } else {
            bottomToolBar?.bottomMenus =
                arrayListOf(
                    BottomMenuEntity(
                        R.string.iconfont_jiaohao,
                        getString(R.string.add_audio_group_title)
                    )
                )
            // Clearing editingGroupId first makes the text-entry result create a group instead of
            // renaming the last edited one.
            bottomToolBar?.setItemClickListener { _, _, _ ->
                editingGroupId = null
                showRenameDialog()
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("extra_title"))
        (mAdapter as AudioGroupAdapter).editMode = isChooseMode
        if (isChooseMode) {
            setSelectLabelText(getString(R.string.already_pick_group_format_tip, selectList.size))
            updateChooseAllText()
        }

        mediaPlayer = MediaPlayer().apply {
            // When a track ends the player is reset so it can take a new data source; the next
            // entry is then fetched, or playback ends once the queue is empty. Example: queue [x,
            // y] plays x and becomes [y]; on completion y is fetched and the queue becomes empty,
            // so the following completion clears playingId.
            setOnCompletionListener { mp ->
                mp.stop()
                mp.reset()
                if (playList.isNullOrEmpty()) {
                    playingId = null
                } else {
                    downFile(playList!![0])
                }
            }
        }
    }

    override fun initValue() {
        super.initValue()
        viewModel.getGroupLiveData().observe(this) {
            // A newly added group is appended at the end of the list.
            addPositionItem(mAdapter.list.size, it)
        }
        viewModel.getGroupListLiveData().observe(this) {
            setLoadDataResultFn(it)
        }
        viewModel.loadGroups()
        viewModel.getAudioListLiveData().observe(this) {
            if (it.isNullOrEmpty()) {
                playingId = null
                ToastUtils.error(getString(R.string.audio_is_empty))
            } else {
                // Null contents become empty strings so the queue keeps one entry per audio item.
                playList = ArrayList(it.size)
                it.forEach { info ->
                    playList!!.add(info.content ?: "")
                }
                downFile(playList!![0]) //开始播放第一个
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        //播放、重命名、删除
        mAdapter.setOnClickAction { item ->
            PopBottomActionDialog(
                this,
                item.name ?: "",
                createActionItems(item.id)
            ) { position ->
                when (position) {
                    1 -> { //播放
                        // Any current preview is stopped first, so only one group plays at a time
                        // and downloads started for the previous group are ignored.
                        stopPlayer()
                        playingId = item.id
                        // Only groups of type 1 load their audio list; the list observer in
                        // initValue then starts the queue.
                        if (item.type == 1) { //开始播放第一个
                            viewModel.loadAudios(item.id ?: "")
                        }
                    }
                    -1 -> { //停止播放
                        stopPlayer()
                    }
                    2 -> { //编辑
                        editingGroupId = item.id
                        showRenameDialog(item.name ?: "")
                    }
                    3 -> { //删除
                        // The adapter row is removed only from inside the view model's callback.
                        viewModel.deleteGroup(item.id ?: "") {
                            mAdapter.deleteItem(item)
                        }
                    }
                }
            }.showAtBottom(window.decorView)
        }

        //进入分组，或者选中分组
        mAdapter.setItemClickListener { _, item, _ ->
            if (isChooseMode) {
                toggleGroupPick(item)
            } else {
                openGroup(item)
            }
        }
        this.bottomToolBar?.setBtnActionListener {
            confirmSelection()
        }
    }

    /**
     * The bar's current text decides the direction: if it reads the select-all string every group
     * is picked, otherwise every group is unpicked.
     */
    override fun clickChooseAllFn(chooseText: String) {
        selectAll(chooseText == getString(R.string.all_select))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 2146 carries the entered name in extra_content.
        if (resultCode == Activity.RESULT_OK && requestCode == 2146) {
            val content = data?.getStringExtra("extra_content")
            if (editingGroupId == null) {
                viewModel.addGroup(AudioGroupEntity().apply {
                    name = content
                    type = 1
                })
            } else {
                // first expects the renamed group to still be in the adapter list and throws if it
                // is not.
                val item = mAdapter.list.first { it.id == editingGroupId }
                viewModel.updateGroup(AudioGroupEntity().apply {
                    id = item.id
                    name = content
                }) {
                    // The local row is changed only when the view model reports success with true.
                    if (it == true) {
                        item.name = content
                        mAdapter.updateItem(item)
                    }
                    // The rename target is cleared after the update callback.
                    editingGroupId = null
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops preview and clears playingId, so a download finishing later is
        // not played.
        stopPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Clearing playingId ends the queue: the completion and download callbacks check it before
     * continuing.
     */
    fun stopPlayer() {
        playingId = null
        mediaPlayer?.stop()
        mediaPlayer?.reset()
    }

    /**
     * 下载文件
     * @param url [String]
     */
    private fun downFile(url: String?) {
        checkPermission({
            // The local file is audioDir plus the file name taken from the entry, so the same
            // entry maps to the same cached file and is reused instead of downloaded again.
            val path = path + url?.getFileNameFromPath()
            if (path.isExit()) {
                // A cached file plays at once and is dropped from the queue just as a downloaded
                // one is.
                playList?.remove(url)
                playAudio(path)
            } else {
                // The group id is captured now so the download callback can tell whether the user
                // has since stopped or switched groups.
                val groupId = playingId
                lifecycleScope.launch(Dispatchers.IO) {
                    loadingDialog?.setCancelable(false)
                    val manager = DownLoadFileManager.getInstance()
                    val info = DownLoadFileTable()
                    info.downId = SnowflakeIdWorker.getInstance()!!.nextId()
                    info.readLength = 0L
                    info.downLoadFilePath = AgreementUrlProvider.getAPPAudioUrl() + url
                    info.savePath = path
                    // Any existing file at the target path is removed so the download starts from
                    // readLength 0.
                    info.savePath?.let { java.io.File(it).delete() }
                    info.listener = object : HttpDownOnNextListener {

                        override fun onStart() {}
                        override fun onComplete() {
                            dismissDialog()
                            // Stale-result guard: if group A's file finishes after the user
                            // started group B, groupId is A and playingId is B, so the file stays
                            // on disk but is not played.
                            if (playingId == null || playingId != groupId) return
                            playList?.remove(url)
                            playAudio(path)
                        }

                        // A failed download ends the whole preview by clearing playingId; the rest
                        // of the queue stays in playList.
                        override fun onError(e: Throwable) {
                            ToastUtils.error(getString(R.string.down_failed))
                            playingId = null
                            dismissDialog()
                        }

                        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
                            // Progress updates show the loading dialog, made non-cancelable above,
                            // with the read and total length text.
                            showDialog(false, false)
                            loadingDialog?.setMessageText((getContentText(readLength, countLength) ?: ""))
                        }

                    }
                    manager.download(info)

                    // Hides the dialog once download returns, in addition to the callbacks.
                    dismissDialog()
                }
            }
        }, Permission.STORAGE)
    }


    /**
     * 播放声音fn
     */
    @Synchronized
    fun playAudio(path: String) {
        try {
            // A call while the player is already playing is ignored, so callers reset it first
            // through stopPlayer or the completion listener.
            if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                mediaPlayer!!.setDataSource(path)
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()
            }
        } catch (e: IOException) {
            // On a read or prepare failure the preview is stopped and the error is only logged.
            stopPlayer()
            Logger.error(e.message)
        }
    }

    /**
     * The first entry switches between audition (code 1) and end audition (code -1) depending on
     * whether this group is the one playing; the codes match the branches in bindEventListener.
     */
    private fun createActionItems(id: String?): MutableList<BottomActionItemModel> {
        return arrayListOf(
            if (id.isNullOrEmpty() || playingId != id) {
                BottomActionItemModel(getString(R.string.audition), 1)
            } else {
                BottomActionItemModel(getString(R.string.end_audition), -1)
            },
            BottomActionItemModel(getString(R.string.re_name), 2),
            BottomActionItemModel(getString(R.string.delete), 3, 1)
        )
    }

    /**
     * Without a name the screen opens empty for a new group; with one it is pre-filled for
     * renaming. Input is limited to 50 characters and may not be empty.
     */
    private fun showRenameDialog(name: String? = null) {
        val model = EditTextFilter().apply {
            maxLength = 50
            title = getString(R.string.add_audio_group_byaudio)
            inputText = name
            inputType = InputType.TYPE_CLASS_TEXT
            hint = getString(R.string.input_audio_group_name)
            canEmpty = false
        }
        CommonEditTextActivity.startActivity(this, model)
    }

    private fun openGroup(item: AudioGroupEntity) {
        AudioListActivity.startActivity(this, item.name, item.id, false)
    }

    /**
     * Flips the pick flag and mirrors it in selectList, then refreshes the count label and the
     * select-all text.
     */
    private fun toggleGroupPick(item: AudioGroupEntity) {
        item.isPick = !item.isPick
        if (item.isPick) {
            selectList.add(item.id)
        } else {
            selectList.remove(item.id)
        }
        mAdapter.updateItem(item)
        setSelectLabelText(getString(R.string.already_pick_group_format_tip, selectList.size))
        updateChooseAllText()
    }

    /**
     * 更改底部选择字样
     */
    private fun updateChooseAllText() {
        // Shows the cancel text only when every loaded group is picked: with 3 groups, 3 picks
        // give all_select_cancel and 2 picks give all_select.
        val chooseText =
            if (selectList.isEmpty() || selectList.size != mDataList.size) R.string.all_select else R.string.all_select_cancel
        setChooseAllText(getString(chooseText))
    }

    /**
     * 确定
     */
    private fun confirmSelection() {
        val intent = Intent()
        // With nothing picked the screen stays open and only warns.
        if (selectList.isEmpty()) {
            ToastUtils.warn(R.string.empty_choose_group_tip)
            return
        }
        // The picked ids go back under extra_audio_list, and the screen is then removed through
        // AppManager.
        intent.putExtra("extra_audio_list", selectList)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    private fun selectAll(isChooseAll: Boolean) {
        // The list is rebuilt from scratch, so selecting all leaves no duplicates and deselecting
        // all leaves it empty.
        selectList.clear()
        mDataList.forEach {
            it.isPick = isChooseAll
            if (isChooseAll) {
                selectList.add(it.id)
            }
        }
        mAdapter.notifyDataSetChanged()
        setSelectLabelText(getString(R.string.already_pick_group_format_tip, selectList.size))
        updateChooseAllText()
    }
}
