/*
 * Base QR-code scanning screen that subclasses finish by implementing scanResultHandle. Every
 * decoded text ends up there, whether it comes from the live scanner through onScannerCompletion
 * or from an album picture decoded in onActivityResult. The toolbar holds a single album entry
 * that opens the album picker. The light checkbox and toggleLight keep the checkbox text and the
 * scanner light in step. onStart asks for the camera permission, and onPause forces the light off
 * so the next visit starts with it off. A live scan with no text shows a dialog that offers to
 * leave the screen or scan again.
 */
package com.pelnono.media.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.zxing.Result
import com.google.zxing.client.result.ParsedResult
import com.mylhyl.zxing.scanner.OnScannerCompletionListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.media.R
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.databinding.ActivityScannerBinding
import com.pelnono.media.model.AlbumSelector

/**
 * 扫描二维码
 */
abstract class BaseScanActivity : BaseBindActivity<ActivityScannerBinding>(), OnScannerCompletionListener,
    CompoundButton.OnCheckedChangeListener {

    override fun initView() {
        super.initView()
        toolbar!!.setGoneLine(true)
        b.scannerView.e(R.raw.beep)//扫描成功的声音
        b.scannerView.a(getString(R.string.scan_tip), true);//扫描区域提示文字
        b.scannerView.a(ContextCompat.getColor(this, R.color.primary))
        b.scannerView.d(R.drawable.scan_light) //灯光背景
        b.scannerView.a(this) //返回捕获内容
        b.scannerView.c(3)
        b.scannerView.b(25)
        b.scannerView.a(this)

        // The right-hand toolbar list holds one entry, the album shortcut.
        val toolbarMutableList = ArrayList<HeadEntity>()
        toolbarMutableList.add(HeadEntity(getString(R.string.iconfont_album), getString(R.string.album_str)))
        setSubTitle("")
        toolbar?.setRightList(toolbarMutableList)
        toolbar?.setItemClickListener { _, t, _ ->
            if (t.bottomTx == getString(R.string.album_str)) {
                // Opens the album picker with GIFs allowed and compression turned off; the chosen
                // image comes back through onActivityResult.
                AlbumSelector.create(context as Activity)
                    .openAlbum()
                    .setCanGif(true)
                    .setCompresss(false)
                    .start()
            }
        }
        toolbar?.setHeadBg(R.color.transparent)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cbLightToggle.setOnCheckedChangeListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        // Only request code 9903 is handled, and the picked images are read from the
        // SelectionConfig singleton rather than from the intent.
        if (requestCode == 9903) {
            val selectList = SelectionConfig.instance.getSelectAlbumList()
            // Only the first selected image is decoded; an empty selection does nothing.
            if (selectList.isNotEmpty()) {
                com.mylhyl.zxing.scanner.utils.CodeUtils.analyzeBitmap(selectList[0].sourcePath, object : com.mylhyl.zxing.scanner.utils.CodeUtils.AnalyzeCallback {
                    override fun onAnalyzeSuccess(result: String) {
                        scanResultHandle(result)
                    }

                    override fun onAnalyzeFailed() {
                        // A failed decode shows an error toast, not the retry dialog used for live
                        // scans.
                        SnackBarUtils.ErrorToaster.show(getString(R.string.scan_no_found))
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scanner
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun onScannerCompletion(rawResult: Result?, parsedResult: ParsedResult?, barcode: Bitmap?) {
        // A missing result or an empty text goes to the dialog instead of scanResultHandle.
        if (rawResult == null || TextUtils.isEmpty(rawResult.text)) {
            alertDialog(R.string.failure_of_qrcode_parsing)
        } else {
            val text = rawResult.text
            scanResultHandle(text)
        }
    }

    private fun alertDialog(@StringRes text: Int) {
        AlertDialog.Builder(this)
            .setTitle(R.string.pop_title_normal)
            .setMessage(text)
            .setNegativeButton(R.string.back) { _, _ -> finish() }
            .setPositiveButton(R.string.continue_scan_code) { dialog, _ ->
                restartPreviewAfterDelay(0L)
                dialog.dismiss()
            }.show()
    }

    override fun onResume() {
        b.scannerView.c()
        super.onResume()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // When toggleLight sets isChecked to a new value this listener fires again, and the nested
        // call sets the same value, which does not notify, so the chain stops after one repeat.
        toggleLight(isChecked)
    }

    override fun onPause() {
        b.scannerView.b()
        // Called on every pause, so the checkbox is unchecked and its text reset as well as the
        // light switched off.
        toggleLight(false) //扫完下次进入自动关闭
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        checkCameraPermission()
    }

    private fun checkCameraPermission() {
        // The granted callback is empty, so a grant triggers no extra work here.
        checkPermission(this, {
        }, Manifest.permission.CAMERA)
    }

    /** 开关闪光灯  */
    private fun toggleLight(toggle: Boolean) {
        val checkBox = b.cbLightToggle
        checkBox.isChecked = toggle
        // The label names the action the next tap will perform: turn off while the light is on,
        // turn on while it is off.
        b.cbLightToggle.setText(if (toggle) R.string.scan_flashlight_off else R.string.scan_flashlight_on)
        b.scannerView.a(toggle)
    }

    /**
     * 延迟后重新开始扫描预览
     */
    protected fun restartPreviewAfterDelay(delayMS: Long) {
        b.scannerView.a(delayMS)
    }

    /**
     * Receives the decoded text from both the live scanner and the album path; both callers pass a
     * non-null, non-empty string.
     */
    abstract fun scanResultHandle(result: String?)
}
