/*
 * Base screen that shows a QR code and lets the user save it as a JPEG. showQrImage draws the code
 * into the layout's image view. The bottom bar holds one save entry; clicking it asks for storage
 * permissions, then captures the QR container view, writes it to the subclass's path and announces
 * the file to the media scanner. Subclasses add their own styling through customStyleView, which
 * is called only when getCustomLayoutId is non-zero.
 */
package com.pelnono.base.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.RelativeLayout
import com.pelnono.base.R
import com.pelnono.base.databinding.AcitvityBaseShareQrBinding
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.createQrImage
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.util.BitmapRotator
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.util.SnackBarUtils
import com.yh.app_core.log.Logger
import java.io.File

/**
 * 分享二维码界面
 */
abstract class BaseShareQrActivity : BaseBindActivity<AcitvityBaseShareQrBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.acitvity_base_share_qr
    }

    abstract fun getCustomLayoutId(): Int

    abstract fun customStyleView(customRl: RelativeLayout)

    abstract fun saveQrPicUrl(): String

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menus: MutableList<BottomMenuEntity> = mutableListOf()
        menus.add(BottomMenuEntity(R.string.iconfont_download
                , R.string.save_qr_to_local_text))
        bottomToolBar?.setBottomMenus(menus)
    }

    override fun initView() {
        super.initView()
        /**
         * 自定义布局层
         */
        if (getCustomLayoutId() != 0) {
            customStyleView(b.rlAddCustomLayout)
        }
    }


    /**
     * 保存图片提醒
     */
    open fun savePicTip(tip: String) {
        SnackBarUtils.showSnackBar3(tip)
    }

    /**
     * 显示二维码
     */
    open fun showQrImage(qrText: String) {
        // The code is drawn square at the pixel size of dp_180, truncated to Int, and it replaces
        // any image shown before.
        val qrImg: Bitmap = createQrImage(
                this, qrText,
                context.resources.getDimension(R.dimen.dp_180).toInt()
                , context.resources.getDimension(R.dimen.dp_180).toInt()
                , null
        )
        b.qrImage.setImageBitmap(qrImg)
    }

    private fun saveQrPicture() {
        // The saved picture is the whole QR container as laid out on screen, so custom views
        // placed inside it are saved too.
        val allShotBitmap: Bitmap = BitmapRotator.captureView(b.llQrContainer)
        val picUrl = saveQrPicUrl()
        val saveResult: Boolean = BitmapRotator.saveBitmap(
                allShotBitmap, picUrl, Bitmap.CompressFormat.JPEG
        )
        // On failure nothing is shown to the user. saveQrPicUrl is called again for the tip, so
        // the message names the saved file only if that method returns the same path on each call.
        if (saveResult) {
            Logger.logWithTag("sgl", "===" + picUrl)
            /**
             * 刷新图库显示最新的文件
             */
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            val uri = Uri.fromFile(File(picUrl));
            intent.setData(uri)
            context.sendBroadcast(intent)
            val tip: String = getString(R.string.save_path_success_format_tip, saveQrPicUrl())
            savePicTip(tip)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Every bar item leads to the same save, whatever its position, and saving runs only
        // through checkPermission's callback.
        bottomToolBar?.setItemClickListener { view, entity, position ->
            checkPermission(this, {
                saveQrPicture()
            }, PermissionGroups.storagePermissions)
        }
    }
}
