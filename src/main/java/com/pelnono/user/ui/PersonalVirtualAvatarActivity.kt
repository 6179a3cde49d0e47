/*
 * Virtual-avatar screen that, outside sync state, sends an avatar change through the view model
 * and applies it locally only once the result arrives. updateVirtualUser stores the path in
 * pendingAvatarPath before calling the view model. The observer consumes that path, writes it into
 * the app's user info, persists it under "userinfo" and displays it. In sync state the avatar is
 * only displayed, with no server update.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.user.model.param.VirtualUserParam
import com.pelnono.user.viewmodel.PersonalVirtualAuatarViewModel
import com.yh.app_core.log.Logger

/**
 * description :虚拟形象
 */
class PersonalVirtualAvatarActivity : BaseVirtualAvatarActivity() {

    private lateinit var viewModel: PersonalVirtualAuatarViewModel

    /**
     * Set just before a request is sent; a non-null value means an update is waiting for its
     * result.
     */
    private var pendingAvatarPath: String? = null

    companion object {
        /**
         * 打开虚拟形象页
         */
        fun startActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, PersonalVirtualAvatarActivity::class.java))
        }
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(PersonalVirtualAuatarViewModel::class.java)
        viewModel.getAvatarResult().observe(this, Observer<String?> {
            // Results with no pending path are ignored, and clearing the path first means a
            // repeated emission applies the avatar only once.
            val avatarPath = pendingAvatarPath ?: return@Observer
            pendingAvatarPath = null
            Logger.log("setAvatar(avatarPath, false)")
            App.instance().getUserInfo.avatar = avatarPath
            App.instance().mmkv.encode("userinfo", App.instance().getUserInfo)
            setAvatar(avatarPath)
            dismissDialog()
            Logger.log("                val commonUserTable: CommonUserTable =\n                    CommonUserTableDao.< CommonUserTableDao > getInstance < CommonUserTableDao ? > ().queryById(\n                        userInfo.getId()\n                    )\n                if (commonUserTable != null) {\n                    commonUserTable.setAvatar(avatarPath)\n                    CommonUserTableDao.< CommonUserTableDao > getInstance < CommonUserTableDao ? > ().saveOrUpdate(\n                        commonUserTable\n                    )\n                    UserAndGroupUtils.getInstance().updatelist()\n                }")
        })
    }

    override fun updateVirtualUser(avatarPath: String) {
        if(isSyncState()){
            Logger.log("setAvatar(avatarPath, false)")
            setAvatar(avatarPath)
            dismissDialog()
        }else if(userInfo!=null) {
            // Carries the current nickname and blur setting alongside the new avatar, so the
            // update resends them unchanged.
            val param = VirtualUserParam()
            param.nickName = userInfo.nickName
            param.avatar = avatarPath
            param.enableBlur = userInfo.enableBlur
            pendingAvatarPath = avatarPath
            viewModel.updateVirtualUser(param)
        }
    }
}
