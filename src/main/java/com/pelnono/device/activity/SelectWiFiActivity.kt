/*
 * Lists nearby Wi-Fi networks under sticky headers and returns the one the user confirms.
 * initValue registers the activity as the scan listener and starts a scan; wifiScanResult then
 * refills the adapter each time results arrive. onDestroy releases the scanner. Tapping a row only
 * marks it by BSSID, and the bottom button returns the chosen ScanResult under "extra_data_model".
 * The class is open, so a subclass can replace onClickSure.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.listener.WifiReceiveListener
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.device.R
import com.pelnono.device.adapter.SelectWiFiAdapter
import com.pelnono.monitor.utils.WifiMangerUtils
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class SelectWiFiActivity : Hilt_SelectWiFiActivity<LayoutRecyclerviewBinding>(),
    WifiReceiveListener {

    private lateinit var mRlvView: RecyclerView
    private lateinit var mEmptyView: EmptyView

    /**
     * Set only by a row tap, and read only after clickSureFn has checked that a BSSID is selected.
     */
    lateinit var mClickItemBody: ScanResult

    @Inject
    lateinit var selectWiFiAdapter: SelectWiFiAdapter

    override fun bindEventListener() {
        super.bindEventListener()
        selectWiFiAdapter.setItemClickListener { _, data, _ ->
            mClickItemBody = data
            // Selection is kept by BSSID, so the full refresh also clears the mark on the
            // previously chosen row.
            selectWiFiAdapter.setSelectedBssid(data.BSSID)
            selectWiFiAdapter.notifyDataSetChanged()
        }
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    private fun clickSureFn() {
        if (selectWiFiAdapter.getSelectedBssid().isNullOrEmpty()) {
            // 请选择一个WiFi
            ToastUtils.warn(R.string.empty_choose_last_one_wifi_tip)
            return
        }
        onClickSure()
    }

    override fun getLayoutId(): Int {

        return R.layout.layout_recyclerview
    }


    override fun initValue() {
        super.initValue()
        WifiMangerUtils.getInstance().init(this)
        WifiMangerUtils.getInstance().setWifiReceiveListener(this)
        WifiMangerUtils.getInstance().startScan()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.select_wifi_text)
        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)
        mRlvView.init(selectWiFiAdapter)
        // The empty view stays hidden until the first scan result decides it.
        mEmptyView.setEmptyView(false)
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        val headersDecor = StickyRecyclerHeadersDecoration(selectWiFiAdapter)
        mRlvView.addItemDecoration(headersDecor)

        // Sticky header views are cached by the decoration, so each full data change clears that
        // cache to stop stale headers from showing.
        selectWiFiAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
    }

    override fun showBottomToolBar(): Boolean {

        return true
    }

    open fun onClickSure() {
        // Reuses the intent that launched this activity, so any extras it carried go back along
        // with the selection.
        val intent = intent
        intent.putExtra("extra_data_model", mClickItemBody)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the init and listener registration done in initValue.
        WifiMangerUtils.getInstance().release(this)
    }

    override fun wifiScanResult() {
        val list = WifiMangerUtils.getInstance().getScanResultList(true)
        selectWiFiAdapter.setData(list, false)
        // Checks the adapter's list after setData rather than the raw scan list.
        mEmptyView.setEmptyView(selectWiFiAdapter.list.isEmpty())
    }

    companion object {
        const val REQUEST_CODE = 20610
        fun startActivityForResult(activity: Activity) {
            // The activity is launched only from the callback that checkPermission is given for
            // Permission.GET_WIFI_LIST.
            checkPermission(activity, {
                val intent = Intent(activity, SelectWiFiActivity::class.java)
                activity.startActivityForResult(intent, REQUEST_CODE)
            }, Permission.GET_WIFI_LIST)
        }
    }

}
