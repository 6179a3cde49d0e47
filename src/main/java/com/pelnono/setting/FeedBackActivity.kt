/*
 * Shows a feedback form with a content box capped at 500 characters, a phone box and a grid of
 * picked images, then sends the feedback through FeedBackViewModel. The bottom toolbar button runs
 * commit, which stores the trimmed phone and content, rejects empty content and calls upload. With
 * no images, upload calls feedback at once; otherwise it checks each file through
 * UploadFileManager, collects the returned ids in uriImages and calls feedback once their count
 * matches the list size. The ackDownload observer registered in getData closes the loading dialog
 * and the screen when a non-null result arrives.
 */
package com.pelnono.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.adapter.decoration.SpacesItemDecoration
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.user.R
import com.pelnono.user.adapter.ImageAdapter
import com.pelnono.user.databinding.ActivityFeedBackBinding
import com.pelnono.user.extensions.submitMediaFileAudit
import com.pelnono.user.model.param.AddFeedbackParam
import com.pelnono.user.viewmodel.FeedBackViewModel
import logging.log

/**
 * 描述：意见反馈的界面
 */
open class FeedBackActivity : BaseBindActivity<ActivityFeedBackBinding>() {

    // 需要上传的本地文件列表
    private lateinit var adapter: ImageAdapter

    // 缓存联系电话
    open var userTel: String? = null

    // 缓存反馈内容
    open var feedbackContent: String? = null
    protected val viewModel by viewModels<FeedBackViewModel>()

    /**
     * Handed to ImageAdapter and passed by commit to upload, where its size sets how many uploaded
     * ids must arrive before feedback is sent.
     */
    val images = ArrayList<String>()
    /**
     * Sent as the first argument of every AddFeedbackParam built in feedback.
     */
    private val DICTIONARIES_ID = 999
    /**
     * Caps the content box in onTextChanged and is the denominator of the counter, e.g. "12/500".
     */
    private val maxLength = 500
    /**
     * selectPic subtracts the adapter's item count from this, so with 2 items the picker allows 4
     * more.
     */
    val PICMAXCOUNT = 6

    /**
     * Server ids of uploaded files, cleared at the start of each upload so a second commit does
     * not reuse old ids.
     */
    open val uriImages = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    /**
     * Called only when commit rejects empty content; tapping the phone box turns the cursor back
     * on through the listener set in initView.
     */
    private fun hideEtPhoneCursor() {
        b.etPhone.isCursorVisible = false
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.apply {
            setBtnText(R.string.commit, true)
        }
        bottomToolBar?.setBtnActionListener {
            commit()
        }
    }

