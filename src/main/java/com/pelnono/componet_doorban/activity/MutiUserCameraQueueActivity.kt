/*
 * Runs a face-photo flow for a queue of residents, either shooting pictures one resident at a time
 * or only previewing the first resident's stored face picture. Residents arrive as JSON in an
 * intent extra and are kept in residentLists, whose index 0 is the resident being shot. The
 * shutter leads to backPictureTaken, which switches to a preview, and saving hands the head
 * resident and picture path to the view model. Upload success or failure comes back through
 * LiveData, updates the statuses and the order, and once every resident has status TO_TOP the list
 * goes back to the caller as JSON.
 */
package com.pelnono.componet_doorban.activity

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.MutiCameraShotAdapter
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.viewmodel.MutiCameraQueueViewModel
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.model.AlbumEntity
import java.util.ArrayList
import java.util.Collections

class MutiUserCameraQueueActivity : Hilt_MutiUserCameraQueueActivity() {


    /**
     * Mode read from the "config" extra; it picks the layout branch in initView and the menu in
     * initBottomToolBar. Its default 1 equals VIEW_FACE_PIC.
     */
    private var shootConfig = 1
    /**
     * These constants serve as launch modes, moveItemToEdge move types and picShootStatus values.
     * As statuses, 0 means waiting, 1 means current head, 2 means saved and uploading, 3 means
     * uploaded and 4 means failed.
     */
    companion object {
        const val VIEW_FACE_PIC = 1 //点击图片预览
        const val SHOOT_FACE_PIC = 2 //拍摄图片
        const val TO_TOP = 3 //拍摄成功置顶
        const val TO_BOTTOM = 4 //拍摄失败置底
        const val ADD_TO_BOTTOM = 5 //重新拍摄/忽略

        /**
         * Used both to launch a nested instance of this screen and to pick out its result in
         * onActivityResult.
         */
        const val REQUEST_CODE = 100085
        /**
         * Serializes the residents to JSON under "extra_data_model" and launches for a result.
         * isUpdateSingle goes in as "is_single" and ends up in viewModel.resultToDisplay.
         */
        fun startActivity(
            activity: Activity,
            config: Int,
            residentEntity: List<ResidentEntity>,
            isUpdateSingle: Boolean = true
        ) {
            val intent: Intent = Intent(activity, MutiUserCameraQueueActivity::class.java)
            intent.putExtra("config", config)
            intent.putExtra("is_single", isUpdateSingle)
            intent.putExtra("extra_data_model", toJson(residentEntity))
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }


    /**
     * Display order of the queue, shared with the adapter and rebuilt by moveItemToEdge and
     * updateUploadStatus; index 0 is always the resident being shot.
     */
    private val residentLists = ArrayList<ResidentEntity>()

    private val viewModel by viewModels<MutiCameraQueueViewModel>()

    /**
     * True while the live camera shows and false while a captured picture is previewed. The
     * adapter's reorder actions are ignored while it is false, so the head cannot change under a
     * picture that is waiting to be saved.
     */
    private var isPreviewActive = true

    /**
     * 说明 拍摄获取的图片路径
     */
    var sourcePath: String? = null

    /**
     * Has to be assigned before initView and bindEventListener run, because both use it.
     */
    lateinit var adapter: MutiCameraShotAdapter

    private fun bindAdapterListeners() {
        // Tapping shoot on an unfinished row swaps it to the head so it becomes the next resident
        // shot. Ignore swaps the row to the end.
        adapter.setShootAction { entity, position ->
            if (isPreviewActive && !isFinishedStatus(entity.picShootStatus)) {
                moveItemToEdge(position, TO_TOP)
            }
        }
        adapter.setIgnoreAction { _, position ->
            if (isPreviewActive) {
                moveItemToEdge(position, TO_BOTTOM)
            }
        }
    }

    /**
     * config defaults to 1 and is_single to false when missing. If the JSON is empty or decodes to
     * no residents, the screen finishes at once.
     */
    override fun getIntentData() {
        super.getIntentData()
        shootConfig = intent.getIntExtra("config",1)
        viewModel.resultToDisplay = intent.getBooleanExtra("is_single", false)
        val residentStr = intent.getStringExtra("extra_data_model")
        if (!TextUtils.isEmpty(residentStr)) {
            val extraList = residentStr?.let {
                fromJson<List<ResidentEntity>>(
                    it,
                    object : TypeToken<List<ResidentEntity>>() {}.type
                )
            } as List<ResidentEntity>
            residentLists.addAll(extraList)
        }
        if (residentLists.isEmpty()) {
            finish()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bindBottomToolBarListener()
        bindPreviewMenuListener()
        bindAdapterListeners()
        bindSaveListener()
    }

    /**
     * Writes the current list, with its order and statuses, back into the launching intent's extra
     * and returns RESULT_OK.
     */
    private fun finishWithResult() {
        intent.putExtra("extra_data_model", toJson(residentLists))
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun bindBottomToolBarListener() {
        // Items are matched by their shown text, so these branches depend on the string resources
        // used in initBottomToolBar. Reshoot opens a nested instance in shooting mode with
        // isUpdateSingle false.
        bottomToolBar?.setItemClickListener { recyclerView, bottomMenuEntity, position ->
            when (bottomMenuEntity.showText) {
                getString(R.string.reshoot_face_picture) -> Companion.startActivity(
                    this,
                    SHOOT_FACE_PIC,
                    residentLists,
                    false
                )
                getString(R.string.finish_shoot) -> finishWithResult()
            }
        }
    }

    /**
     * Passes the nested screen's result code and data on as this screen's own result, then removes
     * this activity through AppManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE -> {
                setResult(resultCode, data)
                AppManager.instance().removeActivity(this)
            }
        }
    }

    /**
     * Keeps the path for the save step. While the shutter layout is visible, the toggle below
     * moves the screen into its preview state.
     */
    override fun backPictureTaken(picture: AlbumEntity) {
        super.backPictureTaken(picture)
        sourcePath = picture.sourcePath
        b.previewView.load(picture.sourcePath)
        b.previewView.visibility = View.VISIBLE
        b.cameraToolsLayout.visibility = View.GONE
        toggleCameraPreview()
    }

    /**
     * The state is read from cameraBtnLayout's visibility: GONE means the screen is in preview, so
     * it goes back to live capture, and otherwise it goes to preview.
     */
    private fun toggleCameraPreview() {
        if (b.cameraBtnLayout.visibility == View.GONE) {
            b.previewToolBar.visibility = View.GONE
            b.cameraBtnLayout.visibility = View.VISIBLE
            b.captureLayout.visibility = View.VISIBLE
            b.previewView.visibility = View.GONE
            isPreviewActive = true
        } else {
            b.previewToolBar.visibility = View.VISIBLE
            b.cameraBtnLayout.visibility = View.GONE
            b.captureLayout.visibility = View.GONE
            b.previewView.visibility = View.VISIBLE
            isPreviewActive = false
        }
    }

    /**
     * Only status TO_TOP counts as done here. Residents that are uploading (2) or failed (4) still
     * count as unshot, so the flow cannot finish while an upload is pending or after one has
     * failed.
     */
    private fun getUnshotResidents(): ArrayList<ResidentEntity> {
        val arrayList = ArrayList<ResidentEntity>()
        residentLists.forEach { if (it.picShootStatus != TO_TOP) arrayList.add(it) }
        return arrayList
    }

    /**
     * Called from successLiveData. It marks the resident as uploaded, which may finish the screen
     * when it was the last one.
     */
    private fun onFaceUploadSuccess(entity: ResidentEntity) {
        loadingDialog?.dismiss()
        updateUploadStatus(entity, TO_TOP)
    }

    /**
     * Called from errorLiveData. The resident is marked TO_BOTTOM, which still counts as unshot
     * for getUnshotResidents.
     */
    private fun onFaceUploadFailure(entity: ResidentEntity) {
        loadingDialog?.dismiss()
        ToastUtils.error(entity.ownerName + "的照片" + getString(R.string.upload_failure))
        updateUploadStatus(entity, TO_BOTTOM)
    }

    /**
     * Sets the status, then looks for the last resident still waiting. It walks backwards, and
     * nextIndex() right after previous() gives the index of the element just read.
     */
    private fun updateUploadStatus(curResidentEntity: ResidentEntity, uploading: Int) {
        curResidentEntity.picShootStatus = uploading
        // last resident still waiting to be shot
        val bottom = residentLists.listIterator(residentLists.size).run {
            var bottomIndex: Int = -1
            while (hasPrevious()) {
                if (previous().picShootStatus == 0) {
                    bottomIndex = nextIndex()
                    break
                }
            }
            bottomIndex
        }
        // Example: with A(1),B(0),C(0),D(4), saving A sets it to 2. The search finds C at index 2,
        // the swap gives C,B,A,D, and a waiting resident moves to the head. When no resident is at
        // 0, nothing moves.
        if (uploading == SHOOT_FACE_PIC && bottom != -1) {
            Collections.swap(residentLists, residentLists.indexOf(curResidentEntity), bottom)
        }

        // Finishes with the result only once every resident has reached TO_TOP. Otherwise the
        // adapter is refreshed with the new statuses.
        if (getUnshotResidents().isEmpty()) {
            finishWithResult()
        } else {
            adapter.setData(residentLists)
        }
    }



    /**
     * Works on a copy so DiffUtil can compare the old and new orders. Example: TO_TOP at position
     * 3 on A(1),B(0),C(0),D(0) gives D,B,C,A; A is reset to 0 and D becomes 1. Residents that are
     * finished keep their status.
     */
    private fun moveItemToEdge(position: Int, type: Int) {
        val oldList = ArrayList<ResidentEntity>()
        oldList.addAll(residentLists)
        val newList = ArrayList<ResidentEntity>()
        newList.addAll(residentLists)
        when (type) {
            TO_TOP -> Collections.swap(newList, 0, position)
            TO_BOTTOM -> Collections.swap(newList, position, newList.size - 1)
            ADD_TO_BOTTOM -> {
                val headEntity = newList.removeAt(0)
                newList.add(headEntity)
            }
        }
        newList.forEach {
            if (!isFinishedStatus(it.picShootStatus)) {
                it.picShootStatus = 0
            }
        }
        if (!isFinishedStatus(newList[0].picShootStatus)) {
            newList[0].picShootStatus = 1
        }
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].id == newList[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Copying the list copies references, so old and new share the same entities and
                // their status changes. Returning false makes every matched row rebind and show
                // the new status.
                return false
            }

        }, true)
        // The list is replaced before dispatch so that it already matches the moves and changes
        // the adapter is notified of.
        residentLists.clear()
        residentLists.addAll(newList)
        result.dispatchUpdatesTo(adapter)
    }

