/*
 * Shows a user's share QR code with nickname, ID and avatar, and saves the rendered card to the
 * device album from a single bottom-bar item. A tap on that item passes through a storage
 * permission check into onSaveQrClick. By default that renders the QR container view to a bitmap,
 * writes it to the path from saveQrPicUrl and then inserts that file into the album. Subclasses
 * supply the file path and an optional custom layout, which is styled during initView.
 */
package com.pelnono.common

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RelativeLayout
import com.pelnono.base.R
import com.pelnono.base.databinding.AcitvityBaseShareQrBinding
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.createQrImage
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.saveToAlbum
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils

abstract class BaseShareQrActivity : BaseBindActivity<AcitvityBaseShareQrBinding>() {

    override fun getLayoutId(): Int = R.layout.acitvity_base_share_qr

    override fun showBottomToolBar() = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // A one-item menu, so the click listener below does not look at which position was tapped.
        val bottomMenuList = arrayListOf<BottomMenuEntity>()
        BottomMenuEntity(R.string.iconfont_download, R.string.save_qr_to_local_text).apply {
            bottomMenuList.add(this)
        }
        bottomToolBar?.setBottomMenus(bottomMenuList)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Any item tap starts the save, with onSaveQrClick run through checkPermission for the
        // storage permission.
        bottomToolBar?.setItemClickListener { v, menu, position ->
            checkPermission({
                onSaveQrClick()
            }, Permission.STORAGE)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Zero means the subclass has no custom layout, so customStyleView is skipped.
        if (getCustomLayoutId() != 0)
            customStyleView(b.rlAddCustomLayout)
    }

    protected open fun onSaveQrClick() {
        saveQrToAlbum()
    }


    protected open fun saveQrToAlbum() {
        val bitMap = ImageUtils.view2Bitmap(b.llQrContainer)
        val picUrl = saveQrPicUrl()
        // Written as JPEG; when this file save fails, no message is shown and the album insert is
        // not attempted.
        val saveResult = ImageUtils.save(bitMap, picUrl, Bitmap.CompressFormat.JPEG, true)
        if (saveResult) {
            val imageInsertResult =
                picUrl.saveToAlbum(System.currentTimeMillis().toString())
            if (imageInsertResult) ToastUtils.success(getString(R.string.save_success)) else ToastUtils.success(
                getString(R.string.save_fail)
            )
        }

    }

    fun setNickName(nickName: String?) {
        b.tvNickName.text = nickName
    }

    fun setHgID(hgID: String?) {
        // Shown on each call, even when the ID is null.
        b.tvHgID.visible()
        b.tvHgID.text = hgID
    }

    fun setAvatar(url: String) {
        b.ivShareQrUserAvatar.loadAvatar(url)
    }

    fun setAvatar(resId: Int) {
        b.ivShareQrUserAvatar.setImageResource(resId)
    }

    open fun showQrImage(qrImageContent: String?) {
        // The 180dp dimension is converted to pixels and truncated, giving a square bitmap; null
        // content is encoded as an empty string.
        val imageHeight = context.resources.getDimension(R.dimen.dp_180).toInt()
        val imageWidth = context.resources.getDimension(R.dimen.dp_180).toInt()

        val qrBitmap = createQrImage(
            qrImageContent.orEmpty(), imageWidth, imageHeight, null
        )
        b.qrImage.setImageBitmap(qrBitmap)
    }

    abstract fun getCustomLayoutId(): Int

    abstract fun customStyleView(customRl: RelativeLayout)

    abstract fun saveQrPicUrl(): String

}
