/*
 * Shows one visitor's access pass as a QR code along with the community name, house number and end
 * time, and prints the pass over Bluetooth. The ResidentEntity arrives as a serialized intent
 * extra. The only bottom toolbar item opens SearchBluetoothActivity. When a successful result for
 * request code 0x2BCF comes back, BtService is started with a print action and the same entity.
 * That service intent is kept so onDestroy can stop the service. The QR image is resized and
 * regenerated whenever the configuration changes.
 */
package com.pelnono.componet_doorban.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.pelnono.base.extensions.createQrImage
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.boothprint.BtService
import com.pelnono.componet_doorban.boothprint.SearchBluetoothActivity
import com.pelnono.componet_doorban.databinding.ActivityVisitorRegisterQrCodeBinding
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import java.text.SimpleDateFormat

class VisitorRegisterQrActivity : BaseBindActivity<ActivityVisitorRegisterQrCodeBinding>() {
    private lateinit var residentBody: ResidentEntity
    //打印服务
    private var serviceIntent: Intent? = null

    private var baseContext: Context? = null

    companion object {
        fun startActivity(context: Context, residentBody: ResidentEntity) {
            val starter = Intent(context, VisitorRegisterQrActivity::class.java)
            starter.putExtra("extra_data_model", residentBody)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_visitor_register_qr_code
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or has another type.
        residentBody = intent.getSerializableExtra("extra_data_model") as ResidentEntity
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.visitor_qr_print_text)
        b.communityNameText.text = residentBody.communityName
        b.houseNumText.text = residentBody.houseFullNum
        updateQrCode()
        // Formats the end time as a two-digit year, month and day followed by 24-hour hours and
        // minutes.
        @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat("yy/MM/dd HH:mm")
        val endTime = dateFormat.getFormatTime(residentBody.endTime)
        b.endTimeText.text =
            getString(R.string.visitor_access_end_time_format, endTime)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menu = arrayListOf(BottomMenuEntity(R.string.iconfont_download, R.string.print_qr_code_text))
        getBottomToolBar()?.setBottomMenus(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with this request code starts printing. Any other result is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 0x2BCF) {
            val printIntent = Intent(applicationContext, BtService::class.java)
            serviceIntent = printIntent
            printIntent.action = "action_print_visitor_access"
            // The whole entity travels to the service under the same extra key that this activity
            // reads.
            printIntent.putExtra("extra_data_model", residentBody)
            startService(printIntent)
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Every toolbar item, whatever its index, opens the device search.
        getBottomToolBar()?.setItemClickListener { _, _, i ->
            SearchBluetoothActivity.startActivity(this@VisitorRegisterQrActivity)
        }
    }

    private fun updateQrCode() {
        // The side is the shorter screen dimension minus 50.dp2px(). For example, on a 1080 by
        // 1920 px screen it is 1080 minus that value.
        val screenSize = getScreenSize() - 50.dp2px()
        val params = b.qrImage.layoutParams
        params.width = screenSize
        params.height = screenSize
        b.qrImage.layoutParams = params
        // The bitmap is generated at the same pixel size as the view, so the image is not
        // rescaled.
        val qrCodeImage = createQrImage(residentBody.getVisitorQrText(), screenSize, screenSize, null)
        b.qrImage.setImageBitmap(qrCodeImage)
    }

    private fun getScreenSize() : Int {
        // When width and height are equal, the width is returned.
        return if (getScreenWidthPx() > getScreenHeightPy()) getScreenHeightPy() else getScreenWidthPx()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation changes which screen side is shorter, so the size is recomputed and the code is
        // regenerated.
        updateQrCode()
    }

    override fun attachBaseContext(newBase: Context) {
        baseContext = newBase
        super.attachBaseContext(newBase)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the print service that this activity started, if it started one.
        serviceIntent?.let { stopService(it) }
    }

}
