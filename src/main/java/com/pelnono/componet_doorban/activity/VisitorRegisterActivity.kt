/*
 * Collects a visitor's photo, name, phone, valid time and house number on one screen and submits
 * them through PropertyViewModel, either as a face registration or as a QR-code request, depending
 * on a boolean passed at launch. Each cell opens a picker or an editor screen, and the answer
 * comes back through onActivityResult, the time-picker callback or the upload callbacks. Every
 * answer is written into one shared VisitorRegisterParams and shown in its cell. isQrMode is read
 * by initView, initBottomToolBar and submit, so getIntentData must set it before those run. When
 * createdResult emits, the screen closes, and in QR mode it first opens the QR screen.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.bitmapToBase64
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.ui.CommonEditPhoneActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityVisitorRegisterBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.param.VisitorRegisterParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.user.ui.BaseUploadAvatarActivity
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 *
 * <pre>
 *     desc   : 访客登记
 * </pre>
 */
class VisitorRegisterActivity :
    BaseUploadAvatarActivity<ActivityVisitorRegisterBinding>() {
    //小区信息
    private lateinit var mCommunityBody: CommunityEntity
    /**
     * Stays false unless the launch intent sets it. While false, the avatar cell shows its sign,
     * which makes the photo mandatory in checkAndSubmit.
     */
    private var isQrMode = false//是调用二维码模式

    private val viewModel: PropertyViewModel by viewModels()
    private var phonePre: String? = null//国家区号前缀
    private var phone: String? = null//电话
    private var avatarPath: String? = null//头像路径

    /**
     * The defaults of 0 hours and 30 minutes are applied in initValue, so params.duration starts
     * at 30 * 60 * 1000 = 1,800,000 ms.
     */
    private var hour = 0 //选中时间时的属性
    private var minute = 30

    private var params: VisitorRegisterParams =
        VisitorRegisterParams()

    /**
     * Shared by applyTime and showTimePicker. Only its hour and minute are changed; it keeps
     * today's date for the display and as the picker's starting value.
     */
    private var calendar = Calendar.getInstance()

    companion object {

        // isNeedPrint is stored under "menuType" and read back as isQrMode in getIntentData.
        fun startActivity(context: Context, communityBody: CommunityEntity,isNeedPrint: Boolean) {
            val intent = Intent(context, VisitorRegisterActivity::class.java)
            intent.putExtra("extra_data_model", communityBody)
            intent.putExtra("menuType", isNeedPrint)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_visitor_register
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(if (isQrMode) R.string.visitor_qr_print_text else R.string.visitor_face_register_text)
        b.cellVisitorAvatar.setShowSign(!isQrMode)
        b.tvFaceTip.visibleOrGone(!isQrMode)
    }

    override fun initValue() {
        super.initValue()
        applyTime()
        // Any emission finishes this screen. Only QR mode forwards the result to
        // VisitorRegisterQrActivity first.
        viewModel.createdResult.observe(this){
            if (isQrMode)
                VisitorRegisterQrActivity.startActivity(this,it)
            finish()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellVisitorAvatar.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                //拍照按钮
                intentCameraFn()
            }
        })

        b.cellVisitorName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                //业主名称
                CommonEditTextActivity.startActivity(
                    this@VisitorRegisterActivity, EditTextFilter().apply {
                        title = b.cellVisitorName.labelText
                        hint = getString(R.string.input_edit_format, title)
                        // Pre-fills the editor with the current name, so reopening it edits the
                        // earlier value.
                        inputText = params.ownerName
                        // Caps the name at 14 characters.
                        maxLength = 14
                    })
            }
        })
        b.cellVisitorPhone.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                //业主电话
                CommonEditPhoneActivity.startActivityForResult(
                    this@VisitorRegisterActivity,
                    b.cellVisitorPhone.labelText, phonePre, phone
                )
            }
        })
        b.cellValidTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                //有效时间
                showTimePicker()
            }
        })
        b.cellHouseNum.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                //访问房号
                ChooseHouseCellActivity.startActivityForResult(
                    this@VisitorRegisterActivity,
                    mCommunityBody,
                    arrayListOf(),
                    0
                )
            }
        })

        bottomToolBar?.setBtnActionListener {
            //提交
            checkAndSubmit()
        }
    }

    /**
     * Checks run in a fixed order, and the first one that fails shows a toast and stops. The name
     * is never checked. The photo is required only while the avatar sign is shown, i.e. in face
     * mode.
     */
    private fun checkAndSubmit() {

        if (b.cellVisitorAvatar.getIsShowSign() && params.ownerAvatar.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.please_upload_format, b.cellVisitorAvatar.labelText))
            return
        }
        if (params.ownerPhone.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.input_edit_format,b.cellVisitorPhone.labelText))
            return
        }
        // Duration is 0 only if the picker was set to 00:00.
        if (params.duration <= 0L) {
            ToastUtils.warn(getString(R.string.empty_input_check_format, b.cellValidTime.labelText))
            return
        }

        if (params.houseNumId.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_check_format, b.cellHouseNum.labelText))
            return
        }
        submit()
    }

    private fun submit(){
        if (isQrMode)
            viewModel.submitVisitorQr(params)
        else
            viewModel.submitVisitorRegister(params)
    }

    override fun getIntentData() {
        super.getIntentData()
        mCommunityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
        // Falls back to the current value, false, when the extra is absent.
        isQrMode = intent.getBooleanExtra("menuType", isQrMode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so params keep their earlier values.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2146 -> {
                    //业主姓名
                    val content = data?.getStringExtra("extra_content")
                    params.ownerName = content
                    b.cellVisitorName.setStyleText(content)
                }
                10524 -> {
                    handlePhoneResult(data)
                }
                // The house id goes into params, where checkAndSubmit requires it; only the
                // address text is shown.
                10623 -> {
                    val houseId = data?.getStringExtra("extra_house_num_id")
                    val detailAddress = data?.getStringExtra("extra_house_num_detail_address")

                    b.cellHouseNum.setStyleText(detailAddress)
                    params.houseNumId = houseId
                }
            }
        }
    }

    private fun handlePhoneResult(result: Intent?) {
        phone = result?.getStringExtra("extra_phone")
        phonePre = result?.getStringExtra("extra_phone_pre")
        // Joins prefix and number with one space, e.g. prefix "pre" and number "num" give "pre
        // num".
        params.ownerPhone = "$phonePre $phone"
        b.cellVisitorPhone.setStyleText(params.ownerPhone)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(if (isQrMode) R.string.btn_visitor_qr_code else R.string.btn_save, true)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }


    /**
     * Keeps the returned upload id and also encodes the file chosen in chooseFileSuccess as
     * Base64. This relies on avatarPath having been set before the upload finishes.
     */
    override fun onUploadSuccess(uploadId: String) {
        params.ownerAvatar = uploadId
        params.b64code = BitmapFactory.decodeFile(
            avatarPath
        ).bitmapToBase64()
    }

    override fun chooseFileSuccess(filePath: String) {
        // Shows the picked image at once; the path is kept for the Base64 encoding in
        // onUploadSuccess.
        b.cellVisitorAvatar.setStyleLogo(filePath)
        avatarPath = filePath
    }

    private fun showTime(time: Long) {
        // The pattern comes from a string resource, so its layout can differ per locale.
        val formatter = SimpleDateFormat(getString(R.string.visitor_hour_minute_time_formate_text))
        val text = getFormatTime(formatter, time)
        b.cellValidTime.setStyleText(text)
    }

    /**
     *应用时间
     */
    private fun applyTime() {
        calendar.set(
            Calendar.HOUR_OF_DAY, hour
        )
        calendar.set(
            Calendar.MINUTE, minute
        )
        showTime(calendar.timeInMillis)
        // The chosen time of day is used as a length of time, e.g. 01:15 gives (1 * 60 + 15) * 60
        // * 1000 = 4,500,000 ms.
        params.duration = (hour * 60L + minute) * 60 * 1000
    }

    private fun showTimePicker() {
        val pvTime = TimePickerBuilder(
            this
        ) { date, _ ->
            calendar.time = date
            // The picker shows only hour and minute, so only those two fields are copied from the
            // returned date.
            hour = (calendar[Calendar.HOUR_OF_DAY])
            minute = calendar[Calendar.MINUTE]
            applyTime()
        }.setTitleText(getString(R.string.efficient_time_text)).isCyclic(true)
            .setDate(calendar)
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .build()
        // The picker opens at the calendar's current hour and minute and wraps around at the ends
        // of its range.
        pvTime.show()
    }


}
