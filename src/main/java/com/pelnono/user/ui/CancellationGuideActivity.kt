/*
 * Shows the account-cancellation guide screen: guide rows that each open another screen or close
 * this one, how long ago the user registered, and a paged list of contacts. initView finds the
 * rows inside the included layouts, gives them all one click listener, and calls setContact.
 * setContact loads relationship rows on a background thread and hands them to pageForContact.
 * pageForContact widens the shown slice by twelve entries per call and posts every view change to
 * the UI thread. A RESULT_OK reply for request code 71 is passed on to this screen's caller as
 * RESULT_OK, and the screen then finishes.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.DateUtils
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.adapter.GuideUserAdapter
import com.pelnono.user.databinding.ActivityCancellationGuideBinding
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.yh.app_core.log.Logger
import kotlin.concurrent.thread

/**
 * @功能 注销引导页
 */
class CancellationGuideActivity : BaseBindActivity<ActivityCancellationGuideBinding>() {

    /**
     * Assigned in initView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var llGuideTransfer: LinearLayout
    lateinit var llGuideChange: LinearLayout
    lateinit var llGuideDel: LinearLayout
    lateinit var llGuideReport: LinearLayout
    lateinit var llGuideSet: LinearLayout
    lateinit var llGuideProposal: LinearLayout
    lateinit var llSureCancellation: LinearLayout
    lateinit var llCancelCancellation: LinearLayout
    lateinit var tvBottomBtnContact: TextView
    lateinit var mRcyListContact: RecyclerView
    private lateinit var adapter: GuideUserAdapter
    private lateinit var tvRegTime: TextView
    /**
     * Zero means no id yet; initValue then fills it from the logged-in user.
     */
    private var userId: Long = 0
    /**
     * Written by the loader thread in setContact and read only by pageForContact, which that same
     * thread calls afterwards.
     */
    private lateinit var userRelationshipTableList: List<UserRelationshipTable>
    /**
     * Pages shown so far; each pageForContact call adds one, so the slice ends at contactPage *
     * 12.
     */
    private var contactPage = 0

    override fun getLayoutId(): Int = R.layout.activity_cancellation_guide

    override fun initValue() {
        super.initValue()
        userId = if (userId == 0L) (App.instance().getUserInfo.id) else userId
        // setRegTime writes to tvRegTime, which initView assigns, so initView has to run before
        // initValue.
        setRegTime(App.instance().getUserInfo.regTime)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.acct_canc))
        // These rows live in included layouts, so they are looked up through the included views
        // rather than read from the binding.
        llGuideTransfer = b.layoutCancellationGuide.findViewById(R.id.ll_guide_transfer)
        llGuideChange = b.layoutCancellationGuide.findViewById(R.id.ll_guide_change)
        llGuideDel = b.layoutCancellationGuide.findViewById(R.id.ll_guide_del)
        llGuideReport = b.layoutCancellationGuide.findViewById(R.id.ll_guide_report)
        llGuideSet = b.layoutCancellationGuide.findViewById(R.id.ll_guide_set)
        llGuideProposal = b.layoutCancellationGuide.findViewById(R.id.ll_guide_proposal)
        llSureCancellation = b.layoutCancellationGuide.findViewById(R.id.ll_sure_cancellation)
        llCancelCancellation = b.layoutCancellationGuide.findViewById(R.id.ll_cancel_cancellation)
        tvBottomBtnContact = b.layoutCancellationContact.findViewById(R.id.tv_bottom_btn_contact)
        tvRegTime = b.layoutCancellationTip.findViewById(R.id.tv_reg_time)
        mRcyListContact = b.layoutCancellationContact.findViewById(R.id.rcy_list_contact)
        val views = arrayOf(llGuideTransfer, llGuideChange, llGuideDel,
                llGuideReport, llGuideSet, llGuideProposal,
                llSureCancellation, llCancelCancellation, tvBottomBtnContact)
        // Every row and the bottom button share one listener, which tells them apart by view
        // identity in its when block.
        setViews(singleClickListener, *views)
        setContact()

    }

    var singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                llGuideTransfer -> {
                    TransferDataActivity.startActivity(context)
                }
                llGuideChange -> {
                    // 更换帐号
                    CheckAccountActivity.startActivity(context)
                }
                llGuideDel -> {
                    // 删除痕迹
                    SnackBarUtils.showSnackBar3("删除痕迹")
                }
                llGuideReport -> {
                    ChooseFriendsActivity.startActivity(context, 1, 77)
                }
                llGuideSet -> {
                    // 隐私设置
                    SettingPrivacyActivity.startActivity(context)
                }
                llGuideProposal -> {
                    FeedBackActivity.startActivity(context)
                }
                llSureCancellation -> {
                    // 注销协议
                    AcctCancAgreementActivity.startActivity(context)
                }
                llCancelCancellation -> {
                    // 取消注销
                    finish()
                }
                // In this code this button's click only writes a log line and does not call
                // pageForContact.
                tvBottomBtnContact -> {
                    Logger.log("加载更多通讯录的人")
                }
            }
        }
    }

    /**
     * Runs on the loader thread, so each view change is posted with runOnUiThread. Example with 30
     * contacts: the first call sets lastNum to 12, the tip shows 18 and rows 0 to 11 are shown.
     */
    private fun pageForContact() {
        contactPage++
        var lastNum = contactPage * 12
        if (null == userRelationshipTableList) {
            return
        }
        // On the last page lastNum is clamped to the list size so subList stays in range. With 30
        // contacts the third call gives 36, clamped to 30, and the button is hidden.
        if (lastNum >= userRelationshipTableList!!.size) {
            lastNum = userRelationshipTableList!!.size
            runOnUiThread(object : Runnable {
                override fun run() {
                    tvBottomBtnContact.visibility = View.GONE
                }
            })
        }

        // The remaining count is total minus shown, so it is 0 once the list is fully shown.
        val tip = getString(R.string.guide_contact_num_tip, userRelationshipTableList!!.size - lastNum)
        runOnUiThread { tvBottomBtnContact.text = tip }
        val contacts = userRelationshipTableList!!.subList(0, lastNum)
        // With an empty list lastNum is clamped to 0, the tip reads 0 and the adapter is left as
        // it is.
        if (lastNum <= 0) {
            return
        }
        runOnUiThread(object : Runnable {
            override fun run() {
                // The slice is copied into a new ArrayList, so the adapter holds its own list
                // rather than a view over the loaded one.
                adapter.setData(ArrayList(contacts))
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun setContact() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRcyListContact.layoutManager = layoutManager
        adapter = GuideUserAdapter(this)
        mRcyListContact.adapter = adapter
        // The database read runs off the main thread, and the first page is built as soon as it
        // returns.
        thread {
            userRelationshipTableList = UserRelationDb.instance().userRelation()
                    .getAllExceptMeAndSystem(999)
            pageForContact()
        }
    }

    private fun setRegTime(time: Long) {
        // The registration time is shown as the time passed since then.
        val timeString = DateUtils.instance.timeAgo(time)
        tvRegTime.text = timeString
    }


    /**
     * Only RESULT_OK replies are handled, and among them only request code 71.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    71 -> {
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Starts the screen without extras, so userId always comes from the logged-in user's info.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, CancellationGuideActivity::class.java)
            context.startActivity(intent)
        }
    }

}
