/*
 * Shows an entrance-guard QR code and saves it to the album, either one code or one per guard in
 * the list. The intent carries the guard list and a batch flag, and initView draws the first
 * guard. Saving in batch mode asks for confirmation first. It then loops through the guards,
 * setting currentIndex, redrawing each code and saving it in turn, so saveQrPicUrl names each file
 * after the guard being drawn. The screen stays on in batch mode.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import com.pelnono.base.AppConfig
import com.pelnono.base.App
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.BaseShareQrActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.utils.QrCodePrefixes
import com.yh.app_core.log.Logger

/**
 * 门禁二维码
 */
class GuardQrActivity : BaseShareQrActivity() {

    private var guardList: ArrayList<GuardEntity> = ArrayList()
    /**
     * Chosen by the caller; it switches on confirmation, saving every code and keeping the screen
     * on.
     */
    private var batchMode: Boolean = false
    /**
     * The index of the guard whose name saveQrPicUrl uses. Each save resets it to 0, so a single
     * save is named after the first guard.
     */
    private var currentIndex = 0

    companion object {
        fun startActivity(context: Context, guardList: ArrayList<GuardEntity>, isBatchOperate: Boolean = false) {
            val intent = Intent(context, GuardQrActivity::class.java)
            intent.putExtra("extra_data_list", guardList)
            intent.putExtra("extra_batch", isBatchOperate)
            context.startActivity(intent)
        }
    }

    override fun customStyleView(customRl: RelativeLayout) {
        Logger.log("sgl", "customStyleView")
    }

    override fun getIntentData() {
        super.getIntentData()
        guardList = intent.getSerializableExtra("extra_data_list") as ArrayList<GuardEntity>
        batchMode = intent.getBooleanExtra("extra_batch", batchMode)
    }

    override fun getCustomLayoutId(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.guard_qr_code_title)
        // Needs a non-empty list; index 0 throws otherwise.
        showGuardQr(guardList[0])
        //屏幕常亮
        if (batchMode) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onSaveQrClick() {
        withBatchConfirm {
            currentIndex = 0
            loadingDialog?.setCanceledOnTouchOutside(false)
            showDialog()
            if (batchMode) {
                for (i in guardList.indices) {
                    currentIndex = i
                    showGuardQr(guardList[i])
                    saveQrToAlbum()
                }
            } else {
                saveQrToAlbum()
            }
        }
    }

    override fun saveQrPicUrl(): String {
        // The file goes under Camera/ in the app root path, named after the guard and
        // App.instance.serverTime.
        val file = AppConfig.getRootPath() + "Camera/guard_${guardList[currentIndex].entranceGuardName}_${App.instance.serverTime}.jpg"
        return file
    }


    /**
     * 显示二维码
     */
    private fun showGuardQr(entity: GuardEntity) {
        // The encoded content is the guard prefix followed by encodeId.
        showQrImage(QrCodePrefixes.guardPrefix() + entity.encodeId)
        setAvatar(R.drawable.icon_door_ban)
        setNickName(entity.entranceGuardName)
        setHgID(entity.communityName)
    }

    /**
     * 全部导出需要二次确认
     */
    private fun withBatchConfirm(onResponse: () -> Unit) {
        // Without batch mode the save runs at once with no dialog.
        if (batchMode) {
            CommonConfirmDialog(this).apply {
                setData(R.string.sure_export_all_qr_tip)
                setConfirmText(R.string.sure_btn_text, true)
                setSureResponse { onResponse() }
            }.show()
        } else {
            onResponse()
        }
    }
}
