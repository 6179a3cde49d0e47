/*
 * Shows the charge-standard menu for one community received as a serializable CommunityEntity. The
 * entity is read once in getIntentData and kept in mCommunityBody for the three cell handlers, and
 * each handler opens another screen with that community. startActivity must write the extra under
 * the same key and type that getIntentData reads.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityChargeCalculateBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity

/**
 * 收费标准
 */
class ChargeStandardActivity : BaseBindActivity<ActivityChargeCalculateBinding>() {

    companion object {
        /**
         * @param context Context
         * @param mCommunityBody CommunityEntity
         */
        fun startActivity(context: Context, mCommunityBody: CommunityEntity) {
            // getIntentData reads "extra_data_model" back by this exact key.
            val intent = Intent(context, ChargeStandardActivity::class.java)
            intent.putExtra("extra_data_model", mCommunityBody)
            context.startActivity(intent)
        }
    }

    //小区详情
    private lateinit var mCommunityBody: CommunityEntity


    override fun getIntentData() {
        super.getIntentData()
        // The non-null cast throws if the extra is missing or is not a CommunityEntity, so the
        // screen is meant to be opened through startActivity.
        mCommunityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }


    override fun getLayoutId() = R.layout.activity_charge_calculate

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.charge_standard_text)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellSecond.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The second cell opens the charge variable list, and the first cell below opens
                // the formula list, each for the same community.
                ChargeVariableListActivity.startActivity(this@ChargeStandardActivity, mCommunityBody)
            }
        })
        b.cellFirst.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                FormulaListActivity.startActivity(this@ChargeStandardActivity, mCommunityBody)
            }
        })
        b.cellThird.setOnClickListener {
            // The owner screen gets a new HouseNumEntity holding only the community id and the
            // property base-data label as num, plus the value 2 as given.
            val entity = HouseNumEntity()
            entity.communityId = mCommunityBody.id
            entity.num = getString(R.string.property_base_data_text)
            OwnerManagerActivity.startActivity(this, mCommunityBody, entity, 2)
        }
    }

}
