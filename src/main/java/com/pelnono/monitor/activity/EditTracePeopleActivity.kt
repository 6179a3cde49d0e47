/*
 * Provides an Android screen for adding or editing a GaitUser record: profile fields, face images
 * and gait videos. getIntentData supplies mGaitUser, which is lateinit, so it must have run before
 * initValue, initView or any listener reads it. initValue loads five dictionary lists from UserDb
 * off the main thread and then redraws the picker labels. Text rows write into mGaitUser as they
 * change, and pickers store dictionary ids. Album picks upload one at a time, tracked by
 * uploadIndex, and their file ids are appended to the image or video adapter. submit copies both
 * adapters into the record and calls add or update on the view model, whose observers return the
 * record as the activity result.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.adapter.decoration.CommonRlvDecoration
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityAddTracePeopleBinding
import com.pelnono.media.extensions.compressImage
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.monitor.adapter.GaitFaceVideoAdapter
import com.pelnono.monitor.entity.FeatureParam
import com.pelnono.monitor.entity.GaitUser
import com.pelnono.monitor.vm.GaitViewModel
import com.pelnono.thirdlib.pickerview.builder.OptionsPickerBuilder
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 重点人员
 */
@AndroidEntryPoint
class EditTracePeopleActivity: Hilt_EditTracePeopleActivity<ActivityAddTracePeopleBinding, GaitViewModel>() {
    /**
     * Records which album was opened last; onUploadSuccess reads it to choose the adapter for
     * every file in the batch that follows.
     */
    private var isImage = false
    /**
     * These lists start empty and are replaced on the main thread once the queries in initValue
     * finish; until then showOptionPicker shows nothing because it skips empty lists.
     */
    private var mPersonnelTypeList: ArrayList<DictionarieInfo> = arrayListOf()//人员类别列表
    private var mNationTypeList: ArrayList<DictionarieInfo> = arrayListOf()//民族列表
    private var mPoliticsTypeList: ArrayList<DictionarieInfo> = arrayListOf()//政治面貌列表
    private var mCertificateTypeList: ArrayList<DictionarieInfo> = arrayListOf()//证件列表
    private var mMaritalTypeList: ArrayList<DictionarieInfo> = arrayListOf()//婚姻状况列表
    /**
     * Each adapter's mDataList holds uploaded file ids; submit sends this list as faceParam and
     * videoAdapter's list as gaitParam.
     */
    private val imageAdapter: GaitFaceVideoAdapter by lazy { GaitFaceVideoAdapter() }//图片视频
    private val videoAdapter: GaitFaceVideoAdapter by lazy { GaitFaceVideoAdapter().apply { videoPlayVisible = true } }//图片视频
    /**
     * Set by getIntentData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mGaitUser: GaitUser
    /**
     * Position within the current upload batch; startUploadAll resets it to 0 and onFileUploaded
     * advances it.
     */
    private var uploadIndex = 0

    companion object {
        /**
         * Request code under which startActivity launches this screen, so the caller can match the
         * result in its own onActivityResult.
         */
        const val REQUEST_CODE = 0x773C
        /**
         * Passing no record leaves out the extra, so getIntentData builds a blank GaitUser and the
         * screen opens in add mode.
         */
        fun startActivity(
            activity: Activity,
            mGaitUserBody: GaitUser? = null
        ) {
            Intent(
                activity,
                EditTracePeopleActivity::class.java
            ).apply {
                mGaitUserBody?.let {
                    putExtra("extra_data_model", it)
                }
            }.apply {
                activity.startActivityForResult(
                    this,
                    REQUEST_CODE
                )
            }
        }
    }

    override fun getVModel(): Class<GaitViewModel> {
        return GaitViewModel::class.java
    }

