/*
 * Shows the page that follows an account cancellation, with a tip holding the date 14 days from
 * now and a bottom bar. Callers can open it with no extras or with from and userId through
 * startActivityForResult, where from is also the request code. The bar's menu item clears the
 * account and restarts the app, and its button restarts through goRegister. When a child page
 * returns on request code 71 with OK, or on 43 with any result, the page closes with RESULT_OK.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.gone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.TimeUtil
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityCancellationResultBinding
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Date
import java.util.GregorianCalendar

/**
 * 注销账号成功结果页面
 */
class CancellationResultActivity : BaseBindActivity<ActivityCancellationResultBinding>() {
    companion object{
        /**
         * Only ENTERPRISE_CANCELLATION changes behaviour here, by choosing the alternate tip text.
         */
        const val ENTERPRISE_CANCELLATION = 0 //企业注销
        const val ACCOUNT_CANCELLATION = 1  //账号注销

        /**
         * Without extras, from stays 1, so the default tip text is shown.
         */
        fun startActivity(context: Context){
            context.startActivity(Intent(context,CancellationResultActivity::class.java))
        }

        fun startActivity(context: Activity, from: Int, userId:Long){
            val intent = Intent(context,CancellationResultActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("userId", userId)
            // Because from is also the request code, the caller's onActivityResult can tell the
            // two kinds apart.
            context.startActivityForResult(intent, from)
        }
    }

    /**
     * Falls back to 1, ACCOUNT_CANCELLATION, when the extra is missing.
     */
    private var from = 1
    private var bottomMenus: ArrayList<BottomMenuEntity> = ArrayList()

    private fun doneAndGoBack(){
        // An empty result intent, so the caller gets only the OK code.
        setResult(Activity.RESULT_OK,Intent())
        finish()
    }

    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra("from", 1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.acct_canc)
        getToolbar()?.let {
            it.gone()
        }
        // 71 is not one of the companion constants; for it setCancelltionDeputy runs.
        if (from == 71) {
            //代理
            setCancelltionDeputy()
        }
        setTipText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            71 -> {
                // -1 is the value of Activity.RESULT_OK.
                if (-1 == resultCode) {
                    doneAndGoBack()
                }
            }
            43 -> {
                doneAndGoBack()
            }
        }
    }

    private fun getCancellationTipTestStr(): Int {
        var resIds = R.string.cancelltion_hugou_result_tip_text
        // Both conditions are needed: with from = 1 the hugou text is used even when checkIsWork
        // is true.
        if (CommonUtils.checkIsWork() && from == ENTERPRISE_CANCELLATION) {
            resIds = R.string.cancelltion_result_tip_text
        }
        return resIds
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cancellation_result
    }

    /**
     * 登陆
     */
    private fun goRegister(){
        AppManager.instance().finishCurrentActivity()
        // Finishes this page before restarting the app.
        AppRestarter.restart()
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The color fields take attribute indices from app_color_attrs, not color values.
        var menu1 = BottomMenuEntity(R.string.iconfont_cancel, R.string.settings_logout).apply { color = R.styleable.app_color_attrs_titleTextColor }
        menu1.iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
        bottomMenus.add(menu1)
        bottomToolBar?.let { it.setItemClickListener { _, _, _ ->
            //清空个人信息缓存
            App.getInstance().exitAccount()
            AppManager.instance().finishCurrentActivity()
            val pageValue = ""
            // With pageValue empty the restart branch runs; a non-empty route would go through
            // ARouter instead.
            if(TextUtils.isEmpty(pageValue)) {
                AppRestarter.restart()
            }else{
                ARouter.getInstance().build(pageValue).navigation()
            }
        }}
        bottomToolBar?.let { it.setBottomMenus(bottomMenus) }
        bottomToolBar?.let { it.setBtnText(R.string.acct_canc_cancel) }
        bottomToolBar?.let { it.setBtnActionListener {
            //去注册
            goRegister()
        }}
    }

    fun setCancelltionDeputy() {
        getToolbar()?.let {
            it.gone()
        }
    }

    /**
     * 注销时提示日期
     */
    fun setTipText(){
        //获取当前日期
        val gregorianCalendar = GregorianCalendar()
        val date = Date()
        gregorianCalendar.time = date
        //在日期上加14天
        gregorianCalendar.add(GregorianCalendar.DAY_OF_MONTH, 14)
        val dateLog = "yyyy-MM-dd"
        //格式化后的日期字符串（格式由dateLog确定）
        val formattedDate = TimeUtil.getInstance().getFormatTime(gregorianCalendar.time.time, dateLog)
        // The formatted date fills the placeholder of whichever string getCancellationTipTestStr
        // picked.
        val tipText = getString(getCancellationTipTestStr(),formattedDate)
        b.tipText.text = tipText
    }
}
