/*
 * Reuses the CommunityOwnerRegActivity registration form for a class entry by relabelling the
 * avatar, name, phone and ID fields and hiding the hint, cell and house-card rows. Three launchers
 * pick the mode through extras: a plain add, an add preset with community, house and address, or
 * an edit that passes doUpdate true and an existing ResidentEntity. The avatar can be filled in
 * two ways. The parent's upload menu reports through onUploadSuccess, and a camera-queue result
 * arrives in onActivityResult under request code 100085. Both paths write the avatar path and
 * image id into regParam and refresh the avatar cell.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.media.extensions.resolveLocalPath
import java.util.ArrayList

/**
 * 班级登记界面
 */
open class SchoolClassOwnerRegActivity : CommunityOwnerRegActivity() {

    companion object {
        /**
         * Default request code shared by all three launchers when the caller gives none.
         */
        const val REQUEST_REG_CODE = 10521

        /**
         * Plain add with no community or house preset; only this launcher sets "extra_is_" to
         * true.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int = REQUEST_REG_CODE) {
            activity.startActivityForResult(Intent(activity, SchoolClassOwnerRegActivity::class.java).apply {
                putExtra("extra_is_", true)
                putExtra("doUpdate", false)
            }, requestCode)
        }

        /**
         * Add mode with community, house number and address passed through for the parent form to
         * prefill.
         */
        fun startActivityForResult(activity: Activity, communityId: String?, houseNumId: String?, address: String?, requestCode: Int = REQUEST_REG_CODE) {
            activity.startActivityForResult(Intent(activity, SchoolClassOwnerRegActivity::class.java).apply {
                putExtra("extra_is_", false)
                putExtra("extra_community_id", communityId)
                putExtra("extra_house_num_id", houseNumId)
                putExtra("extra_house_num_detail_address", address)
                putExtra("doUpdate", false)
            }, requestCode)
        }

        /**
         * Edit mode: doUpdate true and the existing entity under "extra_data_model".
         */
        fun startActivityForResult(activity: Activity, residentBody: ResidentEntity, requestCode: Int = REQUEST_REG_CODE) {
            activity.startActivityForResult(Intent(activity, SchoolClassOwnerRegActivity::class.java).apply {
                putExtra("extra_is_", false)
                putExtra("doUpdate", true)
                putExtra("extra_data_model", residentBody)
            }, requestCode)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The avatar cell opens the inherited upload menu instead of any parent handling.
        b.cellCommunityOwnerAvatar.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                showUploadAvatarTypeMenu()
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The title switches between editing and adding based on the parent's isUpdateOwner flag.
        setHeadTitle(if (isUpdateOwner) R.string.modify_class_owner_info else R.string.add_class_teacher)
        b.cellCommunityOwnerAvatar.setLabelText(R.string.avatar)
        b.cellCommunityOwnerName.setLabelText(R.string.nickname)
        b.cellCommunityOwnerName.setShowSign(true)
        b.cellCommunityOwnerTel.setLabelText(R.string.telephone)
        b.cellCommunityOwnerIdCard.setLabelText(R.string.identity_card)
        b.tvInfoHint.visibility = View.GONE
        b.cellCommunityOwnerCell.visibility = View.GONE
        b.cellCommunityOwnerHouseCard.visibility = View.GONE
    }

    /**
     * The camera queue gets exactly one entity: the existing residentBody when updating (it must
     * be non-null then) or a blank ResidentEntity when adding.
     */
    override fun intentCameraFn() {
        val list = ArrayList<ResidentEntity>()
        if (isUpdateOwner) {
            list.add(residentBody!!)
        } else {
            list.add(ResidentEntity())
        }
        MutiUserCameraQueueActivity.startActivity(this, 2, list, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is handed to the parent unchanged.
        if (requestCode == 100085) {
            if (data == null) return
            val bodyList = data.getStringExtra("extra_data_model")
                ?.fromJson(object : TypeToken<List<ResidentEntity>>() {}.type) as List<ResidentEntity>
            // Only the first entity of the returned JSON list is used, and an empty list leaves
            // the avatar unchanged.
            if (bodyList.isEmpty()) {
                return
            }
            val bodyTemp = bodyList[0]
            val avatarUrl = bodyTemp.ownerAvatar?.resolveLocalPath()
            regParam.ownerAvatar = avatarUrl
            regParam.imageId = bodyTemp.imageId
            b.cellCommunityOwnerAvatar.setStyleLogo(avatarUrl)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The upload id is stored as imageId and also resolved into the local path shown in the avatar
     * cell.
     */
    override fun onUploadSuccess(uploadId: String) {
        super.onUploadSuccess(uploadId)
        val avatarUrl = uploadId?.resolveLocalPath()
        regParam.ownerAvatar = avatarUrl
        regParam.imageId = uploadId
        b.cellCommunityOwnerAvatar.setStyleLogo(avatarUrl)
    }
}
