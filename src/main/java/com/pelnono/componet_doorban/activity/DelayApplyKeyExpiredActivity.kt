/*
 * Shows the details of a delay application and lets the user apply again. The intent supplies an
 * id and a menuType; menuType 3 selects the key-card variants of both the detail load in getData
 * and the reapply call from the bottom bar, and any other value selects the bill variants. The
 * detail arrives through viewModel.delayApply, and bindDelayApply fills the validity cell, the
 * address cell and a sticky-header list of owners and devices.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.DelayApplyAdapter
import com.pelnono.componet_doorban.databinding.ActivityDelayApplyKeyExpiredBinding
import com.pelnono.componet_doorban.model.entity.DelayApplyEntity
import com.pelnono.componet_doorban.model.entity.DelayApplyInfoEntity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import javax.inject.Inject

/**
 * @ClassName DelayApplyKeyExpiredActivity
 * @Description 延期申请详情页面
 */
@AndroidEntryPoint
class DelayApplyKeyExpiredActivity : Hilt_DelayApplyKeyExpiredActivity<ActivityDelayApplyKeyExpiredBinding, CommunityViewModel>() {
    private var deputyId: String? = null
    /**
     * Defaults to 2 and is kept when the intent has no menuType extra; only the value 3 changes
     * behaviour in this class.
     */
    private var menuType = 2

    @Inject
    lateinit var adapter: DelayApplyAdapter

    companion object {
        fun startActivity(context: Context, mDelayApplyId: String?, mDelayApplyType: Int) {
            val intent = Intent(context, DelayApplyKeyExpiredActivity::class.java)
            intent.putExtra("extra_deputy_id", mDelayApplyId)
            intent.putExtra("menuType", mDelayApplyType)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_delay_apply_key_expired

    override fun getIntentData() {
        super.getIntentData()
        // May be null; it is passed on unchanged to the load and reapply calls.
        deputyId = intent.getStringExtra("extra_deputy_id")
        menuType = intent.getIntExtra("menuType", menuType)
    }

    private fun bindDelayApply(delayApplyBody: DelayApplyEntity) {
        //有效期赋值
        val simpleDateFormat = SimpleDateFormat(getString(R.string.year_month_format))
        b.cellKeyValidityPeriod.setStyleText(getFormatTime(simpleDateFormat, delayApplyBody.limitTime))

        //房屋地址赋值
        b.cellHouseAddress.setStyleText(delayApplyBody.houseFullNum)

        // Builds one flat list, all owners first and then all devices, each entry filling only
        // owner or deviceStr; for example, two owners and one device give three rows with the
        // device last.
        val infoList = arrayListOf<DelayApplyInfoEntity>()
        delayApplyBody.run {
            ownerList.forEach {
                infoList.add(DelayApplyInfoEntity(owner = it))
            }
            deviceList.forEach {
                infoList.add(DelayApplyInfoEntity(deviceStr = it))
            }
        }
        adapter.setData(infoList)
    }

    override fun getData() {
        super.getData()
        if (menuType == 3) {
            //钥匙通行证
            viewModel.loadKeyCardDelayApply(deputyId)
        } else {
            viewModel.loadDelayApplyDetail(deputyId)
        }
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(
            arrayListOf(
                BottomMenuEntity(
                    R.string.iconfont_add_door_ban,
                    R.string.again_apply_text
                )
            )
        )
    }

    override fun bindEventListener() {
        super.bindEventListener()

        //再次申请按钮的点击事件
        bottomToolBar?.setItemClickListener { _, _, _ ->
            if (menuType == 3) {
                viewModel.reapplyKeyCard(deputyId)
            } else {
                viewModel.reapplyBill(deputyId)
            }
        }
    }

    override fun getVModel(): Class<CommunityViewModel> =
            CommunityViewModel::class.java

    override fun initValue() {
        super.initValue()
        // Each new detail value rebuilds the list and cells; observing with this activity ties the
        // updates to its lifecycle.
        viewModel.delayApply.observe(this, {
            //获取申请详情的结果
            bindDelayApply(it)
        })
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.delay_apply_text)
        val stickyRecyclerHeadersDecoration = StickyRecyclerHeadersDecoration(adapter)
        // Redraws cached sticky headers when the whole data set changes, so headers from an
        // earlier list are not shown for the new rows.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                stickyRecyclerHeadersDecoration.invalidateHeaders()
            }
        })
        b.rlvRelateInfo.addItemDecoration(stickyRecyclerHeadersDecoration)
        b.rlvRelateInfo.init(adapter)
    }
}
