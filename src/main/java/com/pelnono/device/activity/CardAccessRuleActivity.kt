/*
 * Shows the access-period rules passed in by the caller and lets the user add, edit or delete them
 * through EditAccessRuleTimeActivity, then returns the edited list. getIntentData reads the title,
 * the repeat-rule flag and the list, and initValue loads that list into the adapter. A bottom-menu
 * tap opens the editor for a new entry; a row tap stores its index and opens the editor for that
 * row. onActivityResult applies a delete, append or update to the adapter, using the stored index.
 * mShowTitle is lateinit and read in initView, so getIntentData must run before it.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.adapter.decoration.CommonRlvDecoration
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.KeyCardAccessRuleAdapter
import com.pelnono.device.model.entity.TurnOverMethodTimeEntity
import com.pelnono.device.viewmodel.DeviceViewModel

/**
 * 卡片进出规则
 */
class CardAccessRuleActivity :
    BaseRlvListActivity<TurnOverMethodTimeEntity, DeviceViewModel>() {

    /**
     * Replaced wholesale by the list from the intent, then handed to the adapter in initValue.
     */
    private var turnOverTimeList = arrayListOf<TurnOverMethodTimeEntity>()
    private lateinit var mShowTitle: String

    // 角标点击位置
    private var clickedIndex = -1
    /**
     * Passed unchanged to every editor launch, for both new and existing entries.
     */
    private var isShowRepeatRule = true

    override fun getAdapter(): KeyCardAccessRuleAdapter {
        return KeyCardAccessRuleAdapter()
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing title becomes an empty string.
        mShowTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // A missing flag keeps the default of true.
        isShowRepeatRule = intent.getBooleanExtra(EXTRA_MENU_VIEW_TYPE, isShowRepeatRule)
        turnOverTimeList =
            intent.getSerializableExtra(EXTRA_DATA_LIST) as ArrayList<TurnOverMethodTimeEntity>
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(
            arrayListOf(
                BottomMenuEntity(R.string.iconfont_add_time, R.string.add_period_time_text)
            )
        )
    }

    override fun initValue() {
        super.initValue()
        // The empty view is set from the incoming list before the adapter receives it.
        mEmptyView.setEmptyView(turnOverTimeList.isEmpty())
        mAdapter.setData(turnOverTimeList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(mShowTitle)
        mRlvView.addItemDecoration(CommonRlvDecoration(resources.getDimension(R.dimen.dp_8).toInt()))
        mEmptyView.setEmptyMsg(R.string.no_data)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Each tap creates a fresh entity whose end hour and minute are already set, and opens the
        // editor in add mode; clickedIndex is left unchanged.
        bottomToolBar?.setItemClickListener({ _, _, _ ->
            val entity = TurnOverMethodTimeEntity()
            entity.initEndHourAndEndMinute()
            EditAccessRuleTimeActivity.startActivityForResult(
                this, true, entity, isShowRepeatRule
            )
        })
        mAdapter.setItemClickListener { _, item, position ->
            clickedIndex = position
            EditAccessRuleTimeActivity.startActivityForResult(
                this, false, item, isShowRepeatRule
            )
        }
        // The header back button and the system back both go through saveAndFinish, so leaving the
        // screen always returns RESULT_OK with the current list.
        setBackFn {
            saveAndFinish()
        }
    }

    private fun saveAndFinish(){
        // Reuses the incoming intent and overwrites its list extra, so the caller reads the edited
        // list under the same key it sent.
        intent.putExtra(EXTRA_DATA_LIST, mAdapter.list)
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    @Suppress("DEPRECATION")
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        if (requestCode == 21104) {
            // Both flags default to false when absent.
            val isAdd = data?.getBooleanExtra("isAdd", false)?:false
            val doDelete = data?.getBooleanExtra("doDelete", false)?:false
            val receiveModel = data?.getSerializableExtra("extra_data_model") as TurnOverMethodTimeEntity
            // Delete is checked before add. When neither flag is set, the row is updated: tapping
            // row 2, editing it and saving replaces row 2 with the returned model.
            when {
                doDelete -> {
                    mAdapter.deletePositionItem(clickedIndex)
                    mEmptyView.setEmptyView(mAdapter.list.isEmpty())
                }
                isAdd -> {
                    mAdapter.insertLastItem(receiveModel)
                    // The empty view is hidden only when the list grows from 0 to 1; for longer
                    // lists it is already hidden.
                    if (mAdapter.list.size == 1) {
                        mEmptyView.setEmptyView(false)
                    }
                }
                else -> {
                    mAdapter.updatePositionItem(clickedIndex, receiveModel)
                }
            }
        }
    }

    override fun onBackPressed() {
        saveAndFinish()
    }

    companion object {
        /**
         * The caller matches this code to read the returned list.
         */
        const val REQUEST_CODE = 21103

        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_DATA_LIST = "extra_data_list"
        private const val EXTRA_MENU_VIEW_TYPE = "menuType"

        /**
         * 显示标题 mShowTitle
         * 是否显示重复规则 isShowRepeatRule
         */
        fun startActivityForResult(
            activity: Activity,
            mShowTitle: String,
            mTurnOverTimeList: ArrayList<TurnOverMethodTimeEntity>,
            isShowRepeatRule: Boolean = true,
        ) {
            // The three extras match the keys that getIntentData reads; isShowRepeatRule defaults
            // to true when omitted.
            activity.startActivityForResult(
                Intent(activity, CardAccessRuleActivity::class.java).apply {
                    putExtra(EXTRA_TITLE, mShowTitle)
                    putExtra(EXTRA_DATA_LIST, mTurnOverTimeList)
                    putExtra(EXTRA_MENU_VIEW_TYPE, isShowRepeatRule)
                },
                REQUEST_CODE
            )
        }
    }
}
