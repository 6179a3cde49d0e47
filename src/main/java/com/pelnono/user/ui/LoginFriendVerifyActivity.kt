/*
 * Lets a user complete login by choosing their friends' avatars from a three-column grid. A caller
 * launches it through startActivity with intent extras, initView reads them back and fills the
 * grid, and the bottom button sends the chosen ids to LoginViewModel.friendVerifyLogin. The result
 * comes back through loginResult. On success the user is saved and the screen closes; some failure
 * statuses reload the avatars through AuxValidationViewModel or open AuxValidationActivity.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AppRestarter
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.base.adapter.decoration.GridSpaceDecoration
import com.pelnono.user.R
import com.pelnono.user.adapter.FriendVerifyAdapter
import com.pelnono.user.databinding.ActivityLoginFriendVerifyBinding
import com.pelnono.user.helper.LoginHelper
import com.pelnono.user.model.entity.AuxValidationFriendAvatarEntity
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.viewmodel.AuxValidationViewModel
import com.pelnono.user.viewmodel.LoginViewModel
import kotlin.properties.Delegates

open class LoginFriendVerifyActivity : BaseBindActivity<ActivityLoginFriendVerifyBinding>() {

    companion object {
        /**
         * The extra keys written here must match the ones initView reads. A null account makes
         * initView close the screen at once.
         */
        fun startActivity(
            context: Context,
            list: ArrayList<AuxValidationFriendAvatarEntity>,
            account: String?,
            accountType: Int?,
            isMobileLoginByCode: Boolean
        ) {
            val intent = Intent(context, LoginFriendVerifyActivity::class.java)
            intent.putExtra("extra_phone", account)
            intent.putExtra("account_type", accountType)
            intent.putExtra("isCodeLogin", isMobileLoginByCode)
            intent.putParcelableArrayListExtra("data", list)
            context.startActivity(intent)
        }
    }


    var friendVerfiyAdapter: FriendVerifyAdapter? = null

    lateinit var account: String

    /**
     * This is assigned in initView, and reading it before then throws IllegalStateException.
     */
    var curAccountType by Delegates.notNull<Int>()

    lateinit var friendAvatarList: ArrayList<AuxValidationFriendAvatarEntity>

    var codeLogin: Boolean = false

    private val viewModel by viewModels<LoginViewModel>()

    private val auxValidataionViewModel by viewModels<AuxValidationViewModel>()
    override fun getLayoutId() = R.layout.activity_login_friend_verify

    override fun showBottomToolBar() = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        getBottomToolBar()?.setBtnText(R.string.submit_verify, true)
        getBottomToolBar()?.setBtnActionListener {
            // 点击提交
            val list = friendAvatarList.filter { it.selectPos }
                .mapNotNull { it.id }
            // Selected entries with a null id are dropped, so selecting only such entries counts
            // as empty and shows the error instead of sending a request.
            if (list.isEmpty()) {
                ToastUtils.error(R.string.please_choose_friend_avatar_to_verify)
            } else {
                loginAction(list)
            }
        }

    }

    override fun initValue() {
        super.initValue()
        // 用户登录结果通知
        viewModel.loginResult.observe(this) { loginResult(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val phone = intent.getStringExtra("extra_phone")
        val curAccountType = intent.getIntExtra("account_type", 0)
        val data =
            intent.getParcelableArrayListExtra<AuxValidationFriendAvatarEntity>("data")
        val isCodeLogin = intent.getBooleanExtra("isCodeLogin", false)
        // Only a missing account or avatar list aborts; a missing account_type has already fallen
        // back to 0 above.
        if (phone == null || data == null) {
            finish()
            return
        }
        this.account = phone
        this.curAccountType = curAccountType
        this.friendAvatarList = data
        this.codeLogin = isCodeLogin
        setHeadTitle(R.string.text_friend_verification)
        friendVerfiyAdapter =
            FriendVerifyAdapter(R.layout.item_friend_verify, arrayListOf())

        // The decoration and the GridLayoutManager below both use a span count of 3, and the two
        // must be kept equal for the 6dp gaps to fall between columns.
        b.recyclerView.addItemDecoration(
            GridSpaceDecoration(
                3, dp2px(6), false
            )
        )
        val layoutManager =
            GridLayoutManager(getContext(), 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        b.recyclerView.layoutManager = layoutManager

        b.recyclerView.adapter = friendVerfiyAdapter

        friendVerfiyAdapter?.run {
            // Only entries with an avatar are shown. The copied list still holds the same entry
            // objects, so toggling selectPos in the grid is seen by the submit handler, which
            // reads friendAvatarList.
            val list = friendAvatarList.filter { it.avatar != null }
            setData(ArrayList(list))
        }

        friendVerfiyAdapter?.setItemClickListener { _, item, i ->
            item.selectPos = !item.selectPos
            // This redraws just position i after its selection flips.
            friendVerfiyAdapter?.notifyItemChanged(i, item)
        }

        auxValidataionViewModel.avatarList.observe(this) { list ->
            if (list == null) {
                //数据获取失败，延迟关闭页面
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 1000)
            } else {
                // A reload, started from baseResult on status 11, clears and refills the list in
                // place, so the submit handler sees the new entries.
                friendAvatarList.clear()
                friendAvatarList.addAll(list)
                friendVerfiyAdapter?.run { setData(friendAvatarList) }
            }
        }
    }

    open fun loginAction(filter: List<String>) {

        // Ids are joined with commas, so ["a", "b"] becomes "a,b". The response arrives through
        // the loginResult observer registered in initValue.
        viewModel.friendVerifyLogin(
            account,
            curAccountType,
            filter.joinToString(","),
            92, PhoneInfoUtils.getHandSetInfo()
        )
    }

    protected open fun loginResult(it: UserLoginEntity) {
        // Status 0 is treated as success; every other status goes to baseResult.
        if (it.status == 0) loginSuccess(it) else baseResult(it.status)
    }


    private fun loginSuccess(it: UserLoginEntity) {
        // User info is saved before AppRestarter is told of the login. RESULT_OK is set before
        // finish so the launching screen receives it.
        LoginHelper.saveUserInfo(it)
        AppRestarter.onLoginSuccess()
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * Statuses other than 7, 11, 12 and 14 return without any feedback to the user.
     */
    protected open fun baseResult(status: Int) {
        when (status) {
            11 -> { /* 重新获取头像列表 */
                ToastUtils.error(R.string.friend_aux_verify_error)
                // The reloaded list reaches the avatarList observer in initView. That observer
                // refreshes the grid, or closes the screen after one second if the list is null.
                auxValidataionViewModel.loadAuxValidation(account, curAccountType)
            }

            7, 12 -> { /* 已达到最大请求验证次数 */
                ToastUtils.error(R.string.friend_aux_verify_error_max)
            }

            14 -> toAuxVerifyActivity()// 跳转到预警好友验证页面
            else -> return
        }

    }

    fun toAuxVerifyActivity() {
        AuxValidationActivity.startActivity(this, account, curAccountType, 1)
    }
}
