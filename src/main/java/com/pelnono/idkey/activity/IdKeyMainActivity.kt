/*
 * Shows the signed-in user's registered face images in a horizontal list and lets the user add a
 * face, delete one after confirmation, and toggle a face-related user config entry of type 5.
 * getData asks OwnerViewModel for face URLs and the config list, and the observers set up in
 * initValue turn each LiveData emission into adapter contents and switch state. A delete works in
 * two steps: showDeleteConfirm stores the chosen item in mDelUserFace, and the faceDeleteResult
 * observer later removes that same item. New faces arrive through onActivityResult, where
 * IdKeyUtils builds an ImageFeature that is passed to addFace; the faceFeature observer then
 * appends it to the list.
 */
package com.pelnono.idkey.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.adapter.decoration.CommonRlvDecoration
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.model.param.UserConfigParam
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.idkey.adapter.IdKeyUserFaceAdapter
import com.pelnono.idkey.utils.IdKeyUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityMainIdCardBinding
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.user.model.AddFaceParams
import com.pelnono.user.model.ImageFeature
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class IdKeyMainActivity : Hilt_IdKeyMainActivity<ActivityMainIdCardBinding, OwnerViewModel>() {
    @Inject
    lateinit var mFaceAdapter: IdKeyUserFaceAdapter
    /**
     * Must be assigned by showDeleteConfirm before faceDeleteResult emits, because that observer
     * reads it without a check.
     */
    private lateinit var mDelUserFace: ImageFeature
    /**
     * The user's config entry of type 5. It stays null until configList contains such an entry or
     * the user flips the switch, and in the second case updateFaceSwitch creates it.
     */
    private var faceSwitchConfig: UserConfigParam? = null

    private val mediaFileDownLoadViewModel by viewModels<MediaFileDownloadViewModel>()


    override fun getLayoutId(): Int = R.layout.activity_main_id_card

    override fun getVModel(): Class<OwnerViewModel> = OwnerViewModel::class.java
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The title comes from the extra written by startActivity and may be null.
        setHeadTitle(intent.getStringExtra("extra_title"))
        with(b) {
            thirdRow.styleText = App.getInstance().getUserInfo.hgNumber ?: ""
            fourthRow.labelText = App.getInstance().getUserInfo.account ?: ""
            with(rlvIdKeyFaceList) {
                addItemDecoration(
                    CommonRlvDecoration(
                        resources.getDimension(R.dimen.dp_12).toInt()
                    )
                )
                init(mFaceAdapter, LinearLayoutManager(this@IdKeyMainActivity).apply {
                    orientation = RecyclerView.HORIZONTAL
                })
            }
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setRightList(arrayListOf(HeadEntity(getString(R.string.iconfont_name_login))))
    }

    override fun getData() {
        super.getData()
        with(viewModel) {
            loadFaceUrls()
            loadConfigList()
        }
    }

    override fun initValue() {
        super.initValue()
        with(viewModel) {
            // Both stored keys are removed before the null check, so a null emission still clears
            // them but adds no item.
            faceFeature.observe(this@IdKeyMainActivity, Observer {
                App.getInstance().mmkv.removeValueForKey("face_data")
                App.getInstance().mmkv.removeValueForKey("face_data2")
                mFaceAdapter.insertLastItem(it ?: return@Observer)
                updateFaceVisibility(true)
            })
            loading.observe(this@IdKeyMainActivity, Observer {
                if (it == true) showDialog(
                    false,
                    false,
                    getString(com.pelnono.componet_doorban.R.string.upload_face_ing_text)
                ) else dismissDialog()
            })
            // Each URL becomes an ImageFeature holding only imageId. For example, two URLs give
            // two items and show the list, while an empty list shows the default cell instead.
            faceUrls.observe(this@IdKeyMainActivity, Observer {
                val faceList = ArrayList<ImageFeature>().apply {
                    it.forEach {
                        add(ImageFeature().apply {
                            imageId = it
                        })
                    }
                }
                mFaceAdapter.setData(faceList)
                updateFaceVisibility(it.isNotEmpty())
            })
            // The item removed is whichever one was last passed to showDeleteConfirm. If that
            // delete empties the list while the switch is on, the config list is reloaded so the
            // switch shows the server's state.
            faceDeleteResult.observe(this@IdKeyMainActivity, Observer {
                mFaceAdapter.removeItem(mDelUserFace)
                updateFaceVisibility(mFaceAdapter.mDataList.isNotEmpty())
                if (mFaceAdapter.mDataList.isEmpty() && b.cellIdKeyFaceSwitch.isSwitchCheck) {
                    loadConfigList()
                }
            })
            configList.observe(this@IdKeyMainActivity, Observer {
                with(b) {
                    tvIdKeyFaceLabel.visible()
                    cellIdKeyFaceSwitch.visible()
                    // Status 0 means on. If no type-5 entry exists, faceSwitchConfig becomes null
                    // and the comparison null == 0 leaves the switch unchecked.
                    faceSwitchConfig = it?.find { it.type == 5 }
                    cellIdKeyFaceSwitch.isSwitchCheck = faceSwitchConfig?.status == 0
                }
            })
            // A null result flips the switch back to undo the user's toggle. Otherwise the value
            // is stored as the config's id, so later updates carry it.
            configResult.observe(this@IdKeyMainActivity, Observer {
                if (it == null) b.cellIdKeyFaceSwitch.isSwitchCheck =
                    !b.cellIdKeyFaceSwitch.isSwitchCheck else faceSwitchConfig?.id = it
            })
        }
    }

    /**
     * The placeholder cell and the face list are never visible at the same time.
     */
    private fun updateFaceVisibility(isExistFace: Boolean) {
        with(b) {
            cellIdKeyFaceDefault.visibleOrGone(!isExistFace)
            rlvIdKeyFaceList.visibleOrGone(isExistFace)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        toolbar?.setItemClickListener { _, _, _ ->
            OtherUserIdKeyListActivity.startActivity(this)
        }
        b.firstTextView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The image source picker opens only from the trailing callback of downloadModels,
                // after the face model step.
                mediaFileDownLoadViewModel.downloadModels(
                    this@IdKeyMainActivity,
                    App.getInstance().getString(com.pelnono.audit.R.string.face_module),
                    arrayListOf(ModelManager.face_module)
                ) {
                    IdKeyUtils.instance
                        .showImageSourcePicker(this@IdKeyMainActivity)
                }
            }
        })
        // Tapping a face asks for confirmation before any delete request is sent.
        mFaceAdapter.onClickAction = {
            showDeleteConfirm(it)
        }
        b.cellIdKeyFaceSwitch.setOnSwitchChangResponse {
            updateFaceSwitch(it)
        }
    }

    private fun showDeleteConfirm(it: ImageFeature) {
        mDelUserFace = it
        CommonConfirmDialog(this@IdKeyMainActivity).apply {
            setData(R.string.confirm_del_sure_tip)
            setConfirmText(R.string.sure_delete_text, true)
            setSureResponse {
                viewModel.deleteUserFace(it.imageId)
            }
        }.show()
    }

    /**
     * Maps the switch to a status value, where on gives 0 and off gives 1. If no config is known
     * yet, a new type-5 entry stamped with the user id and server time is built first.
     */
    private fun updateFaceSwitch(openSwitch: Boolean) {
        faceSwitchConfig?.let {
            it.status = if (openSwitch) 0 else 1
        } ?: run {
            faceSwitchConfig = UserConfigParam().apply {
                createHgId = App.getInstance().getUserInfo.id
                createTime = App.getInstance().serverTime
                type = 5
                status = if (openSwitch) 0 else 1
            }
        }
        // The value can't be null here because the branch above assigns it. The let only satisfies
        // the nullable type.
        faceSwitchConfig?.let {
            viewModel.updateConfig(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK return early, so in that case the album selection below is not
        // cleared.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Request 1001 is handled by IdKeyUtils, and the feature it yields is sent as a new
            // face.
            1001 ->
                IdKeyUtils.instance.handleFaceResult(data, viewModel) {
                    val params = AddFaceParams().apply {
                        imageFeature = it
                    }
                    viewModel.addFace(params)
                }

            9903 -> {
                // Only the first selected album item is checked for a face. The shared selection
                // list is then cleared whether or not it was empty.
                val albumList = AlbumSelectionConfig.instance.selectAlbumList
                if (albumList.isNotEmpty()) {
                    IdKeyUtils.instance.identifyFaceOfImage(
                        this@IdKeyMainActivity,
                        albumList[0].sourcePath,
                        viewModel
                    ) {
                        val params = AddFaceParams().apply {
                            imageFeature = it
                        }
                        viewModel.addFace(params)
                    }
                }
                AlbumSelectionConfig.instance.selectAlbumList.clear()
            }
        }
    }

    companion object {
        /**
         * Passes the optional title through the "extra_title" extra that initView reads.
         */
        fun startActivity(mContext: Context, mShowTitle: String?) {
            val intent = Intent(mContext, IdKeyMainActivity::class.java)
            intent.putExtra("extra_title", mShowTitle)
            mContext.startActivity(intent)
        }
    }
}
