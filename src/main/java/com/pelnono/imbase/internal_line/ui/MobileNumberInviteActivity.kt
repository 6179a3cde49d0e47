package com.pelnono.imbase.internal_line.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityMoblieNumberInviteBinding
import com.pelnono.imbase.internal_line.model.param.InternalLineParam
import com.pelnono.imbase.internal_line.model.param.InviteParam
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imbase.model.param.InvitePersonnelsParam
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.user.model.entity.AddressBooksAccount
import com.pelnono.user.model.entity.CheckAccountMobiles
import com.pelnono.user.model.param.CheckAccountParam
import java.util.ArrayList
import java.util.HashMap
import com.pelnono.user.api.UserApi

/**
 * 内部码-手机号邀请
 */
class MobileNumberInviteActivity :
    BaseVmBindActivity<ActivityMoblieNumberInviteBinding, InternalLineViewModel>() {

    var url: String? = null
    var param = InternalLineParam()

    override fun getLayoutId(): Int = R.layout.activity_moblie_number_invite

    override fun showBottomToolBar(): Boolean = true

    override fun getVModel(): Class<InternalLineViewModel> = InternalLineViewModel::class.java

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The action is not disabled when the button is dimmed; checkAccount does its own empty
        // check instead.
        bottomToolBar?.setBtnText(R.string.invite, true)
        bottomToolBar?.setBtnActionListener {
            checkAccount()
        }
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.invite_by_mobile_phone_number)

        //加入按钮初始透明
        setBtnAlpha()
    }

    //region 点击事件
    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llNickname -> {
                    // The edit screen is pre-filled with the current number, and both minLength
                    // and maxLength are 11, so exactly 11 characters are requested. Empty input is
                    // not allowed.
                    val filter = EditTextFilter().apply {
                        title = getString(R.string.phone_number)
                        hint = getString(R.string.hint_phone_number)
                        inputText = phoneNumber
                        inputFilter = "^.{1,50}$"
                        maxLength = 11
                        minLength = 11
                        canEmpty = false
                        inputType = InputType.TYPE_CLASS_PHONE
                    }

                    // Request code 83 must match the branch in onActivityResult, or the entered
                    // number is never stored.
                    CommonEditTextActivity.startActivity(
                        this@MobileNumberInviteActivity,
                        filter, 83
                    )
                }
            }
        }
    }


    //根据手机号查询结果：无结果时按账号邀请，已注册用户直接邀请，否则确认后发送短信邀请
    private fun onAccountsLoaded(list: ArrayList<AddressBooksAccount>) {
        // Example: a number with no account gives an empty list, and the person is invited through
        // the account API using the raw number.
        if (list.size == 0) {
            inviteUserByAccount()
        } else {
            val firstUser = list[0]
            // Only the first entry is examined, since checkAccount sends exactly one mobile. It
            // needs both isExist and a non-null userInfo to invite by id.
            if (firstUser.isExist && firstUser.userInfo != null) {
                inviteUserById(firstUser.userInfo!!.id)
            } else {
                showConfirmInviteDialog()
            }
        }
    }

    //关闭此界面
    private fun closeAfterInvite(v: Void?) {
        // The Void argument is ignored; the screen is closed through AppManager rather than by
        // calling finish directly.
        AppManager.instance().removeActivity(this)
    }

    private fun showConfirmInviteDialog() {
        // This guard shows an error toast; the empty check in checkAccount returns silently.
        if (phoneNumber.isNullOrEmpty()) {
            ToastUtils.error(R.string.error_phone_empty_hint)
            return
        }
        val dialog = CommonConfirmDialog(this)
        dialog.setConfirmText(R.string.sure_add)
        dialog.setData(R.string.is_invite_by_sms)
        dialog.setSureResponse {
            // The phone number is used as both the name and the mobile of the invited person.
            val param = InvitePersonnelsParam();
            param.name = phoneNumber.toString()
            param.mobile = phoneNumber.toString()
            viewModel.invitePersonnels(param)
        }
        dialog.show()
    }

    private fun inviteUserByAccount() {
        val map: MutableMap<String, String> = HashMap()
        // The !! relies on checkAccount having rejected a null or empty number before the account
        // query ran.
        map["Account"] = phoneNumber!!
        UserApi.inviteUser(
            "account", App.instance.getUserInfo.key, map.getBody()
        ).io_main()
            .subscribeBy({
                // A null id from the account API leads to no invite and no message; errors are
                // shown as a toast.
                if (it != null) {
                    inviteUserById(it)
                }
            }, { ToastUtils.error(it) }, true)
    }

    private fun checkAccount() {
        if (phoneNumber.isNullOrEmpty()) {
            return
        }
        val param = CheckAccountParam(arrayListOf(), true)
        //检查通讯录时，不检查是否为同事
        param.sameEnterprise = false
        val mobile = CheckAccountMobiles()
        mobile.mobile = phoneNumber
        // Exactly one mobile entry is added to the list, which starts empty.
        param.mobiles?.add(mobile)
        viewModel.queryAccountsByMobile(param)
    }

    private fun inviteUserById(userId: Long) {
        val list = arrayListOf<Long>(userId)
        // Uses the groupId and id of the entity from the intent, with a one-element id list.
        viewModel.inviteMembers(
            InviteParam(setShortNumbEntity.groupId, list, setShortNumbEntity.id, 0)
        )
    }
    //endregion 点击事件

    //region 内部码信息
    private lateinit var setShortNumbEntity: SetShortNumbEntity
    //endregion 内部码信息

    //region 输入手机信息
    private var phoneNumber: String? = null
    //endregion 输入手机信息

    //region Intent
    companion object {
        val INFO = "info"

        fun startActivity(context: Context, item: SetShortNumbEntity) {
            context.startActivity(Intent(context, MobileNumberInviteActivity::class.java).apply {
                putExtra(INFO, item)
            })
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Falls back to a default entity so the lateinit field is always initialized; invites then
        // carry that default's groupId and id.
        setShortNumbEntity = intent.getParcelableExtra(INFO) ?: SetShortNumbEntity()
    }

    private fun setBtnAlpha() {
        // Example: an 11-digit number gives full opacity, while a null or empty number gives 0.4.
        bottomToolBar?.btnAlpha(if (phoneNumber.isNullOrEmpty()) .4f else 1f)
    }
    //endregion Intent

    override fun bindEventListener() {
        super.bindEventListener()
        clickListener.setViews(b.llNickname)
    }

    override fun getData() {
        super.getData()

        // Every emission of the account lookup drives the three-way choice in onAccountsLoaded.
        viewModel.accounts.observe(this){
            list -> onAccountsLoaded(list)
        }

        viewModel.inviteResult.observe(this) {
            closeAfterInvite(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit leaves phoneNumber and the button state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                83 -> {
                    // If the extra is missing, the value is null: the row text and phoneNumber are
                    // cleared, and the button is dimmed again.
                    val extraContent = data?.getStringExtra("extra_content")
                    param.name = extraContent
                    b.llNickname.setStyleText(extraContent)

                    //输入结束后根据字符调整按钮是否可点击
                    phoneNumber = extraContent
                    setBtnAlpha()
                }
            }
        }
    }
    //endregion 输入手机信息
}
