/*
 * Shows the charge management menu for one community passed in through the intent. Three cells
 * open ChargePayTypeActivity, each with a fixed charge-state code, and the bottom toolbar opens
 * the timeout access-limit screen. The community read in getIntentData is used by every click
 * handler.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityFeeManageBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity

/**
 * info:收费设置和维护
 */
class ChargeManageActivity : BaseBindActivity<ActivityFeeManageBinding>() {

    /**
     * Filled from the intent in getIntentData. Every click handler reads it, so those handlers
     * depend on that step having run.
     */
    private lateinit var communityBody: CommunityEntity

    companion object {
        fun startActivity(context: Context, communityBody: CommunityEntity) {
            val intent = Intent(context, ChargeManageActivity::class.java)
            intent.putExtra("extra_data_model", communityBody)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fee_manage
    }

    override fun getIntentData() {
        super.getIntentData()
        communityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // The view, item and position are all ignored. initBottomToolBar adds only one menu entry,
        // so any tap opens SetTimeOutLimitAccessActivity for this community.
        bottomToolBar?.setItemClickListener { view, item, position ->
            SetTimeOutLimitAccessActivity.startActivity(this, communityBody)
        }

        b.cellUnPay.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openPayType(0)
            }
        })

        b.cellAlreadyPay.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openPayType(1)
            }
        })

        b.cellVacantUnit.setOnClickListener(object :SingleClickListener(){
            override fun onSingleClick(v: View) {
                openPayType(3)
            }
        })
    }

    /**
     * Passes only the community id and the state code. The unpaid cell sends 0, the already-paid
     * cell sends 1, and the vacant-unit cell sends 3.
     */
    private fun openPayType(houseChargeState: Int) {
        ChargePayTypeActivity.startActivity(this, communityBody.id, houseChargeState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.charge_manage_title)
    }

    /**
     * Builds the one-entry menu whose taps are handled in bindEventListener.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomList = arrayListOf<BottomMenuEntity>()

        bottomList.add(BottomMenuEntity(R.string.iconfont_form_time, getString(R.string.timeout_limit_access_text)))
        bottomToolBar?.setBottomMenus(bottomList)
    }

    /**
     * 设置bottom_tool_bar可显示
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }
}
