/*
 * Lets the user either create a repair work order (operateType 1) or send feedback on an existing
 * order (any other operateType), using a WorkOrderEntity passed in the intent. initValue builds
 * one of two request bodies from the intent data: workOrderBody in repair mode, or
 * mWorkOrderUpdateEntity plus mFeedBackEntity otherwise. The user attaches up to 9 media items and
 * presses the bottom button. checkAndSubmit then validates the form. submitOrder uploads the
 * attachments one at a time through uploadImageAt, UploadFileCallback and onImageUploaded,
 * collecting the returned ids. After the last upload it calls the view model, whose workOrder
 * observer sets the result and removes the activity.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.RepairRelateInfoAdapter
import com.pelnono.componet_doorban.databinding.ActivityAddRepairOrderBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.entity.OrderFeedBackEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderUpdateEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.user.model.ContactEntity
import com.alibaba.android.arouter.launcher.ARouter

class AddRepairOrderActivity : Hilt_AddRepairOrderActivity<ActivityAddRepairOrderBinding, CommunityViewModel>() {
    companion object {
        /**
         * Callers compare this code in their own onActivityResult to pick up the order returned by
         * finishWithOrderResult.
         */
        const val REQUEST_CODE = 20810
        /**
         * @param activity  激发Activity
         */
        fun startActivityForResult(activity: Activity, intentData: WorkOrderEntity) {
            val intent = Intent(activity, AddRepairOrderActivity::class.java)
            intent.putExtra("extra_data_model", intentData)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * 1 selects repair mode (see isRepairMode). 3 changes the button text and shows the feedback
     * views. 2 shows neither view set and forces toOwner to true on submit. The value always comes
     * from the intent.
     */
    private var operateType: Int = 1
    private var mCommunityId: String? = null
    private lateinit var intentData: WorkOrderEntity
    private var residentEntity: ResidentEntity? = null
    /**
     * Only one of workOrderBody or the two feedback entities is initialised, depending on the
     * mode, so touching the other in the wrong mode throws UninitializedPropertyAccessException.
     */
    internal lateinit var workOrderBody: WorkOrderEntity
    internal lateinit var mFeedBackEntity: OrderFeedBackEntity
    private lateinit var mWorkOrderUpdateEntity: WorkOrderUpdateEntity
    /**
     * Index of the next attachment to upload, which also equals the number already uploaded;
     * submitOrder and UploadFileCallback.onError both reset it to 0.
     */
    internal var uploadIndex = 0
    lateinit var repairAdapter: RepairRelateInfoAdapter

    override fun getLayoutId(): Int = R.layout.activity_add_repair_order

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing, so this screen must be opened through
        // startActivityForResult above.
        intentData = intent.getSerializableExtra("extra_data_model") as WorkOrderEntity
        mCommunityId = intentData.communityId
        operateType = intentData.mOperateType
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(if (operateType == 3) R.string.submit_feedback_text else R.string.submit_repair_text, true)
    }

    override fun initValue() {
        super.initValue()
        if (isRepairMode()) {
            // The owner and hgId copied here are the defaults; checkAndSubmit replaces ownerId and
            // clears hgId when a different repairer is chosen.
            workOrderBody = WorkOrderEntity().apply {
                communityId = intentData.communityId
                ownerId = intentData.ownerId
                hgId = intentData.hgId
            }
        } else {
            mWorkOrderUpdateEntity = WorkOrderUpdateEntity().apply {
                id = intentData.id
            }
            mFeedBackEntity = OrderFeedBackEntity()
        }

        // Fires once the view model publishes the created or updated order, which ends the screen.
        viewModel.workOrder.observe(this) {
            finishWithOrderResult(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val title: Int
        var hintMsg: Int
        // Example: operateType 1 shows the title field, the optional repairer switch and the
        // repair label; 3 shows the feedback switch, recipient row and label; 2 only sets the
        // title and hint.
        if (operateType != 2) {
            if (operateType != 3) {
                title = R.string.apply_for_repair_text
                hintMsg = R.string.hilt_repair_content_text
                visible(b.repairTitle)
                visibleOrGone(intentData.isShowHelpRepair, b.helpRepairerSwitch)
                visible(b.repairContentLabel)
            } else {
                title = R.string.feedback_work_order_text
                hintMsg = R.string.hilt_feedback_content_text
                visible(b.feedbackToOwner)
                visible(b.sendToUser)
                visible(b.feedbackLabel)
            }
        } else {
            title = R.string.supple_opinion_text
            hintMsg = R.string.hilt_repair_content_text
        }
        setHeadTitle(title)
        b.repairContent.setEditHiltText(hintMsg)
        // The 3 given here, the 3 passed to init and the /3 in onConfigurationChanged need to stay
        // in step.
        val spaceDecoration2 = GridSpaceDecoration2(3, resources.getDimension(R.dimen.dp_16).toInt())
        b.attachInfo.addItemDecoration(spaceDecoration2)
        repairAdapter.setDeleteEnabled(true)
        init(b.attachInfo, repairAdapter, 3)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.relateInfo.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val commonCellRowView = v as CommonCellRowView
                // At most 9 attachments; the dialog is told how many remain, e.g. 4 attached lets
                // 5 more be picked.
                if (repairAdapter.itemCount < 9) {
                    DoorBanUtils.getInstance().showPhotoSourceDialog(
                        this@AddRepairOrderActivity, commonCellRowView.labelText,
                        9 - repairAdapter.itemCount
                    )
                } else {
                    ToastUtils.warn(getString(R.string.album_max_tip, 9))
                }
            }
        })
        bottomToolBar?.setBtnActionListener {
            checkAndSubmit()
        }
        b.sendToUser.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val commonCellRowView = v as CommonCellRowView
                openGroupSelector()
            }
        })
        // checkAndSubmit reads this same switch to decide whether a repairer is required.
        b.helpRepairerSwitch.setOnSwitchChangResponse {
            visibleOrGone(it, b.chooseRepairer)
        }
        b.chooseRepairer.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val commonCellRowView = v as CommonCellRowView
                openRepairerPicker()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, leaving the current selections unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // resident chosen as the repairer
                10527, 20830 -> {
                    // The chosen resident is used later both as the new order owner and in
                    // finishWithOrderResult to decide whether a result is returned.
                    residentEntity = data?.getSerializableExtra("extra_data_model") as ResidentEntity
                    b.chooseRepairer.setStyleText(residentEntity?.ownerName)
                }

                // users picked from the group selector
                87 -> {
                    handleContactResult(data)
                }

                // album items returned in the intent
                42 -> {
                    addAlbumItems(data?.getSerializableExtra("data") as ArrayList<AlbumEntity>)
                }

                // album items kept in the shared selection config
                9903 -> {
                    // Copied before use because the shared list is cleared right after; handing it
                    // over directly could leave the adapter holding the emptied list if it keeps
                    // that reference.
                    val list = AlbumSelectionConfig.instance.selectAlbumList
                    val albumList: ArrayList<AlbumEntity> = ArrayList()
                    albumList.addAll(list)
                    addAlbumItems(albumList)
                    AlbumSelectionConfig.instance.selectAlbumList.clear()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Item width is recomputed for the new screen width, e.g. a 1080 px screen at density 3
        // gives (1080 - 192) / 3 = 296 px per cell.
        repairAdapter.setItemWidth((getScreenWidthPx(context) - 64.dp2px()) / 3)
        repairAdapter.notifyItemRangeChanged(0, repairAdapter.list.size)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    private fun handleContactResult(data: Intent?) {
        val contactList = data?.getSerializableExtra("data") as ArrayList<ContactEntity>
        // Earlier recipients are dropped so each pick replaces the list rather than adding to it;
        // an empty pick clears the shown text, and a missing name shows as an empty entry in the
        // "、"-joined label.
        mFeedBackEntity.sendUserIdList.clear()
        if (contactList.isEmpty()) {
            b.sendToUser.setStyleText(null)
        } else {
            val nameList = mutableListOf<String>()
            contactList.forEach {
                nameList.add(it.name.orEmpty())
                mFeedBackEntity.sendUserIdList.add(it.id)
            }
            b.sendToUser.setStyleText(nameList.joinToString(separator = "、"))
        }
    }

    override fun getVModel(): Class<CommunityViewModel> = CommunityViewModel::class.java

    private fun addAlbumItems(selectList: ArrayList<AlbumEntity>) {
        repairAdapter.addData(selectList)
    }

    private fun checkAndSubmit() {
        if (isRepairMode()) {
            // With the switch on, a repairer must be picked; that resident then becomes the order
            // owner and hgId is cleared.
            val needReassign = b.helpRepairerSwitch.isSwitchCheck
            if (needReassign) {
                if (residentEntity == null) {
                    ToastUtils.warn(b.chooseRepairer.labelText + getString(R.string.not_choose_tip))
                    return
                }
                workOrderBody.hgId = null
                workOrderBody.ownerId = residentEntity?.id
            }

            // The title is required only in repair mode, while the content below is required in
            // every mode.
            if (b.repairTitle.getEditTextContent().isEmpty()) {
                ToastUtils.warn(b.repairTitle.labelText + getString(R.string.not_write_empty_tip))
                return
            }
            workOrderBody.title = b.repairTitle.getEditTextContent()
        }
        if (b.repairContent.getEditTextContent().isEmpty()) {
            ToastUtils.warn(b.repairContent.labelText + getString(R.string.not_write_empty_tip))
            return
        }
        submitOrder()
    }

    private fun openRepairerPicker() {
        // With a known owner, a member of that house is picked; otherwise the owner structure
        // under mHouseNumId is opened. Either way the choice comes back through onActivityResult.
        if (intentData.ownerId != null) {
            val resident = ResidentEntity()
            resident.houseNumId = intentData.mHouseNumId
            resident.communityId = intentData.communityId
            VisitorMemberListActivity.startActivityForResult(this, resident)
        } else {
            val communityEntity = CommunityEntity().apply { id = mCommunityId }
            val houseNumEntity = HouseNumEntity()
            houseNumEntity.communityId = mCommunityId
            houseNumEntity.num = b.chooseRepairer.labelText
            houseNumEntity.parentId = intentData.mHouseNumId
            OwnerStructManageActivity.startActivity(this, communityEntity, houseNumEntity, true)
        }
    }

    private fun openGroupSelector() {
        // Request code 87 is matched by the 87 branch in onActivityResult, which fills
        // mFeedBackEntity.sendUserIdList.
        ARouter.getInstance().build("/app/SelectGroupByEnterprise")
            .withInt("departmentId", 0).withBoolean("isShowSelf", true)
            .withBoolean("isShowSelectAll", true).withInt("from", 87)
            .navigation(this, 87)
    }

    /**
     * RESULT_OK with the order is set only when no repairer was chosen or the chosen one is the
     * intent's owner; otherwise the activity is handed to AppManager.removeActivity with no result
     * set.
     */
    private fun finishWithOrderResult(entity: WorkOrderEntity) {
        if (residentEntity != null) {
            if (residentEntity?.id == intentData.ownerId) {
                intent.putExtra("extra_data_model", entity)
                setResult(RESULT_OK, intent)
            }
        } else {
            intent.putExtra("extra_data_model", entity)
            setResult(RESULT_OK, intent)
        }
        AppManager.instance().removeActivity(this)
    }

    internal fun isRepairMode(): Boolean {
        return operateType == 1
    }

    private fun submitOrder() {
        // Content is stored before the attachment check, so it stays set if the user has to go
        // back and add a file.
        if (isRepairMode())
            workOrderBody.content = b.repairContent.getEditTextContent()
        else
            mFeedBackEntity.content = b.repairContent.getEditTextContent()

        // At least one attachment is required; with none, uploadImageAt would fail to read index
        // 0.
        if (repairAdapter.list.isEmpty()) {
            ToastUtils.warn(b.relateInfo.labelText + getString(R.string.not_choose_tip))
            return
        }

        // The index and the image id list are reset so a retry after a failed upload starts clean
        // from the first attachment.
        showDialog()
        uploadIndex = 0
        if (isRepairMode())
            workOrderBody.imageList.clear()
        else
            mFeedBackEntity.imageList.clear()
        // The lambda runs only after every attachment has uploaded, and only then is the request
        // sent.
        uploadImageAt(uploadIndex) {

            if (isRepairMode())
                viewModel.addWorkOrder(workOrderBody)
            else {
                // In mode 2 the feedback always goes to the owner; in mode 3 the switch decides.
                mFeedBackEntity.toOwner = if (operateType == 2) true else b.feedbackToOwner.isSwitchCheck
                mWorkOrderUpdateEntity.feedback = mFeedBackEntity
                viewModel.feedbackWorkOrder(mWorkOrderUpdateEntity)
            }
        }
    }

    /**
     * Uploads a single attachment. The UploadFileCallback it creates reports back through
     * onImageUploaded, which calls this again for the next index.
     */
    private fun uploadImageAt(startIndex: Int, callBack: () -> Unit) {
        val albumEntity = repairAdapter.list[startIndex] as AlbumEntity
        // The thumbnail path is preferred, and the source path is used only when the thumbnail
        // path is empty.
        val filePath = albumEntity.thumbPath.let { it.ifEmpty { albumEntity.sourcePath } }
        val fileEntity = FileForSystemUtils.getInstance().getFileEntityForPath(filePath)

        // The !! throws if no FileEntity could be built for the path.
        UploadFileManager.getInstance().checkFile(fileEntity!!, UploadFileCallback(fileEntity, filePath, this, callBack))
    }

    /**
     * Example with 3 attachments: after the third success uploadIndex is 3, which equals
     * itemCount, so the dialog closes and the request is sent; before that the next index is
     * uploaded. A null id is stored as an empty string.
     */
    internal fun onImageUploaded(result: UploadFileEntity, callBack: () -> Unit) {
        uploadIndex++
        if (isRepairMode())
            workOrderBody.imageList.add(result.id ?: "")
        else
            mFeedBackEntity.imageList.add(result.id ?: "")

        if (uploadIndex == repairAdapter.itemCount) {
            dismissDialog()
            callBack()
        } else {
            uploadImageAt(uploadIndex, callBack)
        }
    }
}
