/*
 * Shows one resident's application and, while it is still pending (applyStatus 0), lets the
 * reviewer change the relationship type and residence end time, then approve or refuse it. The
 * caller's ResidentEntity and optional key arrive as intent extras and are read into mResidentBody
 * and uniqueKey. Dialog edits change mResidentBody in place, so the toolbar actions send the
 * edited type and end time to CommunityViewModel.auditResident with decision 1 or 2, and
 * pendingAction records which one. When auditResult emits, the activity posts a ResidentRegEvent
 * with the key and decision if a key was given, then closes itself through AppManager.
 */
package com.pelnono.componet_doorban.activity

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityAuthResidentBinding
import com.pelnono.componet_doorban.event.ResidentRegEvent
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.media.extensions.resolveLocalPath
import java.util.ArrayList

/*
* 住户认证界面
* */
class ResidentAuthActivity : BaseVmBindActivity<ActivityAuthResidentBinding, CommunityViewModel>() {
    /**
     * Key supplied by the caller; when null, the audit still runs but no ResidentRegEvent is
     * posted.
     */
    private var uniqueKey: String? = null
    /**
     * Set just before each auditResident call so the result observer can report the decision sent;
     * stays 0 until a toolbar action fires.
     */
    private var pendingAction: Int = 0 // 1 agree, 2 refuse
    
    companion object {
        /**
         * The extra keys here must match those read in getIntentData; the entity travels as a
         * Serializable extra.
         */
        fun startActivity(context: Context, ownerBody: ResidentEntity, uniqueKey: String?) {
            context.startActivity(
                Intent(context, ResidentAuthActivity::class.java)
                    .putExtra("extra_data_model", ownerBody)
                    .putExtra("extra_content", uniqueKey)
            )
        }
    }

    /**
     * 业主信息
     */
    lateinit var mResidentBody: ResidentEntity

    override fun getLayoutId(): Int = R.layout.activity_auth_resident

    override fun getIntentData() {
        super.getIntentData()
        // mResidentBody is lateinit, so this assignment must happen before the toolbar, listeners
        // and views read it.
        mResidentBody = intent.getSerializableExtra("extra_data_model") as ResidentEntity
        uniqueKey = intent.getStringExtra("extra_content")
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        //待审批
        if (mResidentBody.applyStatus == 0) {
            // Only a pending application gets a refuse menu item and an agree main button; any
            // other status hides the toolbar, so no audit can be sent from this screen.
            val refuseEntity = ArrayList<BottomMenuEntity>()
            refuseEntity.add(
                BottomMenuEntity(
                    R.string.iconfont_cancel,
                    R.string.refuse_house_resident_join
                ).apply {
                    iconfontcolor = com.pelnono.user.R.styleable.app_color_attrs_deleteHintColor
                }
            )
            bottomToolBar?.setBottomMenus(refuseEntity)
            bottomToolBar?.setBtnText(R.string.agree_house_resident_join)
        } else {
            bottomToolBar?.gone()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.residentRelationship.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                view as CommonCellRowView
                // Matches initView, which shows the arrow only for pending applications; taps on
                // approved or refused entries do nothing.
                if (mResidentBody.applyStatus == 0) {//待审批意见才能做操作
                    // The dialog callback stores the chosen id in mResidentBody, so a later
                    // approve or refuse sends the edited relationship.
                    DoorBanUtils.getInstance().showResidentShipDialog(
                        this@ResidentAuthActivity, (view).labelText
                    ) { residentRelationshipId ->
                        mResidentBody.residentType = residentRelationshipId
                        b.residentRelationship.setStyleText(
                            getString(
                                DoorBanUtils.getInstance()
                                    .residentTypeLabel(mResidentBody.residentType)
                            )
                        )
                    }
                }
            }
        })
        //显示居住的结束时间
        b.residentEnterEndTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                view as CommonCellRowView
                if (mResidentBody.applyStatus == 0) {//待审批意见才能做操作
                    // The chosen Long end time replaces mResidentBody.endTime and is sent with the
                    // next audit call.
                    DoorBanUtils.getInstance().showTimeTypeDialog(
                        this@ResidentAuthActivity, (view).labelText
                    ) { value: Long ->
                        mResidentBody.endTime = value
                        b.residentEnterEndTime.setStyleText(
                            DoorBanUtils.getInstance().formatEndTime(
                                this@ResidentAuthActivity, mResidentBody.endTime
                            )
                        )
                    }
                }
            }
        })
        // The refuse item is recognised by comparing its resolved text with the refuse string, not
        // by position, and it sends decision 2.
        bottomToolBar?.setItemClickListener { _, bottomMenuEntity, _ ->
            if (getString(bottomMenuEntity.text) == getString(
                    R.string.refuse_house_resident_join
                )
            ) {
                pendingAction = 2
                viewModel.auditResident(
                    mResidentBody.id,
                    2,
                    mResidentBody.residentType,
                    mResidentBody.endTime
                )
            }
        }
        // The main toolbar button is the agree action and sends decision 1 with the current type
        // and end time.
        bottomToolBar?.setBtnActionListener {
            pendingAction = 1
            viewModel.auditResident(
                mResidentBody.id,
                1,
                mResidentBody.residentType,
                mResidentBody.endTime
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.resident_apply_title)
        b.residentAvatar.setStyleLogo(mResidentBody.ownerAvatar?.resolveLocalPath())
        b.residentName.setStyleText(mResidentBody.ownerName)
        b.residentPhone.setStyleText(mResidentBody.ownerPhone)
        b.residentRelationship.setShowIftRight(mResidentBody.applyStatus == 0)
        b.residentEnterEndTime.setShowIftRight(mResidentBody.applyStatus == 0)
        b.residentRelationship.setStyleText(
            getString(
                DoorBanUtils.getInstance().residentTypeLabel(mResidentBody.residentType)
            )
        )
        b.residentEnterEndTime.setStyleText(
            DoorBanUtils.getInstance().formatEndTime(this, mResidentBody.endTime)
        )
    }

    override fun initValue() {
        super.initValue()
        // Each emitted audit result ends this screen; the event tells the listener holding
        // uniqueKey whether it was agreed (1) or refused (2).
        viewModel.auditResult.observe(this) {
            if (uniqueKey != null) {
                EventBus.getDefault().post(
                    ResidentRegEvent(uniqueKey!!, pendingAction)
                )
                AppManager.instance().removeActivity(this@ResidentAuthActivity)
            }
            AppManager.instance().removeActivity(this@ResidentAuthActivity)
        }
    }

    override fun getVModel(): Class<CommunityViewModel> = CommunityViewModel::class.java
}
