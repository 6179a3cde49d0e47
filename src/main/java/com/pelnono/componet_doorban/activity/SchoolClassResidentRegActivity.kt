/*
 * Edits a class teacher or student record for the school class on top of the resident registration
 * screen it extends. It sets the resident type to 7 only when adding, relabels the inherited rows
 * and adds a student-number row. It also limits the relationship menu to the two school roles.
 * Values come back from the face camera queue, the shared text editor and avatar uploads, and each
 * is written both into addParams and into the matching row. The editType field tells an edit
 * result for the student number apart from edit results that the parent class handles.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.media.extensions.resolveLocalPath

/**
 * 学校班级成员（班主任、学生）登记
 */
class SchoolClassResidentRegActivity : AddResidentActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // When adding, the type is set before super.initView runs, so the value is already in
        // place during the base setup. In update mode the type is left untouched.
        if(!isUpdate){
            //新增
            addParams.residentType = 7
        }
        super.initView(savedInstanceState)
        setHeadTitle(if (isUpdate) R.string.modify_member_info else R.string.add_member)

        b.visitorAvatar.labelText = App.getInstance().getString(R.string.face_detected_picture)

        b.visitorName.labelText = App.getInstance().getString(R.string.name)
        b.visitorName.setShowSign(true)
        b.visitorPhone.labelText = App.getInstance().getString(R.string.telephone)
        // The phone row is marked as required only when ownerBody has an empty hgId.
        b.visitorPhone.setShowSign(TextUtils.isEmpty(ownerBody.hgId))
        b.visitorPhone.setShowIftRight(true)
        b.visitorStudentNumber.setStyleText(ownerBody.number)
        b.visitorStudentNumber.visibility = View.VISIBLE
        b.residentVisitorRelationship.labelText =
            App.getInstance().getString(R.string.school_identify_relation)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.visitorAvatar.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showUploadAvatarTypeMenu()
            }
        })
        b.visitorStudentNumber.setOnClickListener {
            editStudentNumber(this, it)
        }
    }

    private fun editStudentNumber(activity: SchoolClassResidentRegActivity, view: View) {
        var filter = EditTextFilter()
        filter.title = App.getInstance().resources.getString(R.string.student_number)
        filter.hint = App.getInstance().resources.getString(
            R.string.input_edit_format,
            filter.title
        )
        filter.inputText = addParams.number
        // This records which field opened the editor, so that onActivityResult sends the 2146
        // result to the student number and not to a field the parent class handles.
        editType = STUDENT_NUMBER
        CommonEditTextActivity.startActivity(activity, filter)
    }

    override fun getRelationText(shipType: Int): Int {
        // Codes match the two menu entries built in initValue. For example, 8 gives the student
        // label, and any other code, such as 3, falls back to the generic relation text.
        return when (shipType) {
            7 -> R.string.class_teacher
            8 -> R.string.student
            else -> R.string.owner_other_ship
        }
    }

    override fun intentCameraFn() {
        // The camera queue always gets exactly one entry: the existing record when updating, or a
        // blank ResidentEntity when adding.
        val list = arrayListOf<ResidentEntity>()
        if (isUpdate) {
            list.add(ownerBody)
        } else {
            list.add(ResidentEntity())
        }
        //是否是只能选择一个头像
        MutiUserCameraQueueActivity.startActivity(
            this,
            2,
            list,
            true
        )
    }

    /**
     * 头像上传成功后更新头像
     */
    override fun onUploadSuccess(uploadId: String) {
        super.onUploadSuccess(uploadId)
        // The local path is used for the preview, and the raw upload id is kept as imageId for
        // saving.
        var path = uploadId?.resolveLocalPath()
        addParams.ownerAvatar = path
        addParams.imageId = uploadId
        b.visitorAvatar.setStyleLogo(path)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The camera returns a JSON list of residents, and only its first entry supplies the
            // avatar path and imageId.
            100085 -> {
                //访客相机
                if (data == null) return
                var result = data.getStringExtra("extra_data_model")
                if (TextUtils.isEmpty(result)) return
                var faceMembers =
                    result?.fromJson<List<ResidentEntity>>(
                        object :
                            TypeToken<List<ResidentEntity>>() {}.type
                    )
                var ownerBody = faceMembers!![0]
                var path = ownerBody.ownerAvatar?.resolveLocalPath()
                addParams.ownerAvatar = path
                addParams.imageId = ownerBody.imageId
                b.visitorAvatar.setStyleLogo(path)
            }
            2146 -> {
                // The result is taken here only when the student-number row opened the editor.
                // Every other 2146 result goes to the parent class so that its own fields still
                // update.
                if (data != null && editType == STUDENT_NUMBER) {
                    //学号
                    val inputContent = data.getStringExtra("extra_content")
                    addParams.number = inputContent
                    b.visitorStudentNumber.setStyleText(inputContent)
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun initValue() {
        super.initValue()
        // The inherited relationship options are replaced, which leaves exactly two choices: class
        // teacher (7) and student (8).
        relationShipMenus.clear()
        relationShipMenus.add(
            BottomActionItemModel(
                getString(R.string.class_teacher),
                7
            )
        )
        relationShipMenus.add(
            BottomActionItemModel(
                getString(R.string.student),
                8
            )
        )
    }

    override val btnText: Int
        get() = R.string.btn_save_member

    companion object {
        /**
         * This value goes into editType to mark the student-number edit.
         */
        const val STUDENT_NUMBER = 0x02
        const val REQUEST_CODE = 10721

        /**
         * @param isPropertyAdd 是否隐藏  true 是 物业登记
         */
        fun startActivityForResult(
            activity: Activity,
            ownerBody: ResidentEntity,
            isPropertyAdd: Boolean = false,
            isUpdate: Boolean = false,
            requestCode: Int = REQUEST_CODE
        ) {

            // ownerBody travels as "extra_data_model". "doUpdate" switches the screen between add
            // mode and modify mode.
            val intent = Intent(activity, SchoolClassResidentRegActivity::class.java)
            intent.putExtra("extra_isHide", isPropertyAdd)
            intent.putExtra("extra_data_model", ownerBody)
            intent.putExtra("doUpdate",isUpdate)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
