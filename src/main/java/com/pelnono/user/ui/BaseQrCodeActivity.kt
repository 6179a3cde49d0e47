/*
 * Builds a shareable QR code card and saves it as a photo. Subclasses fill the card through the
 * setters for avatar, ID text, nickname and QR bitmap. saveQrCode first asks for storage
 * permission, then snapshots llContainer to a JPEG at filePath and notifies the media scanner.
 * filePath is computed once when the activity is created, so every save from one instance writes
 * to the same path.
 */
package com.pelnono.user.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getExternalDcimPath
import com.pelnono.base.extensions.getNowString
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.BitmapRotator
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityPersonalQrCodeBinding
import java.io.File

open class BaseQrCodeActivity: BaseBindActivity<ActivityPersonalQrCodeBinding>() {
    /**
     * Set to filePath on each save attempt, even when writing the bitmap fails.
     */
    protected var fileUrl: String? = null
    var filePath: String = "${getExternalDcimPath()}/Camera/qrcode_${getNowString()}.jpg"

    override fun getLayoutId(): Int = R.layout.activity_personal_qr_code

    /**
     * 保存 llContainer
     */
    fun saveLlContainer(): Boolean {
        return setContainer()
    }

    /**
     * 保存二维码
     */
    fun saveQrCode(isToast: Boolean) {
        // The save runs only inside the permission callback, so nothing is written before storage
        // access is granted.
        checkPermission(this, {
            val isSuccess = saveLlContainer()
            if (isToast) {
                SnackBarUtils.instance.showSnackBar3(if (isSuccess) getString(R.string.save_success) else getString(R.string.qrCode_save_fail))
            }
        }, PermissionGroups.instance.storagePermissions)
    }

    /**
     * 设置头像
     */
    fun setAvatar(avatar: String) {
        b.civAvatar.loadAvatar(avatar)
    }

    /**
     * 设置互勾号
     */
    fun setHgId(hgId: String) {
        b.tvHgID.text = "互勾号：$hgId"
    }

    /**
     * 设置昵称
     */
    fun setNickName(nickName: String) {
        b.tvNickName.text = nickName
    }

    /**
     * 设置二维码图片
     */
    fun setQrcode(bitmap: Bitmap) {
        // Clears any background drawable so that only the QR bitmap shows.
        b.ivQrcode.background = null
        b.ivQrcode.setImageBitmap(bitmap)
    }

    private fun setContainer(): Boolean {
        // Swaps in the share text just before the snapshot, so the saved image carries share_text
        // instead of the on-screen wording.
        b.tvShareText.text = getString(R.string.share_text)

        val loadBitmap: Bitmap = BitmapRotator.captureView(b.llContainer)

        fileUrl = filePath

        val bbb: Boolean = BitmapRotator.saveBitmap(loadBitmap, filePath, Bitmap.CompressFormat.JPEG)

        if (bbb) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The scan broadcast is sent only after a successful write, so the new JPEG appears in
            // the gallery.
            intent.data = Uri.fromFile(File(filePath))
            sendBroadcast(intent)
        }

        // Restores the on-screen wording after capture, whether or not the save succeeded.
        b.tvShareText.text = getString(R.string.save_qr_friend)

        return bbb
    }
}
