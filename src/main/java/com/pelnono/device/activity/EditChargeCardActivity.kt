/*
 * Edits a charge card, creating it when its id is empty or updating it otherwise. The card arrives
 * as a serializable intent extra. It is changed in place by text watchers and by results from the
 * contact, device and card-writing screens, then validated before it is saved or written. Saving
 * calls DeviceViewModel's add or update method, and the observers of its two LiveData results
 * return the entity to the caller with an isAdd flag and close the screen. Writing hands the card
 * to WriteChargeCardActivity and forwards that screen's result unchanged.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityCardChargeEditBinding
import com.pelnono.device.model.entity.ChargeCardEntity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.device.widget.CommonTwoMenuConfirmDialog
import com.pelnono.user.model.ContactEntity
import com.alibaba.android.arouter.launcher.ARouter

class EditChargeCardActivity : BaseVmBindActivity<ActivityCardChargeEditBinding, DeviceViewModel>() {

    /**
     * Assigned in getIntentData and read by every later step, so any access before that call
     * throws; all edits mutate this one object.
     */
    private lateinit var chargeCardBody: ChargeCardEntity

    companion object {

        /**
         * Also used as the request code for the external contact picker, so a result with this
         * code is read as a contact selection.
         */
        const val REQUEST_CODE = 30918

        fun startActivityForResult(mActivity: Activity, mChargeCardBody: ChargeCardEntity) {
            val intent = Intent(mActivity, EditChargeCardActivity::class.java)
            intent.putExtra("extra_data_model", mChargeCardBody)
            mActivity.startActivityForResult(intent, REQUEST_CODE)
        }

    }

    override fun getVModel(): Class<DeviceViewModel> = DeviceViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_card_charge_edit

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.saved, true)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast fails if the extra is missing or not a ChargeCardEntity.
        chargeCardBody = intent.getSerializableExtra("extra_data_model") as ChargeCardEntity
    }

    override fun initValue() {
        super.initValue()

        // Fires after addChargeCard succeeds; the emitted entity, not chargeCardBody, is what the
        // caller receives.
        viewModel.chargeCard.observe(this) {
            // 新增充值卡成功
            finishWithResult(true, it)
        }

        viewModel.chargeCardUpdated.observe(this) {
            finishWithResult(false, it)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // An empty or null id means a new card, which gets its own title; the fields below are
        // prefilled only for an existing card.
        if (chargeCardBody.id.isNullOrEmpty()) {
            setHeadTitle(R.string.edit_chargeCard_title)
        } else {
            setHeadTitle(R.string.edit)
        }

        b.rechargeCell.apply {
            setIconRightToText(R.string.money_unit)
            setEditTextDoubleOrInt()
            // A null money shows as "0.00"; the recharge field itself starts empty.
            b.cardMoneyText.text = getString(R.string.balance_money_format_text, chargeCardBody.money ?: "0.00")
        }

        if (!chargeCardBody.id.isNullOrEmpty()) {
            b.chargeTitleCell.setEditText(chargeCardBody.title)
            b.chargeUserCell.setStyleText(chargeCardBody.userName)
            b.bindDeviceCell.setStyleText(chargeCardBody.showDeviceNames())
            b.writeCardCell.setStyleText(getString(R.string.card_num_format_text, chargeCardBody.physicalCardList.size))
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.chargeUserCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showContactTypeMenu()
            }
        })

        b.bindDeviceCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Passes the card's current deviceIdList along with the fixed arguments 1 and a
                // list holding 10.
                ChooseDeviceForTypeActivity.startActivityForResult(
                    this@EditChargeCardActivity,
                    1,
                    arrayListOf(10),
                    chargeCardBody.deviceIdList
                )
            }
        })

        b.chargeTitleCell.addEditAfterTextChanged {
            chargeCardBody.title = it.toString()
        }

        b.rechargeCell.addEditAfterTextChanged {
            chargeCardBody.recharge = it.toString()
        }

        b.writeCardCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showWriteCardDialog()
            }
        })

        bottomToolBar?.setBtnActionListener {
            saveChargeCard()
        }

    }

    private fun runIfValid(onAction: () -> Unit) {
        // Checks title, holder and bound devices in that order and warns only about the first that
        // is missing, using that cell's label; the recharge amount is not checked.
        if (chargeCardBody.title.isNullOrEmpty()) {
            ToastUtils.warn(b.chargeTitleCell.getLabelText() + getString(R.string.not_write_empty_tip))
            return
        } else if (chargeCardBody.holderId.isNullOrEmpty()) {
            ToastUtils.warn(b.chargeUserCell.getLabelText() + getString(R.string.not_choose_tip))
            return
        } else if (chargeCardBody.deviceIdList.isEmpty()) {
            ToastUtils.warn(b.bindDeviceCell.getLabelText() + getString(R.string.not_choose_tip))
            return
        }

        onAction.invoke()
    }

    // 写入充值卡到物理卡
    private fun startWriteCard(isNfcWrite: Boolean) {
        runIfValid {
            WriteChargeCardActivity.startActivityForResult(this, chargeCardBody, isNfcWrite)
        }
    }

    // 保存充值卡
    private fun saveChargeCard() {
        // The same empty-id test as initView picks add or update, and the matching observer then
        // closes the screen.
        runIfValid {
            if (chargeCardBody.id.isNullOrEmpty()) {
                viewModel.addChargeCard(chargeCardBody)
            } else {
                viewModel.updateChargeCard(chargeCardBody)
            }
        }
    }

    // 选择内部联系人
    private fun openEnterpriseContactPicker() {
        // The request code 87 matches the branch in onActivityResult that reads an enterprise
        // contact from the "data" extra.
        ARouter.getInstance().build("/app/SelectGroupByEnterprise")
            .withInt("departmentId", 0)
            .withBoolean("isShowSelf", true)
            .withBoolean("isShowSelectAll", false)
            .withInt("from", 87)
            .navigation(this, 87)
    }

    // 选择外部联系人
    private fun openExternalContactPicker() {
        ARouter.getInstance().build("/app/ChooseExternalContactActivity")
            .withBoolean("is_single", true)
            .navigation(this, REQUEST_CODE)
    }

    /**
     * 选择联系人方式
     */
    private fun showContactTypeMenu() {
        val actions = arrayListOf<BottomActionItemModel>()
        actions.add(BottomActionItemModel(getString(R.string.enterprise_contact_text), 1))
        actions.add(BottomActionItemModel(getString(R.string.external_contact_text), 2))
        // Item 1 opens the enterprise picker and item 2 the external one; any other id does
        // nothing.
        PopBottomActionDialog(this, b.chargeUserCell.getLabelText(), actions) { itemId ->
            if (itemId == 1) {
                openEnterpriseContactPicker()
            } else if (itemId == 2) {
                openExternalContactPicker()
            }
        }.showAtBottom(window.decorView)
    }

    private fun showWriteCardDialog() {
        CommonTwoMenuConfirmDialog(this).apply {
            setData(R.string.write_card_warn_tip)
            setMenuOne(R.string.write_card_by_nfc_text)
            setMenuTwo(R.string.user_write_card_device_text)
            // Both menus validate first through startWriteCard: menu one writes by NFC (true),
            // menu two by device (false).
            clickMenuOne = {
                startWriteCard(true)
            }
            clickMenuTwo = {
                startWriteCard(false)
            }
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so the card keeps its previous values.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // The external contact arrives through MMKV under "extra_data_model", not through
                // the result intent, and only the first contact is used. A missing value becomes
                // an empty list and nothing changes.
                val dateList = App.instance.mmkv.decodeString("extra_data_model")
                    ?.fromJsonToList(ContactEntity::class.java) ?: arrayListOf()
                if (dateList.isNotEmpty()) {
                    val contact = dateList[0]
                    // The external branch takes customerUserId as holderId, while the enterprise
                    // branch below takes the contact's id.
                    chargeCardBody.holderId = contact.customerUserId.toString()
                    chargeCardBody.userName = contact.name
                    b.chargeUserCell.setStyleText(chargeCardBody.userName)
                }
            } else if (requestCode == 30919) {
                val dateList =
                    data?.getSerializableExtra("extra_data_list") as ArrayList<DeviceEntity>
                // Both lists are cleared and refilled together, so index i in each refers to the
                // same device; a null id is stored as an empty string.
                chargeCardBody.deviceIdList.clear()
                chargeCardBody.deviceNameList.clear()
                dateList.forEach {
                    chargeCardBody.deviceIdList.add(it.id.orEmpty())
                    chargeCardBody.deviceNameList.add(it.name)
                }
                b.bindDeviceCell.setStyleText(chargeCardBody.showDeviceNames())
            } else if (requestCode == WriteChargeCardActivity.REQUESTCODE) {
                // Forwards the write screen's intent unchanged as this screen's result and closes
                // this screen.
                setResult(Activity.RESULT_OK, data)
                AppManager.instance().removeActivity(this)
            } else if (requestCode == 87) {
                val dateList = data?.getSerializableExtra("data") as ArrayList<ContactEntity>
                // An empty selection leaves the current holder as it is.
                if (dateList.isEmpty()) return

                val contact = dateList[0]
                chargeCardBody.holderId = contact.id.toString()
                chargeCardBody.userName = contact.name
                b.chargeUserCell.setStyleText(chargeCardBody.userName)
            }
        }
    }

    private fun finishWithResult(isAdd: Boolean, mBody: ChargeCardEntity) {
        // Copies the display name and device names from the local card onto the returned entity so
        // the caller can show them. Example: after an update, mBody gets the userName chosen here
        // even if the server response omits it.
        mBody.userName = chargeCardBody.userName
        mBody.deviceNameList = chargeCardBody.deviceNameList
        val intent = Intent()
        // isAdd is true only from the chargeCard observer and false from chargeCardUpdated.
        intent.putExtra("isAdd", isAdd)
        intent.putExtra("extra_data_model", mBody)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

}
