/*
 * Lets the user pick one or more complaint reasons from a locally stored list and hands the picks
 * to the second complaint step. The launching intent carries the module id, type, name and avatar.
 * initValue fills the adapter from the database, item clicks toggle ids in integerArrayList, and
 * the commit button forwards those ids with the unchanged extras to ComplaintStep2Activity. That
 * step is started for result with request code 78, and a RESULT_OK from it makes this screen
 * return RESULT_OK and close too.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.adapter.ComplaintOneAdapter
import com.pelnono.user.databinding.ActivityComplaintSteponeBinding
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo

import com.yh.app_core.log.Logger

/**
 * 投诉流程第一步.
 */
class ComplaintStep1Activity : BaseBindActivity<ActivityComplaintSteponeBinding>() {

    /**
     * Ids of the selected reasons in click order. An id is added only when absent, so each appears
     * at most once, and an empty list makes the commit button do nothing.
     */
    private val integerArrayList = ArrayList<Int>()

    /**
     * Rows shown by the adapter. Item clicks index into this list by adapter position, so it must
     * hold the same rows as the adapter.
     */
    private var complaintList: List<DictionarieInfo> = arrayListOf()

    private var adapter = ComplaintOneAdapter()

    companion object {
        private const val MODILE_NAME = "ModuleName"
        private const val MODILE_AVATAR = "ModuleAvatar"
        const val MODULEID = "ModuleId"
        const val MODULETYPE = "ModuleType"
        // Plain launch, so the RESULT_OK this screen sets after a submitted complaint is not
        // delivered to the caller.
        fun startActivity(context: Context, moduleId: Long, type: Int, moduleName: String?, moduleAvatar: String?) {
            val intent = Intent(context, ComplaintStep1Activity::class.java)
            intent.putExtra(MODULEID, moduleId)
            intent.putExtra(MODULETYPE, type)
            intent.putExtra(MODILE_NAME, moduleName)
            intent.putExtra(MODILE_AVATAR, moduleAvatar)
            context.startActivity(intent)
        }

        // Same extras as startActivity, but started with request code 78 so the calling activity
        // learns through RESULT_OK that a complaint was submitted.
        fun startActivityForResult(context: Activity, moduleId: Long, type: Int, moduleName: String?, moduleAvatar: String?) {
            val intent = Intent(context, ComplaintStep1Activity::class.java)
            intent.putExtra(MODULEID, moduleId)
            intent.putExtra(MODULETYPE, type)
            intent.putExtra(MODILE_NAME, moduleName)
            intent.putExtra(MODILE_AVATAR, moduleAvatar)
            context.startActivityForResult(intent, 78)
        }
    }

    /**
     * Reads this screen's own extras, using -1 for a missing id and 0 for a missing type, and
     * passes them on unchanged with the selected ids.
     */
    private fun selectFn() {
        if (integerArrayList.isEmpty()) {
            return
        }
        val intent = intent
        val moduleId = intent.getLongExtra(ComplaintStep1Activity.MODULEID, -1)
        val moduleType = intent.getIntExtra(ComplaintStep1Activity.MODULETYPE, 0)
        val moduleName = intent.getStringExtra(MODILE_NAME)
        val moduleAvatar = intent.getStringExtra(MODILE_AVATAR)
        ComplaintStep2Activity.startActivity(this, moduleId,
                moduleType, integerArrayList, moduleName, moduleAvatar)
    }

    /**
     * Dispatches by clicked view; btnCommit is the only view bound to this listener in
     * bindEventListener.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.btnCommit -> {
                    selectFn()
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, b.btnCommit)
    }

    override fun getLayoutId(): Int = R.layout.activity_complaint_stepone

    override fun initValue() {
        super.initValue()
        // 从本地库读取投诉类型 (type 3)
        roomIoMain({
            UserDb.instance().dictionarieInfoDao().queryAllInfoByType(3)
        }) {
            // A null query result leaves the list and the adapter unchanged.
            complaintList = it ?: return@roomIoMain
            adapter.setData(complaintList as ArrayList<DictionarieInfo>)
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.complaint))
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        b.rlvList.layoutManager = layoutManager
        b.rlvList.adapter = adapter
        // Example: with ids [] a click on the row with id 5 checks it and stores [5]. A second
        // click finds 5, unchecks the row, removes the id to leave [] and logs "Bottom false".
        adapter.setItemClickListener { view, t, position ->
            val info = complaintList[position]
            val checkBox = view.findViewById<CheckBox>(R.id.cb_check)
            val complaintLayout = view.findViewById<LinearLayout>(R.id.ll_complaint_item)
            // Whether the id is already selected decides the toggle. A checked row gets the
            // primary background, an unchecked one the card background.
            val isCheck = integerArrayList.contains(info.id)
            checkBox.isChecked = !isCheck
            complaintLayout.setBackgroundResource(if (!isCheck)
                R.color.primary
            else
                R.color.bg_card)
            if (!isCheck) {
                integerArrayList.add(info.id)
                Logger.log("Bottom true")
            } else {
                val index = integerArrayList.indexOf(info.id)
                if (index != -1) {
                    integerArrayList.removeAt(index)
                    if (integerArrayList.isEmpty()) {
                        Logger.log("Bottom false")
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ComplaintStep2Activity uses request code 78, so a successful complaint there closes this
        // step as well and passes RESULT_OK on to whatever started this screen for result.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                78 -> {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
        }
    }
}
