/*
 * Lets the user pick a saved address or the current location and hands it back to the caller as an
 * activity result with the extra "data". Rows reach one adapter list from two places: the local
 * Room table in initValue and LocationViewModel in getData. llHistoryContainer is hidden whenever
 * that list is empty. Tapping a row opens a bottom popup to return, edit or delete it, and
 * editPosition carries the tapped index across the popup, the edit screen's result and the view
 * model's delete signal. The current-location row offers the last fix from the base class's
 * location callbacks, and after a failure it starts locating again.
 */
package com.pelnono.location.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isGpsOpen
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.location.R
import com.pelnono.location.adapter.HistoryAddressAdapter
import com.pelnono.location.databinding.ActivityHistoryAddresssBinding
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.viewmodel.LocationViewModel
import com.pelnono.user.db.LocationDb
import kotlin.concurrent.thread

class HistoryAddressActivity : BaseLocationActivity<ActivityHistoryAddresssBinding>() {
    /**
     * Set to true only by onLocationFailed, so the next tap on the current-location row starts
     * locating again instead of showing the popup.
     */
    private var toLocation: Boolean = false

    companion object {
        /**
         * A result that comes back to this activity with this same code restarts location in
         * onActivityResult.
         */
        const val REQUESTCODE = 9907

        /** Opens the saved addresses to pick one; the pick comes back to [activity] under [REQUESTCODE]. */
        fun startActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, HistoryAddressActivity::class.java), REQUESTCODE)
        }
    }

    private lateinit var viewModel: LocationViewModel

    /**
     * Assigned in initView; initValue, bindEventListener and getData all read adapter.list, so
     * initView has to run before them.
     */
    lateinit var adapter: HistoryAddressAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_history_addresss
    }

    override fun initValue() {
        // Both this read and the view model's list fill the same adapter. Database rows are added
        // only while the adapter is still empty, so a list that arrived first is not mixed with
        // them.
        roomIoMain({
            // Read off the main thread; the saved rows show on it until the server's list lands.
            LocationDb.instance().locationDao().queryAllLocation().orEmpty()
        }, { rows ->
            if (adapter.list.isEmpty()) adapter.list.addAll(rows)
            adapter.notifyDataSetChanged()

            if (adapter.list.isEmpty()) {
                gone(b.llHistoryContainer)
            } else {
                visible(b.llHistoryContainer)
            }
        })
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.app_map)
        locate(true)
        val list = ArrayList<LocationTable>()
        adapter = HistoryAddressAdapter(list)
        b.baseRecyclerView.init(adapter)
        // The ids 1, 2 and 3 match the branches of the row popup's callback below: return, edit
        // and delete.
        actionItems.add(BottomActionItemModel(getString(R.string.direct_add), 1, 0))
        actionItems.add(BottomActionItemModel(getString(R.string.edit_address), 2, 0))

        actionItems.add(BottomActionItemModel(getString(R.string.del_address), 3, 1))
    }

    override fun bindEventListener() {
        // The popup is built once on the first click and then reused. Its callback reads
        // editPosition when an action is chosen, so it acts on the row that was tapped last.
        adapter.setItemClickListener { _, t, position ->
            editPosition = position
            if (itemPop == null) {
                itemPop =
                    PopBottomActionDialog(context, t.point!!, actionItems) { position ->
                        when (position) {
                            1 -> {
                                // Puts the row on this activity's own launch intent and returns
                                // that intent as the result.
                                intent.putExtra("data", adapter.list[editPosition])
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                            2 -> {
                                // Request 9910 comes back to onActivityResult, which writes the
                                // edited row over the one at editPosition.
                                EditAddressActivity.start(
                                    this,
                                    false,
                                    adapter.list[editPosition],
                                    9910
                                )
                            }
                            else -> {
                                // The row is not removed here; it leaves the list when
                                // selectedLocation emits.
                                viewModel.deleteLocation(adapter.list[editPosition])
                            }
                        }
                    }
            }
            itemPop?.setPopTitle(t.point!!)
            // Dismissing first lets a popup that is already showing open again with the new title.
            if (itemPop!!.isShowing) itemPop?.dismiss()
            itemPop?.showAtBottom(window.decorView)
        }
        // Both views share one listener, which tells them apart by view id.
        setViews(singleClickListener, *arrayOf(b.rlCurrentLocation, b.tvHistroyAddressSearch))
    }

    var itemPop: PopBottomActionDialog? = null
    private var curPop: PopBottomActionDialog? = null
    val actionItems = ArrayList<BottomActionItemModel>()

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(LocationViewModel::class.java)

        // The loaded rows arrive through the locationList observer below.
        viewModel.loadLocations()

        viewModel.locationList
            .observe(this, Observer {
                // Only a non-empty list replaces the rows. A null or empty one keeps whatever is
                // shown, such as rows read from the database.
                if (!it.isNullOrEmpty()) {
                    adapter.list.clear()
                    adapter.list.addAll(it)
                    adapter.notifyDataSetChanged()
                }
                if (adapter.list.isEmpty()) {
                    gone(b.llHistoryContainer)
                } else {
                    visible(b.llHistoryContainer)
                }
                // The lookup may return null, so the empty view is dismissed only if the layout
                // has one.
                val emptyView = findViewById<EmptyView>(R.id.baseEmptyView)
                emptyView?.setState(EmptyView.Status.DISMISS)
            }
            )

        viewModel.selectedLocation
            .observe(this, Observer {
                if (it != null) {
                    // Removes the row by the stored index, not by matching the emitted value, so
                    // editPosition must still hold the row that was deleted.
                    adapter.list.removeAt(editPosition)

                    if (adapter.list.isEmpty()) {
                        gone(b.llHistoryContainer)
                    } else {
                        visible(b.llHistoryContainer)
                    }

                    // The local delete runs on a plain background thread and is not awaited before
                    // the list updates.
                    thread { LocationDb.instance().locationDao().delete(it) }
                    // Uses editPosition before it is reset on the next line.
                    adapter.notifyItemRemoved(editPosition)
                    editPosition = -1
                }
            })
    }

    /**
     * -1 means no row is selected. Item clicks set it; a delete or an edit result resets it.
     */
    var editPosition = -1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE) {
                // Location restarts only when GPS is on, and the old address text is cleared
                // first.
                if (isGpsOpen(context)) {
                    toLocation = false
                    b.tvLocation.text = "正在定位..."
                    initConfirmDialog()
                    getMLocationClient()?.startLocation()
                }
            } else if (requestCode == 9910) {
                val table = data?.getSerializableExtra("data") as LocationTable
                // With no selected row the edited address is appended. The container is shown
                // because the list may have been empty before.
                if (editPosition == -1) {
                    adapter.list.add(table)

                    visible(b.llHistoryContainer)
                } else {
                    adapter.list[editPosition] = table
                    editPosition = -1
                }
                adapter.notifyDataSetChanged()

            } else if (requestCode == 9909 || requestCode == 9919) {
                // Passes the child's data straight through as this activity's result and closes
                // it.
                this.setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * 隐藏并清空地址详情
     */
    private fun initConfirmDialog() {
        gone(b.tvAddress)
        b.tvAddress.text = ""
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.tv_histroy_address_search -> SearchAddressActivity.launch(
                    this@HistoryAddressActivity, 1
                )
                R.id.rl_current_location -> {
                    // After a failure the tap starts locating again; otherwise the popup shows
                    // only when a fix exists.
                    if (toLocation) {
                        checkPermissionAndLocate()
                    } else if (lastLocation != null) {
                        initLocationClient()
                        curPop?.setPopTitle(lastLocation!!.aoiName)
                        // curPop is non-null here because initLocationClient ran just above while
                        // lastLocation was set.
                        if (curPop!!.isShowing) curPop?.dismiss()
                        curPop?.showAtBottom(window.decorView)
                    }
                }
            }
        }
    }

    private fun initLocationClient() {
        // The popup is created once. Its callback reads lastLocation when an item is chosen,
        // so it uses the newest fix and not the one present at creation.
        if (curPop == null) {
            val list = ArrayList<BottomActionItemModel>()
            list.add(BottomActionItemModel(getString(R.string.direct_add), 1, 0))
            list.add(BottomActionItemModel(getString(R.string.sup_info), 2, 0))

            curPop = PopBottomActionDialog(
                context,
                lastLocation?.aoiName.toString(),
                list
            ) { position ->

                val table = LocationTable()

                table.province = lastLocation?.province
                table.city = lastLocation?.city
                table.district = lastLocation?.district
                // Non-null here because the popup is only shown after lastLocation was
                // checked.
                table.latitude = lastLocation!!.latitude
                table.longitude = lastLocation!!.longitude
                table.point = lastLocation?.aoiName
                // The street text joins three parts with no separators. For example, street "A
                // Rd", number "5" and an empty description give "A Rd5".
                table.street = StringBuilder().append(lastLocation?.street)
                    .append(lastLocation?.streetNum)
                    .append(lastLocation?.description)
                    .toString()
                table.address = lastLocation?.address

                // Choice 1 returns the current-location row at once. Any other choice opens
                // EditAddressActivity with request 9909, whose result onActivityResult forwards
                // unchanged.
                if (position == 1) {
                    intent.putExtra("data", table)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    EditAddressActivity.start(
                        this, true, table,
                        9909
                    )
                }
            }
        }
    }

    override fun onLocationFailed() {
        // Sets the flag so the next tap on the current-location row locates again, and uses
        // tvAddress to prompt for that tap.
        toLocation = true
        b.tvLocation.text = "定位失败......"
        visible(b.tvAddress)
        b.tvAddress.text = "点击定位当前位置"
    }

    override fun onLocationSucceeded() {
        toLocation = false
        // The values are read here, before being posted to the UI thread. The text changes only
        // when both are non-empty; otherwise the previous labels stay.
        val aoiName = lastLocation?.aoiName
        val address = lastLocation?.address
        runOnUiThread {
            if (!TextUtils.isEmpty(aoiName) && !TextUtils.isEmpty(address)) {
                b.tvLocation.text = aoiName
                visible(b.tvAddress)
                b.tvAddress.text = address
            }
        }
    }

}
