/*
 * Shows and edits the user's virtual profile: avatar, nickname, blur switch and real-name
 * certification state. Taps go through singleClickListener. Nickname and blur changes are written
 * into userInfo, and updateVirtualUser then sends them through PersonalVirtualAuatarViewModel.
 * When the view model reports success, the observer copies those fields into the app-wide user
 * info, saves it in mmkv under "userinfo" and redraws. onResume reloads userInfo from that stored
 * entry, so edits saved while another screen was on top appear on return.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityPersonalVirtualInfoBinding
import com.pelnono.user.model.param.VirtualUserParam
import com.pelnono.user.ui.PersonalVirtualAvatarActivity
import com.pelnono.user.ui.PersonalVirtualNickActivity
import com.pelnono.user.viewmodel.PersonalVirtualAuatarViewModel
import com.yh.app_core.log.Logger

class PersonalVirtualInfoActivity : BaseBindActivity<ActivityPersonalVirtualInfoBinding>() {

    /**
     * Chooses between two paths: in sync state, edits are only redrawn locally and the views show
     * syncUserInfo; otherwise edits go to the server and the views show userInfo.
     */
    private var isSyncState = false
    lateinit var userInfo: GetUserInfo
    lateinit var syncUserInfo: GetUserInfo
    var isMyParent = false

    private lateinit var viewModel: PersonalVirtualAuatarViewModel

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PersonalVirtualInfoActivity::class.java)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, isMyParent: Boolean) {
            val intent = Intent(context, PersonalVirtualInfoActivity::class.java)
            intent.putExtra("isMyParent", isMyParent)
            context.startActivity(intent)
        }
    }

    /**
     * The blur state is read from the switch itself, not from userInfo.
     */
    private fun isVague(): Boolean = b.swVague.isChecked

    private fun setAvatar(url: String) {
        b.ivUserAvatar.loadAvatar(url)
    }

    private fun setNickName(value: String?) {
        b.tvValue.text = value
    }

    private fun setUserInfoView(userInfo: GetUserInfo) {
        // A null avatar leaves the current image unchanged, while a null nickname is written as
        // is.
        userInfo.avatar?.let { setAvatar(it) }
        setNickName(userInfo.nickName)
        setVague(userInfo.enableBlur)
    }

    private fun setVague(checked: Boolean) {
        b.swVague.isChecked = checked
    }

    /**
     * 设置头像、昵称、模糊
     */
    private fun updateVirtualUser() {
        // In sync state nothing is sent to the server, so the view is redrawn here and any dialog
        // is dismissed directly. Otherwise the redraw and the dismissal happen in the getData
        // observer once the update succeeds.
        if (isSyncState) {
            Logger.log("setAvatar(avatarPath, false)")
            setUserInfoView(userInfo)
            dismissDialog()
        } else {
            val virtualUserParam = VirtualUserParam()
            virtualUserParam.nickName = userInfo.nickName
            virtualUserParam.avatar = userInfo.avatar
            virtualUserParam.enableBlur = userInfo.enableBlur
            viewModel.updateVirtualUser(virtualUserParam)
        }
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == b.llAvatar || v == b.ivUserAvatar) {
                // 头像点击了
                PersonalVirtualAvatarActivity.startActivity(getContext())
            } else if (v == b.llNickName) {
                // 昵称点击了
                PersonalVirtualNickActivity.startActivityForResult(
                    getContext() as Activity, if (isSyncState) {
                        syncUserInfo.nickName
                    } else {
                        userInfo.nickName
                    }
                )
            } else if (v == b.rlVague) {
                // The new value is the inverse of what the switch shows. It is stored in userInfo
                // before the request, and outside sync state the switch is redrawn only after the
                // server confirms. For example, a switch showing off sends enableBlur true.
                val vague = !isVague()
                userInfo.enableBlur = vague
                updateVirtualUser()
            } else if (v == b.llReal) { // 实名认证
                // A userCertified value of 0 means not yet certified. Before face certification
                // starts, the stored "certificationData" entry is removed from mmkv, so the flow
                // begins without earlier saved data.
                if (userInfo.userCertified == 0) {
                    App.getInstance().mmkv.remove("certificationData")
                    CertificationFaceActivity.startActivity(getContext() as Activity)
                } else {
                    SnackBarUtils.showSnackBar2(
                        getString(R.string.my_certification_yes)
                    )
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(
            b.llAvatar, b.llNickName, b.ivUserAvatar, b.rlVague, b.llReal
        )
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(PersonalVirtualAuatarViewModel::class.java)
        // The observer runs only after a successful update. It copies avatar, blur and nickname
        // from userInfo into the app-wide user info and persists it under "userinfo", the same key
        // onResume decodes. It then redraws from userInfo and confirms with a snackbar.
        viewModel.getAvatarResult().observe(this, Observer {
            dismissDialog()
            Logger.log("setAvatar(avatarPath, false)")
            App.getInstance().getUserInfo.avatar = userInfo.avatar
            App.getInstance().getUserInfo.enableBlur = userInfo.enableBlur
            App.getInstance().getUserInfo.nickName = userInfo.nickName
            App.getInstance().mmkv.encode("userinfo", App.getInstance().getUserInfo)
            setUserInfoView(userInfo)
            SnackBarUtils.showSnackBar3(getString(R.string.set_success))
            Logger.log("                val commonUserTable: CommonUserTable =\n                    CommonUserTableDao.< CommonUserTableDao > getInstance < CommonUserTableDao ? > ().queryById(\n                        userInfo.getId()\n                    )\n                if (commonUserTable != null) {\n                    commonUserTable.setAvatar(avatarPath)\n                    CommonUserTableDao.< CommonUserTableDao > getInstance < CommonUserTableDao ? > ().saveOrUpdate(\n                        commonUserTable\n                    )\n                    UserAndGroupUtils.getInstance().updatelist()\n                }")
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        // Defaults to false when the launching intent carries no "isMyParent" extra.
        isMyParent = intent.getBooleanExtra("isMyParent", false)
    }

    override fun getLayoutId(): Int = R.layout.activity_personal_virtual_info

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.figure)

        // Both fields start from the app-wide user info. onResume then replaces userInfo with the
        // copy decoded from mmkv.
        userInfo = App.getInstance().getUserInfo
        syncUserInfo = App.getInstance().getUserInfo
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 83 is handled. The returned "nickname" is stored into
        // userInfo, which may be null if the extra is missing, and is then sent through
        // updateVirtualUser.
        if (resultCode == Activity.RESULT_OK && requestCode == 83) {
            val nickname = data?.getStringExtra("nickname")
            userInfo.nickName = nickname
            updateVirtualUser()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log("isSyncState = syncUserInfo.isSyncState()")
        // The "userinfo" entry must exist in mmkv, otherwise the !! throws a NullPointerException.
        // The certification label is always taken from this reloaded copy, even in sync state.
        userInfo = App.getInstance().mmkv.decodeParcelable("userinfo", GetUserInfo::class.java)!! as GetUserInfo
        if (isSyncState) {
            setUserInfoView(syncUserInfo)
        } else {
            setUserInfoView(userInfo)
        }
        setCertifiValue(userInfo)
    }

    fun setCertifiValue(userInfo: GetUserInfo) {
        // Only 0 shows the not-certified text; any other value shows certified.
        if (userInfo.userCertified == 0) {
            b.tvCertification.setText(R.string.my_certification_no)
        } else {
            b.tvCertification.setText(R.string.my_certification_yes)
        }
    }
}
