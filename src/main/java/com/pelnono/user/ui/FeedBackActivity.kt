/*
 * Collects feedback text, an optional phone number and up to six picked images, uploads each
 * image, then submits the feedback with the ids the server returned. initView sets up the image
 * grid and its adapter, and the text watcher keeps the content within 500 characters while driving
 * the counter and the commit button. Commit reads the trimmed fields and rejects empty content. It
 * then calls upload, which either goes straight to feedback when there are no images or collects
 * one id per successful upload and calls feedback once all have arrived. feedback sends
 * AddFeedbackParam through the view model, which getData must create first, and observes the
 * result to close the activity.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.componet_transfer.callback.ResultCallback
import com.pelnono.componet_transfer.file.UriFileResolver
import com.pelnono.componet_transfer.upload.UploadManager
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.user.R
import com.pelnono.user.adapter.ImageAdapter
import com.pelnono.user.databinding.ActivityFeedBackBinding
import com.pelnono.user.model.param.AddFeedbackParam
import com.pelnono.user.viewmodel.FeedBackViewModel
import com.yh.app_core.log.Logger

/**
 * 反馈界面
 */
open class FeedBackActivity  : BaseBindActivity<ActivityFeedBackBinding>() {
    /**
     * Passed unchanged as the first argument of AddFeedbackParam in feedback().
     */
    private val DICTIONARIES_ID = 999
    /**
     * Character cap applied by the text watcher and shown in the counter as "n/500".
     */
    private val maxLength = 500
    /**
     * Upper bound on images; selectPic asks the album for PICMAXCOUNT minus the adapter's current
     * item count, e.g. 6 - 2 = 4 more.
     */
    val PICMAXCOUNT = 6
    private lateinit var adapter: ImageAdapter
    /**
     * Server ids from successful uploads, cleared at the start of every upload() call and sent as
     * the image list of the feedback.
     */
    open val uriImages = ArrayList<String>()
    /**
     * Local image paths handed to ImageAdapter; commit passes this list to upload().
     */
    val images = ArrayList<String>()
    /**
     * Set by commit() from the trimmed fields before any upload starts.
     */
    open var feedbackContent: String?=null
    open var userTel: String?=null
    protected lateinit var viewModel: FeedBackViewModel
    override fun getLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(FeedBackViewModel::class.java)
    }


    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.feedback_nav_title))

        // Starts the counter at "0/500" with the commit button disabled until text is typed.
        setWordLength(0)
        b.rvFeedImages.layoutManager = GridLayoutManager(context, 5)
        // Gives each grid cell a 5dp gap on its right side only.
        b.rvFeedImages.addItemDecoration(SpacesItemDecoration(dp2px(5)))
        hideSoftInput(this)
        // Shows the cursor again after hideEtPhoneCursor hid it on a rejected commit.
        b.etPhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                b.etPhone.isCursorVisible=true
            }
        })
        adapter = ImageAdapter(images)
        adapter.setListener(object : ImageAdapter.ImageActionListener {
            // The chosen pictures come back through onActivityResult, not through this callback.
            override fun addImage() {
                selectPic()
            }

            override fun removeImage(position: Int) {
                adapter.removeImageAt(position)
            }
        })
        b.rvFeedImages.adapter = adapter

    }
    private val singleClickListener:SingleClickListener= object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v==b.btnCommit){
                commit()
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Only btnCommit is wired to this listener, so commit() is its only action.
        setViews(singleClickListener,b.btnCommit)
        b.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text longer than 500 characters is cut back and written again, e.g. a paste that
                // reaches 520 characters keeps the first 500. The setText call re-enters this
                // method with length 500, which takes the else branch.
                if (s!!.length > maxLength) {
                    setWordLength(maxLength)
                    val string = s.toString()
                    var substring = string.substring(0, maxLength)
                    setEtContent(substring)
                    SnackBarUtils.instance.showSnackBarRes(R.string.tip_input_max)
                } else {
                    setWordLength(s.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                Logger.log("afterTextChanged")
            }
        })
    }

    /**
     * Moves the cursor to the end so that typing continues after the last kept character.
     */
    fun setEtContent(s: String) {
        b.etContent.setText(s)
        b.etContent.setSelection(s.length)
    }

    /**
     * 隐藏手机号输入框光标
     */
    private fun hideEtPhoneCursor() {
        b.etPhone.isCursorVisible=false
    }

    open fun commit(){
        /*1.获取联系电话*/
        userTel = phone
        /*2.获取反馈内容*/
        feedbackContent = content
        // The button is enabled by the raw length, so text made only of spaces enables it but is
        // rejected here after trimming. The phone number may be empty.
        if (feedbackContent!!.isEmpty()) {
            SnackBarUtils.instance.showSnackBarRes(R.string.error_feedback_content)
            hideEtPhoneCursor()
            return
        } else {
            //1.上传图片文件
            upload(images!!)
        }
    }

    open fun feedback() {
        // Built only when content is set; uriImages carries server ids, not local paths.
        val feedback=feedbackContent?.let { AddFeedbackParam(DICTIONARIES_ID,it,uriImages,userTel) }
        feedback?.let {
            viewModel.addFeedback(it)
        }
        // Every change dismisses the dialog, but only a non-null result shows success and finishes
        // the activity.
        viewModel.getAddFeedbackResult().observe(this,object:Observer<String>{
            override fun onChanged(t: String?) {
                dismissDialog()
                t?.let {
                    SnackBarUtils.instance.showSnackBarRes2(R.string.success_feedback)
                    finish()
                }

            }

        })
    }


    fun upload(filesPath: List<String>) {
        // Clearing the ids lets a repeated commit count its uploads from zero.
        uriImages.clear()
        val fileNum = filesPath.size
        // With no images, feedback goes out at once without showing the dialog.
        if (fileNum == 0) {
            feedback()
            return
        }
        // The dialog is dismissed in the addFeedbackResult observer registered by feedback(), or
        // when an upload fails.
        showDialog()

        // Paths that resolve to no entity are skipped. Each successful upload adds its id, and
        // feedback() runs when the count matches fileNum, e.g. with 3 images it runs after the
        // third success, in whatever order the uploads finish.
        for (localPath in adapter.list) {
            var fileEntity = UriFileResolver.instance.entityFromPath(localPath)
            fileEntity?.let {
                UploadManager.getInstance().upload(it,object : ResultCallback<UploadFileEntity> {
                       // A failed upload dismisses the dialog and shows the error; no feedback is
                       // sent.
                       override fun onError(error: String?) {
                           dismissDialog()
                           SnackBarUtils.instance.showSnackBar(error)
                       }

                       override fun onSuccess(callingCode: UploadFileEntity, method: String?) {
                           callingCode.id?.let {
                               uriImages.add(it)
                           }
                        if(uriImages.size==fileNum){
                            feedback()
                        }
                       }
                   })
            }
        }
    }

    /**
     * 选择图片
     */
    fun selectPic() {
        // Allows GIFs and turns compression off; the context must be an Activity for the cast.
        AlbumSelector.create(context as Activity).openAlbum().setCanGif(true).setCompresss( false).setMaxCount(PICMAXCOUNT - adapter!!.itemCount).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /*多图处理*/
        if (resultCode == Activity.RESULT_OK && requestCode == 9903)      // 选择图片
        {
            // The selection is read from the SelectionConfig singleton rather than from the
            // returned Intent.
            var selectedList = SelectionConfig.instance.getSelectedList()
            for (albumFile in selectedList) {
                // Prefers the source path and falls back to the thumbnail path when it is empty.
                if (albumFile.sourcePath.isNotEmpty()) {
                    adapter!!.addImagePath(albumFile.sourcePath)
                } else {
                    adapter!!.addImagePath(albumFile.thumbPath)
                }

            }
        }
    }

    /**
     * Any nonzero count enables commit; the label shows the count against maxLength.
     */
    private fun setWordLength(wordLength: Int) {
        b.btnCommit.isEnabled = (wordLength != 0)
        b.tvWordLength.text = "$wordLength/$maxLength"
    }

    /**
     * 获取反馈内容
     */
    val content: String
        get() = b.etContent.text.toString().trim { it <= ' ' }

    /**
     * 获取反馈联系电话
     */
    val phone: String
        get() = b.etPhone.text.toString().trim { it <= ' ' }

    class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.right = space
        }
    }
    /**
     * Launch helper that puts no extras in the Intent.
     */
    companion object{

    /**
     * 跳转反馈界面
     */
    fun startActivity(context: Context) {
        context.startActivity(Intent(context,FeedBackActivity::class.java))
    }

    }
}
