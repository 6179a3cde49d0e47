/*
 * Records voice notes for one user, uploads each recording and keeps the saved notes in a list
 * that goes back to the caller when the user leaves. A finished recording goes through upload,
 * which checks the file with UploadFileManager. On success it builds an OtherRemarkEntity, queues
 * it in pendingEntities and passes it to viewModel.i. The observer on viewModel.g pairs each
 * emitted id with the oldest queued entity and appends that entity to the adapter. Deletion goes
 * through a bottom dialog that records the row position and calls viewModel.d, and the observer on
 * viewModel.e then removes that row.
 */
package com.pelnono.imbase.ui.activity.remark

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelnono.imbase.listener.ItemActionCallback
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.imbase.adapter.itemView.AddVoiceRemarkAdapter
import com.pelnono.imbase.databinding.ActivityAddVoiceBinding
import com.pelnono.imbase.listener.VoiceRecordListener
import com.pelnono.imbase.utils.VoicePlaySingleUtils
import com.pelnono.imbase.viewmodel.UserCardRemarkNameViewModel
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.yh.app_core.log.Logger
import com.pelnono.imbase.R
import java.util.concurrent.ConcurrentLinkedQueue

class AddVoiceActivity : BaseBindActivity<ActivityAddVoiceBinding>(), VoiceRecordListener,
    ItemActionCallback<OtherRemarkEntity> {
    private lateinit var adapter: AddVoiceRemarkAdapter

    /**
     * Stays -1 when the launching intent lacks the chatId extra, and is copied into every new
     * entity.
     */
    private var userId: Long = -1
    var entity: OtherRemarkEntity? = null
    /**
     * Entities already passed to viewModel.i that still have no id. Because the queue is first-in
     * first-out, each emitted id goes to the oldest entry, so ids must arrive in the same order as
     * the calls.
     */
    private val pendingEntities = ConcurrentLinkedQueue<OtherRemarkEntity>()
    private val viewModel by lazy {
        ViewModelProvider(this).get(UserCardRemarkNameViewModel::class.java)
    }

    companion object {
        const val USERID = "chatId"
        /**
         * Uses request code 91. The caller receives adapter.list from onBackPressed.
         */
        fun startActivity(context: Activity, userId: Long) {
            context.startActivityForResult(Intent(context, AddVoiceActivity::class.java).apply {
                this.putExtra(USERID, userId)
            }, 91)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_voice
    }


    override fun getIntentData() {
        super.getIntentData()
        userId = intent.getLongExtra(USERID, -1)
    }

    /**
     * Set by the dialog just before viewModel.d is called and read by the observer on viewModel.e.
     * Only the most recently chosen position is kept.
     */
    private var deletePosition = -1

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_voice_note)

        b.viewChatVoice.setVoiceRecordListener(this)

        adapter = AddVoiceRemarkAdapter(this)

        b.baseRecyclerView.itemAnimator = null
        b.baseRecyclerView.init(adapter)
    }

    override fun onBackPressed() {

        // Returns every entry now in the adapter under extra_content with RESULT_OK, whether or
        // not anything was added, and then runs the normal back handling.
        val intent = Intent()
        intent.putParcelableArrayListExtra(
            "extra_content", adapter.list
        )
        this.setResult(Activity.RESULT_OK, intent)

        super.onBackPressed()
    }

    override fun getData() {
        super.getData()

        viewModel.g().observe(this) {
            // When the queue is empty, poll returns null and the emission adds nothing.
            val pending = pendingEntities.poll()
            pending?.id = it
            // Appends the oldest entity still awaiting its id, once its id has been
            // set.
            pending?.let {
                adapter.list.add(it)
                this.runOnUiThread {
                    adapter.notifyItemInserted(adapter.list.size - 1)
                }
            }
        }

        // Removes the row at the recorded deletePosition. The emitted value itself is not used.
        viewModel.e().observe(this) {

            this.runOnUiThread {
                adapter.list.removeAt(deletePosition)
                adapter.notifyItemRemoved(deletePosition)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //停止音频播放
        VoicePlaySingleUtils.instance.release()
    }

    override fun onSendVoice(voicePath: String, time: Long) {
        upload(voicePath, time)

    }

    fun upload(url: String, time: Long) {
        // A path that yields no file entity is dropped without a message. A checkFile error only
        // shows a toast, so nothing is queued for it.
        FileForSystemUtils.getInstance().getFileEntityForPath(url)?.let {
            UploadFileManager.getInstance().checkFile(it, object : CommonCallback<UploadFileEntity> {
                override fun onError(error: String) {
                    ToastUtils.error(error)
                }

                override fun onSuccess(result: UploadFileEntity, method: String) {
                    Logger.log("FileUtils.renameFile(url, OpusRecorder.AUDIO_DIR + File.separator + result.id)")
                    setOtherRemark(result, time)
                }
            })
        }
    }

    /**
     * Builds a type 3 entry whose remark is the uploaded file's id. The time becomes its decimal
     * string, so 5000 gives "5000".
     */
    private fun setOtherRemark(result: UploadFileEntity, time: Long) {

        val newEntity = OtherRemarkEntity().apply {
            this.type = 3
            this.userId = this@AddVoiceActivity.userId
            this.remark = result.id
            this.remarkTag = time.toString() //录音时间
        }

        entity = newEntity
        // Queued before viewModel.i is called, so the entity is already waiting when the observer
        // on viewModel.g polls for it.
        pendingEntities.add(newEntity)
        viewModel.i(newEntity)
    }

    override fun operate(item: OtherRemarkEntity, position: Int) {
        popActionDialog(item, position)
    }

    override fun check(item: OtherRemarkEntity, position: Int) {

    }

    /**
     * Offers a single delete action with id 1. The title is the operate string for type 3 entries
     * and the remark text for any other type.
     */
    private fun popActionDialog(item: OtherRemarkEntity, position: Int) {
        val list: ArrayList<BottomActionItemModel> = arrayListOf()
        list.add(BottomActionItemModel(getString(R.string.delete), 1, 1))
        PopBottomActionDialog(this,
            if (item.type == 3) getString(R.string.operate) else item.remark.toString(), list, {
                when (it) {
                    1 -> {
                        deletePosition = position
                        // An entity with a null id sends nothing, but deletePosition has still
                        // been updated.
                        item.id?.let { it1 -> viewModel.d(it1) }
                    }
                }

            }).showAtBottom(window.decorView)
    }
}