    override fun initValue() {
        super.initValue()
        // Dictionary queries run on the IO dispatcher; the results are assigned on Main because
        // refreshLabels touches views. Type codes 8 to 12 map to personnel category, nation,
        // politics, certificate and marital status, matching the fields they fill.
        lifecycleScope.launch(Dispatchers.IO) {
            val personnelTypeList: ArrayList<DictionarieInfo> =
                UserDb.instance().dictionarieInfoDao().queryAllInfoByType(8) as ArrayList
            val nationTypeList: ArrayList<DictionarieInfo> = UserDb.instance().dictionarieInfoDao().queryAllInfoByType(9) as ArrayList
            val politicsTypeList: ArrayList<DictionarieInfo> = UserDb.instance().dictionarieInfoDao().queryAllInfoByType(10) as ArrayList
            val certificateTypeList: ArrayList<DictionarieInfo> = UserDb.instance().dictionarieInfoDao().queryAllInfoByType(11) as ArrayList
            val maritalTypeList: ArrayList<DictionarieInfo> = UserDb.instance().dictionarieInfoDao().queryAllInfoByType(12) as ArrayList
            withContext(Dispatchers.Main) {
                mPersonnelTypeList = personnelTypeList
                mNationTypeList = nationTypeList
                mPoliticsTypeList = politicsTypeList
                mCertificateTypeList = certificateTypeList
                mMaritalTypeList = maritalTypeList
                refreshLabels()
            }
        }
        // A non-empty id means edit mode: the text rows and media lists are filled here, while the
        // dictionary-backed rows are filled by refreshLabels once their lists load.
        if (!mGaitUser.id.isNullOrEmpty()) {//编辑
            b.nameRow.setEditText(mGaitUser.name)
            b.sexRow.setStyleText(sexText(mGaitUser.sex))
            // A null age shows as an empty field, e.g. null gives "" and 42 gives "42".
            b.ageRow.setEditText(mGaitUser.age?.toString() ?: "")
            b.nativePlaceRow.setEditText(mGaitUser.nativePlace)
            b.addressRow.setEditText(mGaitUser.address)
            b.usedNameRow.setEditText(mGaitUser.usedName)
            b.phoneRow.setEditText(mGaitUser.phone)
            b.emailRow.setEditText(mGaitUser.email)

            b.certificateNoRow.setEditText(mGaitUser.certificateNo)
            b.focusLevelRow.setStyleText(mGaitUser?.focusLevel?.toString())
            // Existing file ids seed the adapters, so submit resends them together with any newly
            // uploaded ones.
            imageAdapter.setData(mGaitUser?.faceParam?.fileIdList ?: arrayListOf())
            videoAdapter.setData(mGaitUser?.gaitParam?.fileIdList ?: arrayListOf())
        }

        // The add path returns the record emitted by the view model with isAdd true; the update
        // path below returns the local mGaitUser with isAdd false.
        viewModel.gaitUser.observe(this) {
            finishWithResult(it, true)
        }

        viewModel.saveResult.observe(this) {
            finishWithResult(mGaitUser, false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(if (mGaitUser.id.isNullOrEmpty()) R.string.add_trace_people_title else R.string.edit_trace_people_title))
        b.rlvPeopleGaitImage.init(
            imageAdapter, LinearLayoutManager(this).apply { orientation =
                LinearLayoutManager.HORIZONTAL
            }
        )
        // One decoration instance with 8dp spacing is shared by both horizontal lists.
        val decoration = CommonRlvDecoration(resources.getDimension(R.dimen.dp_8).toInt())
        b.rlvPeopleGaitImage.addItemDecoration(decoration)
        b.rlvPeopleGaitVideo.init(
            videoAdapter, LinearLayoutManager(this).apply { orientation =
                LinearLayoutManager.HORIZONTAL
            }
        )
        b.rlvPeopleGaitVideo.addItemDecoration(decoration)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_trace_people
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun getIntentData() {
        super.getIntentData()
        // An absent extra yields a GaitUser whose id is null or empty, which drives add mode in
        // initValue, initView and submit.
        mGaitUser = if (intent.hasExtra("extra_data_model")) {
            intent.getSerializableExtra("extra_data_model") as GaitUser
        } else {
            GaitUser()
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.imageRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openAlbum(true)
            }
        })

        b.videoRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openAlbum(false)
            }
        })

        b.nameRow.addEditAfterTextChanged {
            mGaitUser.name = it.toString()
        }

        b.typeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Passes the currently selected type ids, or an empty list, so the list screen can
                // start from them; the chosen categories come back through onActivityResult.
                TracePeopleTypeListActivity.startActivityForResult(this@EditTracePeopleActivity, mGaitUser.type ?: arrayListOf())
            }
        })

        b.sexRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showSexPicker()
            }
        })

        b.ageRow.addEditAfterTextChanged {
            // Non-numeric or empty input stores null, e.g. "" gives null and "42" gives 42.
            mGaitUser.age = it.toString().toIntOrNull()
        }

        b.nationRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The current nation id is passed so the picker opens on that entry.
                showOptionPicker(mNationTypeList, getString(R.string.choose_nation_title), mGaitUser.nation) { item ->
                    mGaitUser.nation = item.id
                    b.nationRow.setStyleText(item.name)
                }
            }
        })

        b.nativePlaceRow.addEditAfterTextChanged {
            mGaitUser.nativePlace = it.toString()
        }
        b.addressRow.addEditAfterTextChanged {
            mGaitUser.address = it.toString()
        }

        b.usedNameRow.addEditAfterTextChanged {
            mGaitUser.usedName = it.toString()
        }

        b.phoneRow.addEditAfterTextChanged {
            mGaitUser.phone = it.toString()
        }

        b.emailRow.addEditAfterTextChanged {
            mGaitUser.email = it.toString()
        }

        b.certificateRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showCertificatePicker()
            }
        })
        b.certificateNoRow.addEditAfterTextChanged {
            mGaitUser.certificateNo = it.toString()
        }

        b.maritalStatusRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showMaritalPicker()
            }
        })

        b.politicsStatusRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showPoliticsPicker()
            }
        })

        b.focusLevelRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showFocusLevelPicker()
            }
        })

        bottomToolBar?.setBtnActionListener {
            submit()
        }
    }

    /**
     * Mode 1 opens images and 2 opens videos, with up to 9 files and no cropping, GIFs or
     * compression; the picks are read from the shared selection config in onActivityResult's 9903
     * branch.
     */
    private fun openAlbum(isImage: Boolean) {
        this.isImage = isImage
        AlbumSelector.create(this)
            .openAlbum(if (isImage) 1 else 2)
            .setChop(false)
            .setCanGif(false)
            .setMaxCount(9)
            .setCompresss(false)
            .start()
    }

    private fun submit() {
        // At least one image or video is required; when both lists are empty, a warning built from
        // both row labels is shown and nothing is sent.
        if (imageAdapter.mDataList.isEmpty() && videoAdapter.mDataList.isEmpty()) {
            ToastUtils.warn(getString(R.string.gait_source_format, b.imageRow.getLabelText(), b.videoRow.getLabelText()))
            return
        }

        // Fresh FeatureParam objects replace any loaded ones and point at the adapters' current
        // lists.
        mGaitUser.faceParam = FeatureParam().apply {
            fileIdList = imageAdapter.mDataList
        }
        mGaitUser.gaitParam = FeatureParam().apply {
            fileIdList = videoAdapter.mDataList
        }
        if (mGaitUser.id.isNullOrEmpty()) {
            viewModel.addGaitUser(mGaitUser)
        } else {
            // The update path also copies id into userId before sending.
            mGaitUser.userId = mGaitUser.id
            viewModel.updateGaitUser(mGaitUser)
        }
    }

    /**
     * Maps stored ids back to dictionary names. The type row joins matches with "、", e.g. type
     * [3,5] with entries 3→A and 5→B gives "A、B"; ids with no entry are dropped, and the type row
     * is left untouched when type is null.
     */
    fun refreshLabels() {
        mGaitUser.type?.let { selectIds ->
            val typeText = mPersonnelTypeList.filter { selectIds.contains(it.id) }.map { it.name }.joinToString("、")
            b.typeRow.setStyleText(typeText)
        }
        // When no entry matches, or the lists are still empty, the row receives null.
        b.nationRow.setStyleText(mNationTypeList.find { it.id == mGaitUser.nation }?.name)
        b.certificateRow.setStyleText(mCertificateTypeList.find { it.id == mGaitUser.certificateType }?.name)
        b.maritalStatusRow.setStyleText(mMaritalTypeList.find { it.id == mGaitUser.maritalStatus }?.name)
        b.politicsStatusRow.setStyleText(mPoliticsTypeList.find { it.id == mGaitUser.politicsStatus }?.name)
    }

    /**性别选择*/
    private fun showSexPicker() {
        // Values 1 and 0 match the cases in sexText, so the label and the stored sex stay
        // consistent.
        val list = arrayListOf<BottomActionItemModel>().apply {
            add(BottomActionItemModel(sexText(1), 1))
            add(BottomActionItemModel(sexText(0), 0))
        }
        PopBottomActionDialog(
            this,
            getString(R.string.choose_sex_title),
            list
        ) {
            mGaitUser.sex = it
            b.sexRow.setStyleText(sexText(it))
        }.showAtBottom(window.decorView)
    }

    private fun showCertificatePicker() {
        showOptionPicker(mCertificateTypeList, getString(R.string.choose_certificate_title), mGaitUser.certificateType) { item ->
            mGaitUser.certificateType = item.id
            b.certificateRow.setStyleText(item.name)
        }
    }

    private fun showFocusLevelPicker() {
        // The levels are fixed at 1 to 5, and each label is the same digit as its stored value.
        val list = arrayListOf<BottomActionItemModel>().apply {
            add(BottomActionItemModel("1", 1))
            add(BottomActionItemModel("2", 2))
            add(BottomActionItemModel("3", 3))
            add(BottomActionItemModel("4", 4))
            add(BottomActionItemModel("5", 5))
        }
        PopBottomActionDialog(
            this,
            getString(R.string.choose_focus_level_title),
            list
        ) {
            mGaitUser.focusLevel = it
            b.focusLevelRow.setStyleText(it.toString())
        }.showAtBottom(window.decorView)
    }

    private fun showMaritalPicker() {
        showOptionPicker(mMaritalTypeList, getString(R.string.choose_marital_title), mGaitUser.maritalStatus) { item ->
            mGaitUser.maritalStatus = item.id
            b.maritalStatusRow.setStyleText(item.name)
        }
    }

    private fun showPoliticsPicker() {
        showOptionPicker(mPoliticsTypeList, getString(R.string.choose_politics_title), mGaitUser.politicsStatus) { item ->
            mGaitUser.politicsStatus = item.id
            b.politicsStatusRow.setStyleText(item.name)
        }
    }

    /**
     * Builds the name list and finds the position of the selected id; a null id or one not in the
     * list leaves the picker at index 0. An empty list opens no picker.
     */
    private fun showOptionPicker(menus: ArrayList<DictionarieInfo>, mShowTitle: String, mSelectType: Int?, onResponse: ((DictionarieInfo) -> Unit)) {
        val menuNames = arrayListOf<String>()
        var index = 0
        menus.forEachIndexed { i, item ->
            if (mSelectType != null && mSelectType == item.id) {
                index = i
            }
            menuNames.add(item.name ?: "")
        }
        if (menuNames.isNotEmpty()) {
            // The chosen row is mapped back by name with first, so when two entries share a name,
            // the earlier entry is returned.
            val pvOptions = OptionsPickerBuilder(
                context
            ) { optionsIndex1: Int, _, _, _ ->
                onResponse.invoke(menus.first { it.name == menuNames[optionsIndex1] })
            }
                .setTitleText(mShowTitle)
                .isDialog(false)
                .setSelectOptions(index)
                .setBgColor(ContextCompat.getColor(this, R.color.color_window_bg))
                .build<String>()
            pvOptions.setPicker(menuNames)
            pvOptions.show()
        }
    }

    /**获取性别的文字*/
    private fun sexText(sexType: Int?): String {
        // Any value other than 1 or 0, including null, gives an empty string.
        val text = when (sexType) {
            1 -> {getString(R.string.male)}
            0 -> {getString(R.string.female)}
            else -> {""}
        }
        return text
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled pickers leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                9903 -> {//相册选择
                    // The selection is copied before the shared list is cleared, because the
                    // upload chain keeps reading its list asynchronously after this branch
                    // returns.
                    val selectAlbumList = AlbumSelectionConfig.instance.selectAlbumList
                    val uploads = ArrayList<AlbumEntity>().apply {
                        addAll(selectAlbumList)
                    }
                    startUploadAll(uploads)
                    AlbumSelectionConfig.instance.selectAlbumList.clear()
                }
                // Replaces type with the ids of all returned entries and writes their names
                // straight to the row, without waiting for refreshLabels.
                30526 -> {//人员类别
                    val dataList = data?.getSerializableExtra("extra_data_list") as ArrayList<DictionarieInfo>
                    val typeList = arrayListOf<Int>()
                    val typeNameList = arrayListOf<String>()
                    dataList.forEach {
                        typeList.add(it.id)
                        typeNameList.add(it.name ?: "")
                    }
                    mGaitUser.type = typeList
                    b.typeRow.setStyleText(typeNameList.joinToString("、"))
                }
            }
        }
    }

    /**
     * Shows the progress dialog and restarts the counter, then starts the chain; onFileUploaded
     * dismisses the dialog after the last file.
     */
    private fun startUploadAll(mDataList: ArrayList<AlbumEntity>) {
        showDialog(false, false)
        uploadIndex = 0
        uploadNextFile(mDataList)
    }

    /**
     * Handles the entry at uploadIndex. It uploads thumbPath, or sourcePath when thumbPath is
     * empty. For videos, a cover taken from that path is compressed and uploaded as the thumbnail
     * for result.id, and only after that does the file count as a success. Any error goes to
     * onError, which skips the file and continues the batch.
     */
    private fun uploadNextFile(mDataList: ArrayList<AlbumEntity>) {
        val item = mDataList[uploadIndex]
        val path = item.thumbPath.ifEmpty {item.sourcePath}
        val file = FileForSystemUtils.getInstance().getFileEntityForPath(path)
        UploadFileManager.getInstance().checkFile(file!!, object : CommonCallback<UploadFileEntity> {
            override fun onSuccess(result: UploadFileEntity, method: String?) {
                if (file.fileMime?.isVideoType() == true) {
                    val videoFile = UploadFileManager.getInstance().getVideoCover(path)
                    if (videoFile == null) {
                        onError("thumb file is null")
                        return
                    }
                    videoFile.compressImage(
                        context,
                        0,
                        {
                            onError(it)
                        }, { thumbFile->
                            UploadFileManager.getInstance().uploadThumbnail(result.id, thumbFile, {
                                onError("upload fail")
                            }) {
                                onUploadSuccess(result, mDataList)
                            }
                        })
                } else {
                    onUploadSuccess(result, mDataList)
                }
            }
            // A failed file is counted as done, so the batch moves on without adding an id.
            override fun onError(error: String?) {
                onFileUploaded(mDataList)
                // 上传文件失败
            }
        })
    }

    /**
     * Appends the id to the adapter chosen by isImage; a missing id is inserted as an empty
     * string.
     */
    fun onUploadSuccess(result: UploadFileEntity, mDataList: ArrayList<AlbumEntity>) {
        val fileId = result.id ?: ""
        if (isImage) {
            imageAdapter.insertLastItem(fileId)
        } else {
            videoAdapter.insertLastItem(fileId)
        }
        onFileUploaded(mDataList)
    }

    /**
     * Each finished file triggers the next one. With 3 files the index goes 1, 2, 3, and the
     * dialog is dismissed when it equals the size.
     */
    fun onFileUploaded(mDataList: ArrayList<AlbumEntity>) {
        uploadIndex++
        if (uploadIndex == mDataList.size) {
            // 所有文件上传完成
            dismissDialog()
        } else {
            // 上传下一个文件
            uploadNextFile(mDataList)
        }
    }

    /**
     * Returns the record and the isAdd flag under RESULT_OK, then hands this screen to
     * AppManager.removeActivity rather than calling finish directly.
     */
    private fun finishWithResult(mBackData: GaitUser, isDoAdd: Boolean) {
        val mResultIntent = Intent()
        mResultIntent.putExtra("extra_data_model", mBackData)
        mResultIntent.putExtra("isAdd", isDoAdd)
        setResult(Activity.RESULT_OK, mResultIntent)
        AppManager.instance().removeActivity(this)
    }

}
