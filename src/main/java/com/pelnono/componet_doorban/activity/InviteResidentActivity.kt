/*
 * Edits a resident record passed in through the intent and submits it with acceptResident on
 * OwnerViewModel. getIntentData fills ownerRegister, houseNumBody and uniqueKey from the extras
 * that the companion startActivity writes, and initView then shows that state in the cells. Clicks
 * on the cells open the name editor, the ID card screen or the avatar menu. The results come back
 * through onActivityResult and the upload callbacks, which change ownerRegister in place and
 * refresh the cell text. Saving runs validateInput first, then sets the status fields and submits,
 * and the acceptedResident observer removes the screen once a result is posted.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.CommonIdentifyActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityInviteResidentBinding
import com.pelnono.componet_doorban.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.model.IdentifyBackEntity
import com.pelnono.user.model.entity.IdentifyModel
import com.pelnono.user.ui.BaseUploadAvatarActivity

class InviteResidentActivity :
	BaseUploadAvatarActivity<ActivityInviteResidentBinding>() {
	/**
	 * Every write goes through ?., so edits are dropped if the extra was missing. On save a null
	 * record still gives the empty-name warning, because a null ownerName counts as empty.
	 */
	var ownerRegister: ResidentEntity? = null
	var houseNumBody: OwnerHouseNumEntity? = null
	private var uniqueKey: String? = null // 唯一标识

	private val ownerViewModel: OwnerViewModel by lazy {
		ViewModelProvider(this).get(OwnerViewModel::class.java)
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_invite_resident
	}

	override fun showBottomToolBar(): Boolean {
		return true
	}

	override fun initBottomToolBar() {
		super.initBottomToolBar()
		val menuList = arrayListOf(
			BottomMenuEntity(
				R.string.iconfont_sign_out,
				R.string.sign_out_community_text
			).apply {
				iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
			}
		)
		bottomToolBar?.setBottomMenus(menuList)
		bottomToolBar?.setBtnText(R.string.btn_save_personal_info, false)
	}

	override fun initValue() {
		super.initValue()
		// Any value posted to acceptedResident removes the screen, and the value itself is not
		// read.
		ownerViewModel.acceptedResident.observe(this) {
			AppManager.instance().removeActivity(this)
		}
	}

	override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)
		setHeadTitle(R.string.resident_info)
		b.cellAvatar.setStyleLogo(ownerRegister?.ownerAvatar?.resolveLocalPath())
		// The cell only shows the "already written" tip and never the name itself.
		if (!ownerRegister?.ownerName.isNullOrEmpty()) {
			b.cellName.setStyleText(getString(R.string.already_write_tip))
		}
		b.cellIdCard.setStyleText(uploadTip)
		b.cellCommunityName.setStyleText(houseNumBody?.communityName)
	}

	/**
	 * This is a getter, so each read checks the current ID card state again, which lets the cell
	 * show new images after a result arrives. A null record gives the not-uploaded tip.
	 */
	private val uploadTip: String
		get() {
			return when {
				ownerRegister?.isAlreadyUploadIdCard() == true -> getString(R.string.already_upload_tip)
				else -> getString(R.string.not_upload_empty_tip)
			}
		}

	override fun getIntentData() {
		super.getIntentData()
		// These keys must match the ones the companion startActivity writes. A missing extra gives
		// null, but an extra of another type would throw ClassCastException.
		ownerRegister = intent.getSerializableExtra("extra_data_model") as ResidentEntity?
		houseNumBody = intent.getSerializableExtra("data") as OwnerHouseNumEntity?
		uniqueKey = intent.getStringExtra("extra_content")
	}

	override fun bindEventListener() {
		super.bindEventListener()
		b.cellAvatar.setOnClickListener(object : SingleClickListener() {
			override fun onSingleClick(v: View) {
				showUploadAvatarTypeMenu()
			}
		})
		bottomToolBar?.setBtnActionListener {
			// applyStatus and houseNumId are only set after the name check passes. houseNumId
			// becomes null if no house extra was given.
			validateInput {
				ownerRegister?.applyStatus = 1
				ownerRegister?.houseNumId = houseNumBody?.id
				ownerRegister?.let { ownerViewModel.acceptResident(it) }
			}
		}
		b.cellName.setOnClickListener(object : SingleClickListener() {
			override fun onSingleClick(v: View) {
				// The cast assumes the clicked view is the CommonCellRowView, and its label is
				// used for both the title and the hint.
				val title = (v as CommonCellRowView).labelText
				val inputParam = EditTextFilter().also {
					it.title = title
					it.hint = title
					it.inputText = ownerRegister?.ownerName
				}
				CommonEditTextActivity.startActivity(this@InviteResidentActivity, inputParam)
			}
		})

		b.cellIdCard.setOnClickListener(object : SingleClickListener() {
			override fun onSingleClick(v: View) {
				val identifyModel = IdentifyModel().apply {
					identifyType = 1
					showTitle = R.string.upload_id_card
					identifyTypeTip = R.string.identify_card_type_tip
					frontTip = R.string.identify_card_front_tip
					backTip = R.string.identify_card_back_tip
					// The current front and back images are passed in, so the ID card screen
					// starts from what is already set.
					frontIcon = ownerRegister?.ownerIDCardFront
					backIcon = ownerRegister?.ownerIDCardBack
				}
				CommonIdentifyActivity.startActivityForResult(
					this@InviteResidentActivity,
					identifyModel
				)
			}
		})
	}

	private fun validateInput(callBack: () -> Unit) {
		if (ownerRegister?.ownerName.isNullOrEmpty()) {
			ToastUtils.warn(
				getString(
					R.string.empty_input_edit_format,
					b.cellName.labelText
				)
			)
			// Returning early here means the callback never runs, so nothing is submitted.
			return
		}
		callBack()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Results other than RESULT_OK are ignored, so cancelling keeps the values already set.
		if (resultCode == Activity.RESULT_OK) when (requestCode) {
			2146 -> {
				// A returned empty string, for example "", leaves ownerName empty, and the cell
				// text is then set to null.
				ownerRegister?.ownerName = data?.getStringExtra("extra_content")
				b.cellName.setStyleText(
					when {
						ownerRegister?.ownerName.isNullOrEmpty() -> null
						else -> getString(R.string.already_write_tip)
					}
				)
			}
			10526 -> {
				// If no IdentifyBackEntity is returned, both image fields are set to null.
				val identifyBackParam: IdentifyBackEntity? = data?.getSerializableExtra(
					"data"
				) as IdentifyBackEntity?
				ownerRegister?.ownerIDCardFront = identifyBackParam?.frontIcon
				ownerRegister?.ownerIDCardBack = identifyBackParam?.backIcon
				b.cellIdCard.setStyleText(uploadTip)
			}
		}
	}

	/**
	 * ownerAvatar only changes once the upload succeeds, while chooseFileSuccess shows the local
	 * preview before that.
	 */
	override fun onUploadSuccess(uploadId: String) {
		ownerRegister?.ownerAvatar = uploadId
	}

	override fun chooseFileSuccess(filePath: String) {
		b.cellAvatar.setStyleLogo(filePath)
	}

	companion object {

		/**
		 * Writes the three extras under the same keys that getIntentData reads.
		 */
		fun startActivity(
			context: Context,
			ownerRegister: ResidentEntity?,
			houseNumBody: OwnerHouseNumEntity?,
			uniqueKey: String?
		) {
			Intent(
				context,
				InviteResidentActivity::class.java
			).also {
				it.putExtra("extra_data_model", ownerRegister)
				it.putExtra("data", houseNumBody)
				it.putExtra("extra_content", uniqueKey)
				context.startActivity(it)
			}
		}
	}
}