    private fun bindPreviewMenuListener() {
        // Returns to live capture without clearing sourcePath, which keeps the previous picture's
        // path until the next capture.
        b.previewToolBar.setItemClickListener { _, showMenuEntity, _ ->
            if (showMenuEntity.showText == getString(R.string.reshoot)) {
                toggleCameraPreview()
            }
        }
    }

    /**
     * With no captured path, saving just closes the screen. The head resident is taken before
     * updateUploadStatus can reorder the list, so the upload goes to the resident who was
     * photographed.
     */
    private fun bindSaveListener() {
        b.previewToolBar.setBtnActionListener {
            if (TextUtils.isEmpty(sourcePath)) {
                finish()
            } else {
                val curResidentEntity = residentLists[0]
                val unshotLists = getUnshotResidents()
                // For the last unshot resident, the screen stays in preview behind the loading
                // dialog until an upload result arrives. Otherwise that resident is marked 2,
                // moved behind the waiting ones, and the camera reopens for the next.
                if (unshotLists.size == 1) {
                    loadingDialog?.show()
                } else {
                    updateUploadStatus(curResidentEntity, SHOOT_FACE_PIC)
                    toggleCameraPreview()
                }
                sourcePath?.let { viewModel.launchPrepareResident(curResidentEntity, it) }
            }
        }
    }

