/*
 * Lists check-in records for one house number over the month containing a selected time, and can
 * export the same range as a spreadsheet download. Ids and a display name come in as intent
 * extras. The field time starts at the server time and is changed only by the year/month picker.
 * getRecordParams turns time into a begin/end range, which is shared by getData for the list and
 * by exportRecord for the file. Both view-model LiveData observers feed results back: records go
 * to the adapter, toggling the empty view, and export data is passed to
 * AppRestarter.startDownload.
 */
package com.pelnono.componet_doorban.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.getDayOfMonthEndTime
import com.pelnono.base.extensions.getDayOfMonthStartTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CheckInRecordAdapter
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import com.pelnono.componet_doorban.model.param.AccessRecordParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@SuppressLint("SimpleDateFormat")
@AndroidEntryPoint
class CheckInRecordActivity :
    Hilt_CheckInRecordActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    companion object {
        /**
         * Any of the three arguments may be null; getIntentData turns a missing or null extra into
         * an empty string.
         */
        fun startActivity(context: Context, mCommunityId: String?, mHouseNumId: String?, mExtraName: String?) {
            val intent = Intent(context, CheckInRecordActivity::class.java)
            intent.putExtra("extra_community_id", mCommunityId)
            intent.putExtra("extra_house_num_id", mHouseNumId)
            intent.putExtra("name", mExtraName)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var checkInRecordAdapter: CheckInRecordAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: EmptyView
    private lateinit var communityId: String
    private lateinit var houseNumId: String
    private lateinit var name: String
    /**
     * Currently selected time in milliseconds; it starts at the server time and is replaced by
     * whatever the picker returns.
     */
    private var time = App.getInstance().getServerTime()
    /**
     * Backing list handed to the adapter; updateRecordList replaces its whole contents on every
     * result.
     */
    private val list = ArrayList<GuardAccessRecordEntity>()

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request code 20524 reloads the list with the current time
        // range; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 20524) {
            getData()
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id") ?: ""
        houseNumId = intent.getStringExtra("extra_house_num_id") ?: ""
        name = intent.getStringExtra("name") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.check_in_record_text)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        emptyView.setEmptyView(false)
        recyclerView.init(checkInRecordAdapter)
    }

    override fun initValue() {
        super.initValue()
        // A null or empty result clears the adapter before showing the empty view, so records from
        // the previous month are not left on screen.
        viewModel.getAccessRecordListLiveData().observe(this) {
            if (!it.isNullOrEmpty()) {
                emptyView.setEmptyView(false)
                updateRecordList(it)
            } else {
                updateRecordList(ArrayList())
                emptyView.setEmptyView(true)
            }
        }
    }

    private fun updateRecordList(recordList: ArrayList<GuardAccessRecordEntity>) {
        list.clear()
        list.addAll(recordList)
        checkInRecordAdapter.setData(list)
    }

    override fun showSecondToolbar(): Boolean {
        return true
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // The second toolbar has one entry whose label is the selected month as "yyyy/MM"; tapping
        // it opens the picker.
        val menus = arrayListOf(
            BottomMenuEntity(
                R.string.iconfont_switch_down,
                formatMonth(time)
            )
        )
        getSecondToolBar()?.setBottomMenus(menus)
    }

    private fun formatMonth(time: Long): String {
        return SimpleDateFormat("yyyy/MM").getFormatTime(time)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The bottom toolbar holds a single export entry, so every click triggers exportRecord
        // whatever position is reported.
        getBottomToolBar()?.setBottomMenus(
            arrayListOf(
                BottomMenuEntity(
                    R.string.iconfont_time_select,
                    R.string.export_report
                )
            )
        )
        getBottomToolBar()?.setItemClickListener { view, entity, position ->
            exportRecord()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        getSecondToolBar()?.setItemClickListener { view, entity, position ->
            showTimePicker()
        }
        // The detail screen receives time as well as the ids, so it works with the same selected
        // month as this list.
        checkInRecordAdapter.setItemClickListener { view, entity, position ->
            CheckInRecordDetailActivity.startActivity(this, communityId, entity, time, houseNumId, name)
        }
        viewModel.getExportFileLiveData().observe(this) {
            // The file name is name followed by the selected time as "yyyyMM" and ".xlsx", read
            // when the export result arrives.
            AppRestarter.startDownload(
                "$name${SimpleDateFormat("yyyyMM").getFormatTime(time)}.xlsx",
                it,
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
        }
    }

    override fun getData() {
        super.getData()
        viewModel.getAccessRecordList(getRecordParams())
    }

    /**
     * A fresh Calendar is set to time each call, so the list and the export always query the range
     * derived from the latest selection.
     */
    private fun getRecordParams(): AccessRecordParams {
        val c = Calendar.getInstance()
        c.time = Date(time)
        val params = AccessRecordParams()
        params.communityId = communityId
        params.houseNumId = houseNumId
        params.beginTime = c.getDayOfMonthStartTime()
        params.endTime = c.getDayOfMonthEndTime()
        return params
    }


    /**
     * The export uses the same params as getData, so the file covers the range the list currently
     * shows.
     */
    private fun exportRecord() {
        viewModel.exportAccessRecord(getRecordParams())
    }

    private fun showTimePicker() {
        val pvTime = TimePickerBuilder(context) { date, v ->
            time = date.time
            // Calling initSecondToolbar again rebuilds the toolbar label from the new time before
            // the list reloads.
            initSecondToolbar()
            getData()
        }
            .setTitleText(getString(R.string.time_select_text))
            .setDate(Calendar.getInstance().apply {
                // The picker opens on the currently selected time, and setEndDate uses the device
                // clock, so dates after the device's current time cannot be picked.
                timeInMillis = this@CheckInRecordActivity.time
            })
            .setEndDate(Calendar.getInstance())
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    false,
                    false,
                    false,
                    false
                )
            )
            .build()
        // The type array enables only the first two of its six columns, matching the month-level
        // precision used by formatMonth and the export file name.
        pvTime.show()
    }
}
