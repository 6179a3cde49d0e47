/*
 * Shows one owner's check-in records for a chosen month in a list with sticky headers, and lets
 * the user add, change, delete, restore and export those records. getIntentData copies the launch
 * extras into fields, initValue subscribes to the PropertyViewModel results, and getData asks for
 * the record list of mCommunityId, mOwnerId and mSelectTime. Each add, modify, delete or restore
 * result sets mNeedRefresh and loads the list again, and back navigation then returns RESULT_OK
 * with a "doUpdate" flag. mClickItemBody holds the last tapped record and is read by the operate
 * menu, the edit picker and both confirm dialogs, so an item click must come before any of them.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getDayOfMonthEndTime
import com.pelnono.base.extensions.getDayOfMonthStartTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.init
import com.pelnono.base.AppRestarter
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CheckInRecordDetailAdapter
import com.pelnono.componet_doorban.databinding.ActivityCheckInRecordDetailBinding
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import com.pelnono.componet_doorban.model.entity.RecordDetailEntity
import com.pelnono.componet_doorban.model.entity.RecordListWithStatEntity
import com.pelnono.componet_doorban.model.param.AccessRecordParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

@AndroidEntryPoint
class CheckInRecordDetailActivity :
    Hilt_CheckInRecordDetailActivity<ActivityCheckInRecordDetailBinding, PropertyViewModel>() {

    /**
     * Injected by Hilt. It fills the list and also supplies the sticky headers.
     */
    @Inject
    lateinit var detailAdapter: CheckInRecordDetailAdapter

    private lateinit var mHouseNumId: String          // houseNumId
    private lateinit var mRlvView: RecyclerView
    private lateinit var mEmptyView: EmptyView

    private lateinit var mCommunityId: String          // 小区ID

    private lateinit var mCommunityName: String        // 小区名称

    private lateinit var mUserId: String               // 用户ID

    private lateinit var mOwnerId: String

    private lateinit var mOwnerName: String

    private lateinit var mOwnerAvatar: String

    /**
     * Epoch millis of the chosen month. It starts at 0 and is replaced by the "timer_time" extra
     * if one is present. It feeds the month label, the load query, the export range and the export
     * file name.
     */
    private var mSelectTime: Long = 0                   // 选择的时间

    /**
     * Set only by the adapter's click action. Reading it before any click throws
     * UninitializedPropertyAccessException, and the menu that uses it opens only from that click.
     */
    private lateinit var mClickItemBody: RecordDetailEntity

    /**
     * Becomes true after any add, modify, delete or restore result and stays true. onBackPressed
     * uses it to choose between returning a result and the default back.
     */
    private var mNeedRefresh: Boolean = false

    // 打卡记录
    private var mRecords: ArrayList<RecordDetailEntity> = arrayListOf()

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    /**
     * Each missing string extra becomes "", so every lateinit String here is set once this runs. A
     * missing "timer_time" keeps the current mSelectTime.
     */
    override fun getIntentData() {
        super.getIntentData()
        mCommunityId = intent.getStringExtra("extra_community_id") ?: ""
        mHouseNumId = intent.getStringExtra("extra_house_num_id") ?: ""
        mUserId = intent.getStringExtra("extra_user_id") ?: ""
        mOwnerId = intent.getStringExtra("houseOwnerId") ?: ""
        mOwnerName = intent.getStringExtra("name") ?: ""
        mOwnerAvatar = intent.getStringExtra("avatar") ?: ""
        mSelectTime = intent.getLongExtra("timer_time", mSelectTime)
        mCommunityName = intent.getStringExtra("extra_community_name") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.activity_check_in_record_detail

    override fun showSecondToolbar(): Boolean = true

    override fun showBottomToolBar(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.check_in_record_detail_title)
        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)
        mEmptyView.setEmptyView(false)
        // The decoration caches headers from the adapter. The observer clears that cache whenever
        // the adapter reports a full change, so the headers match newly set data.
        val headersDecoration = StickyRecyclerHeadersDecoration(detailAdapter)
        mRlvView.addItemDecoration(headersDecoration)
        detailAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecoration.invalidateHeaders()
            }
        })
        mRlvView.init(detailAdapter)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Both entries use the same icon. The click handler tells them apart by their title text,
        // not by position.
        val items = arrayListOf(
            BottomMenuEntity(R.string.iconfont_time_select, R.string.add_new_check_in_time),
            BottomMenuEntity(R.string.iconfont_time_select, R.string.export_new_check_in_time))
        getBottomToolBar()?.setBottomMenus(items)
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // The label is built from mSelectTime. onSelectTimeChanged calls this method again to
        // rebuild it after a new month is picked.
        val secondItems =
            arrayListOf(BottomMenuEntity(R.string.iconfont_switch_down, formatMonth(mSelectTime)))
        getSecondToolBar()?.setBottomMenus(secondItems)
    }

    override fun initValue() {
        super.initValue()
        b.cellRecordUser.apply {
            setLabelText(mOwnerName)
            mIvLeftLogo?.load(mOwnerAvatar.resolveLocalPath(), R.drawable.img_default_avatar)
        }

        // A full record load arrives here. The four observers below only start a reload.
        viewModel.recordDetailEntity.observe(this) {
            onRecordListLoaded(it)
        }

        viewModel.recordListResult.observe(this) {
            onRecordsUpdated(it)
        }

        viewModel.modifyTimeResult.observe(this) {
            onModifyDone(it)
        }

        viewModel.deleteResult.observe(this) {
            onDeleteDone(it)
        }

        viewModel.checkinRestoreResult.observe(this) {
            onRestoreDone(it)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        getSecondToolBar()?.setItemClickListener { _, _, _ ->  showTimePicker() }
        // The tapped title is compared with the same string resources used to build the menu, so
        // the two stay in step.
        getBottomToolBar()?.setItemClickListener { _, model, _ ->
            val title = getString(model.text)
            if (title == getString(R.string.add_new_check_in_time)) {
                showEditTimePicker(true)
            } else if (title == getString(R.string.export_new_check_in_time)) {
                requestExport()
            }
        }
        detailAdapter.setOnClickAction {
            mClickItemBody = it
            showOperateMenu()
        }
        setBackFn {
            onBackPressed()
        }

        // Delivers the path of the exported file, which saveExportFile then shares.
        viewModel.exportRecordResult.observe(this) {
            saveExportFile(it)
        }
    }

    override fun getData() {
        super.getData()
        viewModel.getRecordListWithStat(mCommunityId, mOwnerId, mSelectTime)
    }

    /**
     * Only year and month can be picked, because the first two type flags are true. The range ends
     * at the device's current time, and the picker opens on mSelectTime.
     */
    private fun showTimePicker() {  // 选择打卡月份
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mSelectTime
        TimePickerBuilder(context) { date, view ->
            onSelectTimeChanged(date, view)
        }
            .setTitleText(getString(R.string.time_select_text))
            .setDate(calendar)
            .setEndDate(Calendar.getInstance())
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .build().show()
    }

    private fun onSelectTimeChanged(date: Date, v: View?) {
        // The whole picked instant replaces mSelectTime. Then the label is rebuilt and the list
        // reloaded.
        mSelectTime = date.time
        initSecondToolbar()
        getData()
    }

    /**
     * Every field from year to second can be picked. The end is capped by TimeUtil's server time,
     * not the device clock. Adding opens on mSelectTime, while modifying passes the record's
     * createTime.
     */
    private fun showEditTimePicker(isAdd:Boolean, time:Long = mSelectTime) {  // 选择打卡时间
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = TimeUtil.getInstance().getServerTime()
        TimePickerBuilder(context) { date, view -> onEditTimePicked(isAdd, date, view) }
            .setTitleText(getString(R.string.time_select_text))
            .setDate(calendar)
            .setEndDate(endCalendar)
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .build().show()
    }

    /**
     * Adding needs only the owner id and the picked time. Modifying sends the tapped record's id
     * and its original createTime along with the new time.
     */
    private fun onEditTimePicked(isAdd: Boolean, date: Date, v: View?) {
        if (isAdd) {
            viewModel.addNewCheckIn(mOwnerId, date.time)
        } else {
             viewModel.modifyCheckInTime(mCommunityId,
                 mClickItemBody.id,
                 mClickItemBody.createTime,
                 date.time)
        }
    }

    private fun formatMonth(time: Long): String {
        // Gives the year and two-digit month joined by "/" for the second toolbar label.
        return SimpleDateFormat("yyyy/MM").getFormatTime(time)
    }

    /**
     * Exports the whole selected month. Calendar extensions turn mSelectTime into the start and
     * end times of that month.
     */
    private fun requestExport() {
        val calendar = Calendar.getInstance()
        calendar.time = Date(mSelectTime)
        val params = AccessRecordParams().also {
            it.communityId = mCommunityId
            it.houseNumId = mHouseNumId
            it.beginTime = calendar.getDayOfMonthStartTime()
            it.endTime = calendar.getDayOfMonthEndTime()
        }
        viewModel.exportGuardRecord(params, mOwnerId)
    }

    private fun saveExportFile(filePath: String) {
        // The name is the community name, then the selected month as yyyyMM, then ".xlsx". It is
        // shared with the spreadsheet MIME type.
        val fileName = "${mCommunityName}${SimpleDateFormat("yyyyMM").getFormatTime(mSelectTime)}.xlsx"
        AppRestarter.shareFile(fileName, filePath, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
    }

    private fun onRecordListLoaded(recordBody: RecordListWithStatEntity) {
        // The count comes from the optional stat block. A non-empty list hides the empty view and
        // is rendered, and an empty or null list only shows the empty view.
        b.cellRecordUser.setDescText("打卡${recordBody.stat?.openCount}次")
        val list = recordBody.list
        if (list.isNullOrEmpty()) {
            mEmptyView.setEmptyView(true)
        } else {
            mEmptyView.setEmptyView(false)
            showRecords(list)
        }
    }
    
    // 数据格式化展示
    private fun showRecords(data: ArrayList<RecordDetailEntity>) {
        // Clearing first stops records from an earlier load piling up in mRecords.
        mRecords.clear()
        // Sorting by createTime makes the numbering within a day follow creation order. groupBy
        // keeps that order both for the keys and within each group.
        val filtered = data.sortedBy { it.createTime }
     val identifierRange = filtered.groupBy {
         // The day key uses updateTime when it is non-zero and createTime otherwise. A modified
         // record is grouped under its new day but still sorted by createTime.
         val updateTime = if (it.updateTime == 0L) it.createTime else it.updateTime
         SimpleDateFormat("yyyy/MM/dd").getFormatTime(updateTime)
       }
        // 按天编号, status 为 2 的记录不参与编号
        identifierRange.forEach {
            var index = 0
            it.value.forEach { item ->
                if (item.status == 2) {
                    item.index = -1
                    mRecords.add(item)
                } else {
                    item.index = index
                    mRecords.add(item)
                    index += 1
                }
            }
        }
        detailAdapter.setData(mRecords, false)
        // The list is not empty here, so the last index is valid.
        mRlvView.smoothScrollToPosition(mRecords.size - 1)
    }

    /**
     * The payload is ignored. Any emission marks the screen as changed and reloads the records.
     */
    private fun onRecordsUpdated(result: Any?) {
        mNeedRefresh = true
        getData()
    }

    private fun onModifyDone(result: Boolean?) {
        mNeedRefresh = true
        getData()
    }

    private fun onDeleteDone(result: Boolean?) {
        mNeedRefresh = true
        getData()
    }

    private fun onRestoreDone(result: Boolean?) {
        mNeedRefresh = true
        getData()
    }

    /**
     * A status-2 record offers only restore (id 3). Any other record offers modify (id 1) and
     * delete (id 2). The ids match the branches of the when below.
     */
    private fun showOperateMenu() {
        val items = arrayListOf<BottomActionItemModel>()
        if (mClickItemBody.status == 2) {
            items.add(BottomActionItemModel(getString(R.string.restore_clock_record_text), 3))
        } else {
            items.add(BottomActionItemModel(getString(R.string.modify_time_text), 1))
            items.add(BottomActionItemModel(getString(R.string.delete), 2, 1))
        }
        PopBottomActionDialog(this, getString(R.string.operate), items
        ) {
            when (it) {
                1 -> {
                    // The edit picker opens on the record's original createTime.
                    showEditTimePicker(false, mClickItemBody.createTime)
                }
                2 -> {
                    showDeleteConfirm()
                }
                3 -> {
                    showRestoreConfirm()
                }
            }
        }.showAtBottom(window.decorView)
    }
    private fun showRestoreConfirm() {
        val dialog = CommonConfirmDialog(this)
        dialog.setData(R.string.make_sure_to_restore_the_punch_record)
        dialog.setConfirmText(R.string.sure_restore_text, true)
        dialog.setSureResponse {
            // Sends the tapped record's id and createTime for the restore.
            viewModel.restoreCheckInRecord(mCommunityId, mClickItemBody.id, mClickItemBody.createTime)
        }
        dialog.show()
    }
    private fun showDeleteConfirm() {
        val dialog = CommonConfirmDialog(this)
        dialog.setData(R.string.confirm_del_sure_tip)
        dialog.setConfirmText(R.string.sure_delete_text, true)
        dialog.setSureResponse {
            // Besides id and createTime, the delete passes updateTime and whether isDevMade is 0.
            viewModel.deleteTimeRecord(mCommunityId,
                mClickItemBody.id,
                mClickItemBody.createTime,
                mClickItemBody.updateTime,
                mClickItemBody.isDevMade == 0)
        }
        dialog.show()
    }

    private fun finishWithResult() {
        // Puts the flag into the activity's own launch intent and returns it as the result. The
        // activity is then passed to AppManager.removeActivity.
        this.intent.putExtra("doUpdate", mNeedRefresh)
        setResult(Activity.RESULT_OK, this.intent)
        AppManager.instance().removeActivity(this)
    }

    override fun onBackPressed() {
        // Without any change the default back runs. After a change, the caller receives RESULT_OK
        // and "doUpdate".
        if (mNeedRefresh) {
            finishWithResult()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The caller uses this code to match the result set by finishWithResult.
         */
        const val REQUEST_CODE = 20524
        /**
         * 跳转页面
         * @param activity Activity
         */
        fun startActivity(
            activity: Activity,
            mCommunityId: String?,
            entity: GuardAccessRecordEntity,
            selectTime: Long,
            houseNumerId: String,
            mCommunityName: String?
        ) {
            // These keys must match the ones read in getIntentData. hgId is sent as a string in
            // "extra_user_id", and selectTime becomes "timer_time".
            val intent = Intent(activity, CheckInRecordDetailActivity::class.java)
                .putExtra("extra_community_id", mCommunityId)
                .putExtra("extra_user_id", entity.hgId.toString())
                .putExtra("houseOwnerId", entity.ownerId)
                .putExtra("extra_house_num_id", houseNumerId)
                .putExtra("name", entity.ownerName)
                .putExtra("avatar", entity.ownerAvatar)
                .putExtra("timer_time", selectTime)
                .putExtra("extra_community_name", mCommunityName)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }


}
