/*
 * Collects a name, phone numbers and face features for a new identity key, submits them and hands
 * the saved entity back to the caller. The name, phone and face inputs arrive through
 * onActivityResult from other screens. Each result updates the pending IdentityKeyEntity,
 * phoneList or the face adapter, and switches that section between its placeholder cell and its
 * list. Face deletion goes through OwnerViewModel and comes back on faceDeleteResult. Submitting
 * calls IdKeyViewModel.addIdentityKey, and identityKeyLive then sets the result and closes the
 * screen.
 */
package com.pelnono.idkey.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.adapter.decoration.CommonRlvDecoration
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.idkey.adapter.IdKeyUserFaceAdapter
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import com.pelnono.idkey.model.entity.PhoneEntity
import com.pelnono.idkey.utils.IdKeyUtils
import com.pelnono.idkey.viewmodel.IdKeyViewModel
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityRegisterForOtherBinding
import com.pelnono.imbase.databinding.ItemIdKeyUserPhoneBinding
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.user.model.ImageFeature
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The base class supplies the binding b, viewModel, bottomToolBar and the dialog helpers used
 * below.
 */
@AndroidEntryPoint
class RegisterForOtherActivity :
    Hilt_RegisterForOtherActivity<ActivityRegisterForOtherBinding, IdKeyViewModel>() {

    private val mediaFileDownLoadViewModel by viewModels<MediaFileDownloadViewModel>()

    @Inject
    lateinit var mIdKeyUserFaceAdapter: IdKeyUserFaceAdapter

    private val ownerViewModelLazy by viewModels<OwnerViewModel>()

    /**
     * Set by confirmDeleteFace when a delete is requested and read by removeFaceItem when
     * faceDeleteResult delivers. Because it is lateinit, it must be assigned before that observer
     * runs.
     */
    private lateinit var mDelUserFace: ImageFeature

    /**
     * Holds the same entries as the rows in llRegisterForOtherPhoneList, in the order they were
     * added; the list itself is assigned to the entity on submit.
     */
    internal val phoneList = arrayListOf<PhoneEntity>()

    /**
     * The one entity built up by the name edit, by the type set in initView and by
     * submitRegistration.
     */
    private val identityKeyEntityLazy by lazy { IdentityKeyEntity() }
    companion object {
        /**
         * The caller gets this code back with the saved entity under "extra_data_model".
         */
        const val REQUEST_CODE = 30206

        fun startActivityForResult(mActivity: Activity) {
            mActivity.startActivityForResult(
                Intent(
                    mActivity, RegisterForOtherActivity::class.java
                ), REQUEST_CODE
            )
        }
    }

    override fun getVModel(): Class<IdKeyViewModel> {
        return IdKeyViewModel::class.java
    }

    override fun getLayoutId() = R.layout.activity_register_for_other

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Only the label changes here; the button's action is set to submitRegistration in
        // bindEventListener.
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.nameCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                editUserName((v as CommonCellRowView))
            }
        })

        b.addPhoneText.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                AddIdKeyUserPhoneActivity.startActivityForResult(
                    this@RegisterForOtherActivity, b.addPhoneText.text.toString()
                )
            }
        })

        mIdKeyUserFaceAdapter.onClickAction = {
            confirmDeleteFace(it)
        }

        b.addFaceText.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The image source picker is opened from the callback passed to downloadModels, so
                // face capture waits on the face module download handled there.
                mediaFileDownLoadViewModel.downloadModels(
                    this@RegisterForOtherActivity,
                    App.getInstance().getString(
                        com.pelnono.audit.R.string.face_module
                    ),
                    arrayListOf(ModelManager.face_module)
                ) {
                    IdKeyUtils.instance.showImageSourcePicker(this@RegisterForOtherActivity)
                }
            }
        })
        bottomToolBar?.setBtnActionListener {
            submitRegistration()
        }
    }

    override fun initValue() {
        super.initValue()
        // The loading flag drives the progress dialog, a face delete result removes the pending
        // face, and a saved entity finishes the screen.
        ownerViewModelLazy.loading.observe(this, ::toggleUploadDialog)
        ownerViewModelLazy.faceDeleteResult.observe(this, ::removeFaceItem)
        viewModel.identityKeyLive.observe(this,::finishWithEntity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.register_for_other_text)
        b.rlvRegisterForOtherFaceList.addItemDecoration(
            CommonRlvDecoration(
                resources.getDimension(R.dimen.dp_12).toInt()
            )
        )
        b.rlvRegisterForOtherFaceList.init(mIdKeyUserFaceAdapter,
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL })
        // Both sections start on their placeholder cells because there are no phones or faces yet.
        updatePhoneViews(false)
        updateFaceViews(false)
        identityKeyEntityLazy.type=1
    }

    private fun addPhoneView(mBackPhoneBody: PhoneEntity) {
        // Before the first row is added, any child views already in the container are cleared.
        if (phoneList.isEmpty()) b.llRegisterForOtherPhoneList.removeAllViews()
        val mItemPhoneView = DataBindingUtil.inflate<ItemIdKeyUserPhoneBinding>(
            layoutInflater,
            R.layout.item_id_key_user_phone,
            null,
            false
        )

        mItemPhoneView.cellItemIdKeyUserPhone.run {
            // The tag carries the entity so that confirmDeletePhone knows which phoneList entry
            // belongs to this row.
            tag = mBackPhoneBody
            setLabelText(mBackPhoneBody.phone)
            setDescText(
                getString(if (phoneList.size == 0) R.string.default_phone_num_text else R.string.phone_number)
            )
            setIconRightToText(R.string.delete, colorIndex = R.styleable.app_color_attrs_deleteHintColor)
            setIconRightClick {
                confirmDeletePhone(this, mItemPhoneView)
            }
        }
        phoneList.add(mBackPhoneBody)
        b.llRegisterForOtherPhoneList.addView(mItemPhoneView.root)
        updatePhoneViews(phoneList.isNotEmpty())
    }

    private fun confirmDeletePhone(
        mCellPhoneView: CommonCellRowView,
        mItemPhoneView: ItemIdKeyUserPhoneBinding
    ) {
        val phoneEntity = mCellPhoneView.tag as PhoneEntity
        val dialog = CommonConfirmDialog(this@RegisterForOtherActivity)
        dialog.setData(getString(R.string.config_del_tip_format, phoneEntity.phone))
        dialog.setConfirmText(R.string.sure_delete_text, true)
        dialog.setSureResponse {
            dialog.show()
            // ArrayList.remove takes out the first element equal to this entity, along with this
            // row's view.
            phoneList.remove(phoneEntity)
            b.llRegisterForOtherPhoneList.removeView(mItemPhoneView.root)
            updatePhoneViews(phoneList.isNotEmpty())
        }
        dialog.show()
    }


    private fun editUserName(mCellRowView: CommonCellRowView) {
        val mTextFilter = EditTextFilter()
        // The name must not be empty and is capped at 50 characters. The edited text is expected
        // back in the onActivityResult branch that reads "extra_content".
        mTextFilter.canEmpty = false
        mTextFilter.maxLength = 50
        mTextFilter.title = mCellRowView.getLabelText()
        mTextFilter.inputText = identityKeyEntityLazy.name
        mTextFilter.hint = getString(R.string.input_edit_format, mTextFilter.title)
        CommonEditTextActivity.startActivity(this@RegisterForOtherActivity, mTextFilter)
    }


    private fun toggleUploadDialog(b: Boolean?) {
        if (b == true) {
            showDialog(
                false,
                false,
                getString(com.pelnono.componet_doorban.R.string.upload_face_ing_text)
            )
        } else {
            dismissDialog()
        }
    }

    private fun removeFaceItem(b: Boolean?) {
        // Removes the face remembered in mDelUserFace, then shows the placeholder again if no
        // faces remain.
        mIdKeyUserFaceAdapter.removeItem(mDelUserFace)

        updateFaceViews(mIdKeyUserFaceAdapter.mDataList.isNotEmpty())
    }

    private fun finishWithEntity(entity: IdentityKeyEntity?) {
        val mIntent = Intent()
        // This is the same key used to read phone results, and the caller reads the entity from
        // it.
        mIntent.putExtra("extra_data_model", entity)
        setResult(Activity.RESULT_OK, mIntent)
        // The screen is closed through AppManager.removeActivity rather than through a direct
        // finish call here.
        AppManager.instance().removeActivity(this)
    }

    private fun submitRegistration() {
        // Only the name is required; an empty phone list or face list is still submitted.
        if (identityKeyEntityLazy.name.isNullOrEmpty()) {
            ToastUtils.warn(b.nameCell.getLabelText() + getString(R.string.not_write_empty_tip))
            return
        }

        // These are assigned at submit time so the request carries the rows as they are on screen
        // now.
        identityKeyEntityLazy.phoneList = phoneList

        identityKeyEntityLazy.imageFeatures = mIdKeyUserFaceAdapter.mDataList

        viewModel.addIdentityKey(identityKeyEntityLazy)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK, such as cancelled screens, are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // a phone number was added
                30207 -> addPhoneView(data?.getSerializableExtra("extra_data_model") as PhoneEntity)
                // the name was edited
                2146 -> {
                    var str: String? = null
                    if (data != null) {
                        str = data.getStringExtra("extra_content")
                    }
                    // str stays null when no data Intent came back, and both the cell and the
                    // entity take that null.
                    b.nameCell.setStyleText(str)
                    identityKeyEntityLazy.name = str
                }
                // a face was captured
                1001 -> {
                    IdKeyUtils.instance
                        .handleFaceResult(data, ownerViewModelLazy) {

                            // The loading dialog is hidden before the new face is added.
                            ownerViewModelLazy.loading.postValue(false)

                            //重置输入值
                            App.getInstance().mmkv.removeValueForKey("face_data")
                            // Both cached face keys are cleared so the next capture does not pick
                            // up this one's data.
                            App.getInstance().mmkv.removeValueForKey("face_data2")
                            mIdKeyUserFaceAdapter.insertLastItem(it)
                            // The list is shown once it holds at least the face just inserted.
                            updateFaceViews(true)
                        }
                }
                // a face image was picked from the album
                9903 -> {

                    // Only the first selected image is used for face identification.
                    val selectAlbumList = AlbumSelectionConfig.instance.selectAlbumList
                    if (selectAlbumList.isNotEmpty()) IdKeyUtils.instance
                        .identifyFaceOfImage(
                            this@RegisterForOtherActivity,
                            selectAlbumList[0].sourcePath,
                            ownerViewModelLazy
                        ) {
                            ownerViewModelLazy.loading.postValue(false)
                            mIdKeyUserFaceAdapter.insertLastItem(it)
                            updateFaceViews(true)
                        }
                    // The shared selection is cleared right after the request is started, so the
                    // next album pick begins empty.
                    AlbumSelectionConfig.instance.selectAlbumList.clear()
                }
            }
        }
    }

    private fun updateFaceViews(isExistFace: Boolean) {
        // Exactly one of the placeholder and the list is visible at a time.
        b.cellRegisterForOtherFaceDefault.visibleOrGone(!isExistFace)
        b.rlvRegisterForOtherFaceList.visibleOrGone(isExistFace)
    }


    private fun confirmDeleteFace(imageFeature: ImageFeature) {
        this.mDelUserFace = imageFeature
        val dialog = CommonConfirmDialog(this@RegisterForOtherActivity)
        dialog.setData(R.string.confirm_del_sure_tip)
        dialog.setConfirmText(R.string.sure_delete_text, true)
        dialog.setSureResponse {
            // Only the server delete is requested here; the item leaves the list when
            // faceDeleteResult arrives.
            ownerViewModelLazy.deleteUserFace(imageFeature.imageId)
        }
        dialog.show()
    }

    internal fun updatePhoneViews(isExistPhone: Boolean) {
        b.cellRegisterForOtherPhoneDefault.visibleOrGone(!isExistPhone)
        b.llRegisterForOtherPhoneList.visibleOrGone(isExistPhone)
    }

    /**
     * The bottom toolbar is always shown because it carries the submit button.
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }

}