    override fun getData() {
        super.getData()
        // A null result leaves the screen open; the dialog is dismissed either way, pairing with
        // showDialog in upload.
        viewModel.ackDownload().observe(this) {
            dismissDialog()
            if (null != it) {
                ToastUtils.success(R.string.success_feedback)
                AppManager.instance().removeActivity(this)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.feedback_nav_title))
        setWordLength(0)
        // Images are laid out five per row, with a 5dp gap from the item decoration.
        val layoutManager = GridLayoutManager(context, 5)
        b.recyclerView.layoutManager = layoutManager
        val spacesItemDecoration = SpacesItemDecoration(5.dp2px(), 0)
        b.recyclerView.addItemDecoration(spacesItemDecoration)
        hideSoftInput()
        b.etPhone.setOnClickListener {
            b.etPhone.isCursorVisible = true
        }
        adapter = ImageAdapter(images)
        adapter.onClickListener = object : ImageAdapter.OnClickListener {
            override fun addImage() {
                selectPic()
            }

            override fun removeImage(position: Int) {
                adapter.removeImage(position)
            }
        }
        b.recyclerView.adapter = adapter
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                "beforeTextChanged".log()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Pasting text that reaches 520 characters cuts it to the first 500. setEtContent
                // then fires this callback again with exactly 500, which takes the else branch and
                // keeps the counter at 500.
                if (s!!.length > maxLength) {
                    setWordLength(maxLength)
                    setEtContent(s.toString().substring(0, maxLength))
                    ToastUtils.error(R.string.tip_input_max)
                } else {
                    setWordLength(s.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                "afterTextChanged".log()
            }
        })
    }

    open fun feedback() {
        // A param is built only when feedbackContent is non-null; otherwise nothing is sent.
        var paramBuilder: AddFeedbackParam? = null
        feedbackContent?.let {
            paramBuilder = AddFeedbackParam(
                DICTIONARIES_ID,
                it,
                uriImages,
                userTel
            )
        }

        val param = paramBuilder
        if (param != null) {
            viewModel.addFeedback(param)
        }
    }

    fun getContent(): String {
        // The predicate strips spaces and control characters from both ends, so input of only
        // blanks becomes empty and commit rejects it.
        return b.etContent.text.toString().trim { it <= ' ' }
    }

    fun getPhone(): String {
        return b.etPhone.text.toString().trim { it <= ' ' }
    }

    fun setEtContent(string: String) {
        b.etContent.setText(string)
        // Places the cursor after the last character of the new text.
        b.etContent.setSelection(string.length)
    }

    private fun setWordLength(length: Int) {
        b.tvWordLength.text = "$length/$maxLength"
    }

    open fun commit() {
        // Both fields are stored before validation, because feedback reads userTel and
        // feedbackContent rather than the views.
        userTel = getPhone()
        feedbackContent = getContent()
        if (feedbackContent.isNullOrEmpty()) {
            ToastUtils.error(R.string.error_feedback_content)
            hideEtPhoneCursor()
            return
        }
        val list = images
        upload(list)
    }

    /**
     * 上传文件集合
     */
    fun upload(filesPath: List<String>) {
        val checkFiles = filesPath
        uriImages.clear()
        // Skips the loading dialog and upload step entirely, so feedback goes out with an empty
        // image list.
        if (checkFiles.isEmpty()) {
            feedback()
            return
        }
        showDialog()
        val size = checkFiles.size
        for (filePath in adapter.itemList) {
            // Paths that yield no file entity are skipped without any callback.
            val fileEntity = FileForSystemUtils.getInstance().getFileEntityForPath(filePath)
            fileEntity?.let { file ->
                UploadFileManager.getInstance().checkFile(
                    file,
                    (object : CommonCallback<UploadFileEntity> {
                        override fun onSuccess(result: UploadFileEntity, method: String?) {
                            result.id?.let {
                                uriImages.add(it)
                            }
                            file.netUrlId = result.id
                            // With three images, feedback runs on the third success that returns
                            // an id; results with a null id are not counted.
                            if (uriImages.size == size) {
                                feedback()
                            }
                            submitMediaFileAudit(file, 9)
                        }

                        // Sends the file to the audit queue; its callback copies the local and
                        // server audit results onto the entity and resubmits it.
                        override fun auditFile(fileBody: FileEntity) {
                            AuditQueueManager.instance.submitAudit(
                                fileBody.filePath,
                                fileBody.md5,
                                fileBody.fileMime,
                                fileBody.auditResult
                            ) {
                                file.auditResult = it.auditResult
                                file.serviceAuditResult = fileBody.serviceAuditResult
                                submitMediaFileAudit(file, 9)
                            }
                        }

                        override fun onError(error: String?) {
                            // Closes the dialog and shows the error text, leaving the entered
                            // content in place.
                            dismissDialog()
                            ToastUtils.error(error)
                        }
                    })
                )
            }
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For each album entry, the source path is added, falling back to the thumbnail path when
        // the source is empty.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == 9903
        ) {
            for (entity in AlbumSelectionConfig.instance.selectAlbumList) {
                if (entity.sourcePath.isNotEmpty()) {
                    adapter.addImaage(entity.sourcePath)
                } else {
                    adapter.addImaage(entity.thumbPath)
                }
            }
        }
    }

    fun selectPic() {
        AlbumSelector.create(context as Activity).openAlbum()
            .setCanGif(true)
            .setCompresss(false).setMaxCount(PICMAXCOUNT - adapter.itemCount)
            .start()
    }

}