    /**
     * Statuses 2, 3 and 4 are final for reordering: moveItemToEdge never resets them, and the
     * adapter's shoot action skips them.
     */
    private fun isFinishedStatus(picShootStatus: Int): Boolean =
        picShootStatus == SHOOT_FACE_PIC || picShootStatus == TO_TOP || picShootStatus == TO_BOTTOM

    override fun showBottomToolBar(): Boolean = true

    /**
     * Adds one menu per mode. The labels are matched again in bindBottomToolBarListener.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        when (shootConfig) {
            SHOOT_FACE_PIC -> bottomToolBar?.setBottomMenus(
                arrayListOf<BottomMenuEntity>(
                    BottomMenuEntity(
                        R.string.iconfont_cancel,
                        getString(R.string.finish_shoot)
                    )
                )
            )
            VIEW_FACE_PIC -> bottomToolBar?.setBottomMenus(
                arrayListOf<BottomMenuEntity>(
                    BottomMenuEntity(
                        R.string.photo,
                        getString(R.string.reshoot_face_picture)
                    )
                )
            )
        }
        bottomToolBar?.notifyMenuAdapter()
    }

    override fun initValue() {
        super.initValue()
        // Each LiveData delivers the resident whose upload ended, and the observers stop with this
        // activity's lifecycle.
        viewModel.successLiveData.observe(this) { onFaceUploadSuccess(it) }
        viewModel.errorLiveData.observe(this) { onFaceUploadFailure(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val bottomMenus = ArrayList<BottomMenuEntity>()
        bottomMenus.add(BottomMenuEntity(R.string.front_icon, 0))

        when (shootConfig) {
            // Shooting mode: the right toolbar item flips the camera facing, the queue list and
            // the shutter are shown, and the preview toolbar stays hidden until a picture is
            // taken.
            SHOOT_FACE_PIC->{
                setHeadTitle(R.string.face_pic_shot)
                val headEntityList = ArrayList<HeadEntity>()
                headEntityList.add(HeadEntity(getString(R.string.front_icon)))
                toolbar?.setRightList(headEntityList)
                toolbar?.setItemClickListener { _, bottomMenuEntity, _ ->
                    if (bottomMenuEntity.topTX == getString(R.string.front_icon)) {
                        camera.toggleFacing()
                    }
                }
                b.baseRecyclerView.visibility = View.VISIBLE
                b.baseRecyclerView.init(
                    adapter,
                    LinearLayoutManager(this)
                )
                b.ivCameraBtn.layoutParams.width = dp2px(54f).toInt()
                b.ivCameraBtn.layoutParams.height = dp2px(54f).toInt()
                b.cameraBtnLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                b.cameraBtnLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                b.ivCameraBtn.setImageResource(R.drawable.camera_rec_photo)
                b.cameraToolsLayout.visibility = View.GONE
                b.captureLayout.visibility = View.VISIBLE

                // Marks the first resident as current before the adapter's first bind. This needs
                // residentLists to be non-empty.
                residentLists[0].picShootStatus = 1
                adapter.setData(residentLists)
                getToolbar()?.setHeadBgColor(
                    getAttrColor(
                        this@MutiUserCameraQueueActivity,
                        R.styleable.app_color_attrs_cardBg
                    )
                )
                // The shutter only captures a snapshot; the picture arrives later in
                // backPictureTaken.
                object : SingleClickListener() {

                    override fun onSingleClick(v: View) {
                        when (v.id) {
                            com.pelnono.media.R.id.iv_camera_btn -> capturePictureSnapshot()
                        }
                    }
                }.setViews(b.ivCameraBtn)
                // Going back from the toolbar still returns the list with its partial progress
                // instead of cancelling.
                toolbar?.setBackClickListener { finishWithResult() }
                // Setting the height to the screen width makes the camera area square.
                b.cameraContainer.layoutParams.height = getScreenWidthPx(this)
                val unShootMenus =
                    arrayListOf<BottomMenuEntity>(
                        BottomMenuEntity(
                            R.string.photo,
                            getString(R.string.reshoot)
                        )
                    )
                b.previewToolBar.setContainerBg(R.drawable.bg_tran_surfaceview)
                b.previewToolBar.setShowBtnVisible(true)
                b.previewToolBar.setBtnText("保存")
                b.previewToolBar.setBottomMenus(unShootMenus)
                b.previewToolBar.visibility =View.GONE

            }
            // Preview mode: the capture controls and camera are hidden, and the first resident's
            // avatar is loaded after being resolved to a local path, only when it is non-null.
            VIEW_FACE_PIC->{
                setHeadTitle(R.string.face_pic_shot)
                b.cameraContainer.setPadding(0, dp2px(50f).toInt(), 0, 0)
                b.shootControlLayout.visibility = View.GONE
                b.previewView.visibility = View.VISIBLE
                b.previewView.layoutParams.height = getScreenWidthPx(this)
                camera.visibility = View.GONE
                residentLists[0].ownerAvatar?.let { it.resolveLocalPath() }?.let {
                    b.previewView.load(it)
                }
            }
        }
    }


}
