/*
 * Lists the accounts carried in a MonitorLoginEntity passed through the intent and logs in with
 * the one the user taps. getIntentData reads the entity before initView uses it to choose between
 * filling the adapter and showing an empty state. A tap builds MonitorLoginKeyParams from the
 * chosen user's id and the entity's key, then calls the view model's login. Any emission from the
 * view model's loggedIn LiveData restarts the app, whatever its value.
 */
package com.pelnono.monitor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.AppRestarter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.device.R
import com.pelnono.monitor.adapter.ChooseLoginMonitorAdapter
import com.pelnono.monitor.entity.MonitorLoginEntity
import com.pelnono.monitor.entity.MonitorUserBeanEntity
import com.pelnono.monitor.entity.params.MonitorLoginKeyParams
import com.pelnono.monitor.vm.MonitorViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.yh.app_core.log.Logger
import androidx.recyclerview.widget.RecyclerView

/**
 * 选择哪个账号登录
 */
@AndroidEntryPoint
class ChooseLoginMonitorActivity : Hilt_ChooseLoginMonitorActivity<LayoutRecyclerviewBinding, MonitorViewModel>() {
    private lateinit var mRlvView: RecyclerView
    private lateinit var mEmptyView: EmptyView
    private lateinit var loginBody: MonitorLoginEntity
    @Inject
    lateinit var adapter: ChooseLoginMonitorAdapter

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or holds another type; the key must match the
        // one written in startActivity.
        loginBody = intent.getSerializableExtra("extra_data_model") as MonitorLoginEntity
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle("我的其他账号")
        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)
        mRlvView.init(adapter)
        // Only status 0 lists accounts; any other status shows the same empty message as an empty
        // user list.
        if (loginBody.status == 0) {
            showUserList()
        } else {
            this.showNoDataState()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setItemClickListener { _: View, item: MonitorUserBeanEntity, _: Int ->
            this.loginWithUser(item)
        }
    }

    override fun initValue() {
        super.initValue()
        viewModel.loggedIn.observe(this) { loading: Boolean? ->
            this.onLoadingChanged(
                loading
            )
        }
    }

    override fun getVModel(): Class<MonitorViewModel> = MonitorViewModel::class.java

    /**
     * 选择账号进行登陆
     *
     * @param user 用户信息
     */
    private fun loginWithUser(user: MonitorUserBeanEntity) {
        Logger.log("sgl", "选择对应的账号登录")
        val monitorLoginKeyParams: MonitorLoginKeyParams = MonitorLoginKeyParams()
        // A null user id is sent as 0 rather than skipping the login.
        monitorLoginKeyParams.userId = user.id?.toLong() ?: 0L
        monitorLoginKeyParams.key = loginBody.key
        monitorLoginKeyParams.deviceInfo = PhoneInfoUtils.getHandSetInfo()
        viewModel.login(monitorLoginKeyParams)
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // The argument is ignored, so a false or null value also restarts the app.
        AppRestarter.restart()
    }


    private fun showUserList() {
        when {
            // Both a null and an empty list fall into the no-data branch.
            loginBody.users.isNullOrEmpty() -> showNoDataState()
            else -> {
                mEmptyView.setState(EmptyView.Status.DISMISS)
                // The !! cannot fail here because the branch above already handled null or empty
                // lists.
                adapter.setData(loginBody.users!!)
            }
        }
    }

    private fun showNoDataState() {
        mEmptyView.setState(EmptyView.Status.NO_DATA)
        mEmptyView.setEmptyMsg(R.string.need_login_hg_work_tip)
    }


    companion object {
        /**
         * 打开选择登陆的页面
         * @param context
         * @param loginBody
         */
        fun startActivity(context: Context, loginBody: MonitorLoginEntity) {
            val intent: Intent = Intent(context, ChooseLoginMonitorActivity::class.java)
            // This key must stay identical to the one getIntentData reads, or the activity fails
            // on its cast.
            intent.putExtra("extra_data_model", loginBody)
            context.startActivity(intent)
        }
    }
}
