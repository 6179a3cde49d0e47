/*
 * Lists nearby Bluetooth devices, lets the user confirm one, and returns to the caller after
 * saving that device's address under "bluetooth_device_address". Discovery starts in initValue and
 * starts again whenever the adapter reports it has turned on. Each found device is added to
 * dataList once, the list is re-sorted, and the whole list is pushed to searchBlueAdapter. Tapping
 * a row opens a confirm dialog: a bonded device is saved at once, while an unbonded one is paired
 * first and saved once the bond-state intent reports BOND_BONDED. Both paths end in connectBlt,
 * which sets RESULT_OK.
 */
package com.pelnono.componet_doorban.boothprint

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.boothprint.print.PrintQueue
import com.pelnono.device.ble.BtUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.yh.app_core.log.Logger

/**
 * 搜索蓝牙界面
 */
@SuppressLint("MissingPermission")
@AndroidEntryPoint
class SearchBluetoothActivity : Hilt_SearchBluetoothActivity<LayoutRecyclerviewBinding>() {

    companion object{
        /**
         * Default request code; the caller should match it in its result handling unless it passes
         * its own.
         */
        const val REQUEST_CODE = 11215

        fun startActivity(
            activity: Activity,
            requestCode: Int = REQUEST_CODE,
        ) {
            val targetClass = SearchBluetoothActivity::class.java
            activity.startActivityForResult(
                Intent(activity, targetClass),
                requestCode
            )
        }
    }

    private lateinit var mEmptyView: EmptyView
    private lateinit var mRlvView: RecyclerView

    @Inject
    lateinit var searchBlueAdapter: SearchBlueAdapter
    /**
     * Holds each discovered device once, since contains relies on BluetoothDevice equality, which
     * compares addresses.
     */
    private val dataList: ArrayList<BluetoothDevice> = arrayListOf()

    override fun initValue() {
        super.initValue()
        BtUtil.searchDeviceOrOpenBluetooth(this, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle("搜索蓝牙")
        mEmptyView = findViewById(R.id.baseEmptyView)
        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView.setEmptyView(false)
        mRlvView.init(searchBlueAdapter)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        searchBlueAdapter.itemClickListener = { _, device, _ ->
            onClickItemFn(device)
        }
    }

    override fun btStatusChanged(intent: Intent) {
        super.btStatusChanged(intent)
        // A missing extra yields 0, which matches no adapter state and falls into the empty else
        // branch.
        val extraState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
        when (extraState) {
            BluetoothAdapter.STATE_OFF -> Logger.log("sgl", "关闭蓝牙")
            BluetoothAdapter.STATE_ON -> BtUtil.searchDeviceOrOpenBluetooth(this, true)
            else -> {}
        }
    }

    override fun btFoundDevice(intent: Intent) {
        super.btFoundDevice(intent)
        val device =
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

        // 将搜索到的蓝牙设备添加到列表中
        if (device == null || dataList.contains(device)) return
        dataList.add(device)
        // Sorts by bondState in descending order, so BOND_BONDED (12) comes before BOND_BONDING
        // (11), which comes before BOND_NONE (10).
        if (dataList.size > 1) {
            dataList.sortWith { o1, o2 ->
                o2.bondState.compareTo(o1.bondState)
            }
        }
        searchBlueAdapter.setData(dataList, false)
    }


    override fun btBondStatusChange(intent: Intent) {
        super.btBondStatusChange(intent)
        val device =
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

        // A null device also lands in the empty else branch.
        when (device?.bondState) {
            BluetoothDevice.BOND_NONE -> Log.d("BlueToothTestActivity", "取消配对")
            BluetoothDevice.BOND_BONDING -> Log.d("BlueToothTestActivity", "正在配对......")
            BluetoothDevice.BOND_BONDED -> {
                Log.d("BlueToothTestActivity", "完成配对")
                // Saves the device as soon as pairing finishes, which completes the path that
                // starts when an unbonded row is tapped.
                connectBlt(device)
            }

            else -> {}
        }
    }

    fun connectBlt(device: BluetoothDevice) {
        App.instance.mmkv.encode(
            "bluetooth_device_address",
            device.address
        )
        // Hands back the intent that launched this activity, so the caller reads the choice from
        // storage rather than from result extras.
        setResult(RESULT_OK,intent)
        AppManager.instance().removeActivity(this)

        ToastUtils.success("配对成功")
    }

    @SuppressLint("MissingPermission")
    private fun onClickItemFn(device: BluetoothDevice) {
        // Captured when the dialog is built, so a bond change while the dialog is open does not
        // affect which branch runs.
        val isBonded = device.bondState == BluetoothDevice.BOND_BONDED
        val confirmDialog = CommonConfirmDialog(this)
        confirmDialog.setTitle(device.name ?: getString(R.string.operate))
        confirmDialog.setData("是否绑定该蓝牙设备?")
        confirmDialog.setSureResponse {
            // Stops discovery before bonding or saving, so no further found-device intents reach
            // the list.
            BtUtil.cancelDiscovery()
            if (isBonded) {
                connectBlt(device)
            } else {
                // The flag is always true here, because this branch only runs when the device is
                // not bonded.
                BtUtil.pairBluetoothFn(device, !isBonded)
            }
            // 断开打印队列的蓝牙连接
            PrintQueue.instance.initContext(applicationContext).disconnect()
        }
        confirmDialog.show()
    }
}
