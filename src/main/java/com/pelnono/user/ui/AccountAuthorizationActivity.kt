/*
 * Shows two linked-account rows. One lists type-0 authorizations fetched by
 * AccountAuthorizationViewModel. The other holds a Goudrive authorization from AuthManager and is
 * visible only when PlatformChecker reports platform code 1. Tapping the type-0 row asks for
 * confirmation and sends a delete request, and the row turns unbound when the view model's message
 * next emits. Tapping the Goudrive row opens an unbind dialog if gouDriveAuth is set, or else
 * AuthManager's bind dialog. The activity sets AuthManager.onAuthCallback in bindEventListener and
 * clears it in onDestroy.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAccountAuthorizationBinding
import com.pelnono.hugou.model.param.DelAccountAuthorizationParam
import com.pelnono.user.model.entity.GetAccountAuthorizationEntity
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.platform.PlatformChecker
import com.pelnono.user.relation.AuthManager
import com.pelnono.user.relation.UserCache
import com.pelnono.user.viewmodel.AccountAuthorizationViewModel
import com.yh.app_core.log.Logger

class AccountAuthorizationActivity : BaseBindActivity<ActivityAccountAuthorizationBinding>() {
    private lateinit var viewModel: AccountAuthorizationViewModel

    /**
     * Becomes true once any type-0 authorization arrives; while it is false, doAppleAuth refuses
     * to unbind.
     */
    private var isBangs = false

    /**
     * Holds the current Goudrive authorization, or null when unbound; it picks the dialog in
     * doGouDriveAuth and is cleared by unbindResult.
     */
    private var gouDriveAuth: UserAuthEntity? = null;

    /**
     * True while a delete request from removeAccount waits for its message.
     */
    private var isRemoving = false

    var singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.registerContentRow -> doAppleAuth()
                //展示授权
                b.hugouGoudriveRow -> doGouDriveAuth()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_authorization
    }

    override fun initView() {
        super.initView()

        setHeadTitle(getString(R.string.account_authorization))

        viewModel = ViewModelProviders.of(this).get(AccountAuthorizationViewModel::class.java)
        // The load starts before the observers attach; a value already posted is still delivered,
        // because LiveData replays its latest value to a newly active observer.
        viewModel.loadAuthorizations()

        observerViewModel()

        // Only the row's visibility depends on the platform; the auth check below runs either way.
        b.hugouGoudriveRow.visibleOrGone(PlatformChecker.getPlatformCode() == 1)
        // Only a successful check stores the entity and fills the row; on failure the row keeps
        // its layout text.
        AuthManager.instance.checkGoudriveAuth { isGouSuc, userAuthEntity ->
            if (isGouSuc) {
                gouDriveAuth = userAuthEntity
                Logger.log(
                    "sgl", "sgl====" + isGouSuc + ",===========" + userAuthEntity?.platformUserId
                )
                setGouDriveAuthText(userAuthEntity)
            }
        }
    }

    private fun doAppleAuth() {
        // With no bound type-0 authorization there is nothing to remove, so a hint is shown
        // instead of the dialog.
        if (!isBangs) {
            SnackBarUtils.instance.showSnackBarRes2(R.string.no_bind)
            return
        }
        // 去掉对应的绑定码
        val popCommonConfirmDialog = PopCommonConfirmDialog(context,
            resources.getString(R.string.pop_title_normal),
            resources.getString(R.string.remove_other_app_account_tip, getString(R.string.other_app_account_apple)),
            resources.getString(R.string.set_account_un_bind),
            object : CommonCallBack {
                override fun callBack() {
                    removeAccount()
                }
            })
        // The dialog is anchored to the window's decor view; confirming runs removeAccount.
        popCommonConfirmDialog.showAtBottom(window.decorView)
    }

    private fun doGouDriveAuth() {
        // An existing authorization leads to the view model's unbind dialog, and a null one to
        // AuthManager's bind dialog.
        gouDriveAuth?.let {
            viewModel.showUnbindDialog(this, it)
        } ?: AuthManager.instance.showBindDialog(this)
    }

    private fun observerViewModel() {
        viewModel.authorizations.observe(this, object : Observer<List<GetAccountAuthorizationEntity>> {
            override fun onChanged(t: List<GetAccountAuthorizationEntity>) {
                t.forEach {
                    // Only type-0 entries count, and with several entries the last name wins. A
                    // list with no type-0 entry leaves isBangs and the row as they are, so isBangs
                    // is never reset to false here.
                    if (it.type == 0) {
                        isBangs = true
                        setIosValue(it.name)
                    }
                }
            }
        })

        viewModel.unbindResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // The emitted value is ignored: any emission, including false or null, marks the
                // row unbound and drops gouDriveAuth.
                b.hugouGoudriveRow.setStyleText(getString(R.string.no_bind))
                gouDriveAuth = null
            }

        })

        // After a delete request, the next message marks the row as unbound; a null one is a failed delete.
        viewModel.message.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                // Messages that arrive while no delete is pending are ignored. isRemoving is
                // cleared before the null check, so a failed delete also ends the wait, and any
                // non-null text counts as success.
                if (isRemoving) {
                    isRemoving = false
                    if (t == null) return
                    isBangs = false
                    setIosValue(getString(R.string.no_bind))
                }
            }
        })
    }

    private fun removeAccount() {
        val delAccountAuthorizationParam = DelAccountAuthorizationParam()
        delAccountAuthorizationParam.setType(0)
        // The flag is set before the request, so a message emitted during deleteAuthorization is
        // still matched to it.
        isRemoving = true
        viewModel.deleteAuthorization(delAccountAuthorizationParam)
    }

    private fun setGouDriveAuthText(userAuthEntity: UserAuthEntity?) {
        b.hugouGoudriveRow.setStyleText("用户")
        // The !! requires a non-null entity. The row shows the placeholder until UserCache reports
        // the user, and each report replaces it with NickName.
        UserCache.instance.observeUser(userAuthEntity!!.platformUserId) {
            Logger.log("sgl", "sgl====" + it.NickName)
            b.hugouGoudriveRow.setStyleText(it.NickName);
        }
    }

    private fun setIosValue(iosValue: String?) {
        b.registerContentRow.setStyleText(iosValue)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, b.registerContentRow, b.hugouGoudriveRow)

        // Only entities whose platform string equals Goudrive update this screen; others are only
        // logged.
        AuthManager.instance.onAuthCallback = {
            Logger.log("sgl", "addUserAuth=======")
            if (it.platform == "Goudrive") {
                gouDriveAuth = it
                setGouDriveAuthText(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared callback means AuthManager no longer holds a lambda that captures
        // this destroyed activity.
        AuthManager.instance.onAuthCallback = null
    }

    companion object {
        /**
         * Starts the screen without extras; its state comes from the view model and AuthManager.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, AccountAuthorizationActivity::class.java)
            context.startActivity(intent)
        }
    }

}
