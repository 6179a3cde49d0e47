/*
 * Runs a camera QR-scanning screen and leaves the handling of a decoded string to subclasses
 * through scanResultHandle. initView builds the CameraScan, attaches the shared ScanningAnalyzer
 * and this activity as the result callback, and adds a torch button to the top toolbar. The bottom
 * toolbar instead lets the user pick one album image, which CodeUtils decodes. A camera result
 * pauses analysis and marks every found code on the viewfinder until back is pressed, which
 * resumes analysis. The camera starts in onStart, once the camera permission is granted, and again
 * in onResume; onPause turns the torch off and stops it.
 */
package com.pelnono.scan.ui

import com.pelnono.scan.ScanResult
import com.pelnono.scan.analysis.ScanningAnalyzer
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager
import androidx.camera.view.PreviewView
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.audit.R
import com.pelnono.audit.databinding.ActivityScannerBinding
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.helper.ActivityRequestHelper as PermissionHelper
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.hugou.ndk.qr.QrCode
import com.pelnono.hugou.ndk.qr.QrModule
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.scan.CameraScan
import com.pelnono.scan.CameraScanImpl
import com.pelnono.scan.analysis.Analyzer
import com.pelnono.scan.ScanPointMapper
import com.pelnono.scan.UploadSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.yh.app_core.log.Logger
import com.pelnono.scan.ScanFailureHandler

abstract class BaseScanActivity : BaseBindActivity<ActivityScannerBinding>(),
    CameraScan.OnScanResultCallback<List<QrCode>> {

    /**
     * Set in initView; the lifecycle methods that call it directly depend on initView having run
     * first.
     */
    lateinit var mCameraScan: CameraScan<List<QrCode>>
    lateinit var rightMenuList: ArrayList<HeadEntity>
    override fun getLayoutId(): Int {
        return R.layout.activity_scanner
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        var albumMenu = arrayListOf(
            BottomMenuEntity(
                R.string.iconfont_album,
                getString(R.string.album_str)
            )
        );
        bottomToolBar?.bottomMenus = albumMenu
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.scan_name)
        // Subclasses can override createCameraScan to supply another CameraScan; the analyzer and
        // callback are attached to whichever one is returned.
        mCameraScan = createCameraScan(b.previewView);
        mCameraScan?.apply {
            setAnalyzer(createAnalyzer() as Analyzer<List<QrCode>>);
            setScanResultCallback(this@BaseScanActivity);
            setVibrate(true)
            setAutoZoom(true)
        }
        rightMenuList = ArrayList<HeadEntity>()
        var entity = HeadEntity(
            getString(R.string.light_icon),
            getString(R.string.camera_light)
        )
        rightMenuList.add(entity)
        toolbar?.rightList = rightMenuList;
        // The torch item is matched by its label text, so the comparison uses the same string
        // resource that built the entry.
        toolbar?.setItemClickListener { v, item, position ->
            if (item.bottomTx == getString(R.string.camera_light)) {
                // Any manual toggle first switches off the ambient light manager.
                mCameraScan.ambientLightManager.setEnabled(false)
                // Selection is the inverse of the current torch state, read before toggling. With
                // the torch off, the item becomes selected, turns yellow, and enableTorch(true)
                // follows.
                v.isSelected = !mCameraScan.isTorchEnabled()
                if (v.isSelected) {
                    entity?.topTXColor = R.color.text_color_yellow
                } else {
                    entity?.topTXColor = R.color.text_color_white
                }
                toolbar?.notifyAdapter()
                mCameraScan?.enableTorch(!mCameraScan!!.isTorchEnabled())
                return@setItemClickListener
            }
        }
        // When the analyzer raises a request, it is passed on to the camera scan's
        // onAnalyzerRequest.
        yhScanningAnalyzer.setOnRequestListener {
            mCameraScan?.onAnalyzerRequest();
        }
    }

    /**
     * true 闪光灯开启
     * false 闪光灯关闭
     */
    fun setFlashViewNotifyed(isSelected: Boolean) {
        // Finds the torch entry by label and recolours it. This needs initView to have added that
        // entry, or last() has nothing to return.
        var list =
            rightMenuList.filter { it.bottomTx == getString(R.string.camera_light) }
        val entity = list.last()
        if (isSelected) {
            entity.topTXColor = R.color.text_color_yellow
        } else {
            entity.topTXColor = R.color.text_color_white
        }
        toolbar?.notifyAdapter()
    }

    /**
     * This same instance is both the analyzer given to the camera scan and the source of the
     * request listener wired in initView.
     */
    var yhScanningAnalyzer = ScanningAnalyzer();


    open fun createCameraScan(previewView: PreviewView): CameraScan<List<QrCode>> {
        return CameraScanImpl(this, previewView)
    }

    private fun createAnalyzer(): ScanningAnalyzer {
        return yhScanningAnalyzer;
    }


    /**
     * Marks each found code on the viewfinder and then either handles the code directly or waits
     * for the user to pick one.
     */
    private fun showPointFindAction(result: ScanResult<List<QrCode>>) {
        var resultPoints = mutableListOf<Point>();
        for (i in result.result) {
            var resultPoint = i.rect;
            // Each code's rectangle centre is converted from the analysed image's size to the
            // viewfinder's width and height, so the marker sits over the code on screen.
            var point = ScanPointMapper.transform(
                resultPoint.centerX(),
                resultPoint.centerY(),
                result.imageWidth,
                result.imageHeight,
                b.viewfinderView.width,
                b.viewfinderView.height
            )
            resultPoints.add(point);
        }
        b.viewfinderView.showResultPoints(resultPoints);

        // 显示预览图
        b.resultImage.setImageBitmap(b.previewView.bitmap);
        // With exactly one code, it is handled at once. With several codes, or none, the handler
        // is left to a tap on a marker.
        if (result.result.size == 1) {
            val text = result.result[0].text
            scanResultHandle(text)
        } else {
            b.viewfinderView.setOnItemClickListener {
                // The tapped index matches result.result because the point list was built from it
                // in the same order.
                val text = result.result[it].text
                scanResultHandle(text)
            };
        }
    }

    abstract fun scanResultHandle(result: String)

    override fun onScanResultCallback(result: ScanResult<List<QrCode>>) {
        // Analysis is paused so no further results arrive while markers are shown; onBackPressed
        // turns it back on.
        mCameraScan.setAnalyzeImage(false);
        showPointFindAction(result);
    }


    override fun bindEventListener() {
        super.bindEventListener()
        // Any bottom-toolbar item asks for the permission and then opens the album picker limited
        // to one image, GIFs allowed, no compression.
        bottomToolBar?.setItemClickListener({ view, item, position ->
            PermissionHelper.requestPermission(this, 3, 106) {
                AlbumSelector.create(getContext() as Activity)
                    .openAlbum()
                    .setMaxCount(1)
                    .setCanGif(true)
                    .setCompresss(false)
                    .start()

            }
        })
    }

    /**
     * Scan failures are passed entirely to ScanFailureHandler.
     */
    override fun onScanResultFailure() {
        ScanFailureHandler.handle(this);
    }

    private fun checkCameraPermission() {
        checkPermission({
            mCameraScan?.startCamera();
        }, Manifest.permission.CAMERA);
    }

    override fun onStart() {
        super.onStart()
        checkCameraPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        QrModule.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before super.onCreate. Keep-screen-on is added after it, so
        // the scanner screen does not dim while in use.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(savedInstanceState)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        mCameraScan.startCamera()
    }

    override fun onPause() {
        super.onPause()
        // Turns the torch off and resets its toolbar colour before stopping the camera, so the
        // button does not stay yellow after the screen returns.
        mCameraScan.enableTorch(false);
        setFlashViewNotifyed(false);
        mCameraScan.stopCamera();
    }

    override fun onBackPressed() {
        // While result markers are shown, back clears the preview image and the markers and
        // resumes analysis instead of leaving the screen.
        if (b.viewfinderView.isShowPoints()) {
            b.resultImage.setImageResource(0);
            b.viewfinderView.hideResultPoints();
            // 开启预览
            mCameraScan.setAnalyzeImage(true);
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled. Request code 1234 closes this screen, and 9903 is
        // the album pick.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1234 -> {
                    finish()
                }

                9903 -> {
                    // Closes the album picker, then decodes the first selected image's file.
                    AppManager.instance()
                        .finishActivityByClass(AlbumPickerActivity::class.java as Class<Activity>)
                    val selectAlbumList =
                        AlbumSelectionConfig.instance.selectAlbumList
                    if (selectAlbumList.isNotEmpty()) {
                        showDialog();
                        val path = selectAlbumList.get(0).sourcePath
                        // A progress dialog is shown before decoding. Both callbacks dismiss it,
                        // on success after handing the text to scanResultHandle, on failure after
                        // a not-found toast.
                        CodeUtils.analyzeBitmap(path, object : CodeUtils.AnalyzeCallback {
                            override fun onAnalyzeSuccess(result: String) {
                                scanResultHandle(result)
                                dismissDialog();
                            }

                            override fun onAnalyzeFailed() {
                                ToastUtils.error(getString(com.pelnono.media.R.string.scan_no_found));
                                dismissDialog();
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Handled on the main thread. An upload-success event acts like back, so it clears shown
     * markers or otherwise leaves the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(updateUploadSuccessEvent: UploadSuccessEvent) {
        Logger.e("jdoe", "updateUploadSuccessEvent:" + updateUploadSuccessEvent)
        onBackPressed();
    }

    /**
     * Registers this activity with the default EventBus so that event() receives
     * UploadSuccessEvent.
     */
    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this);
    }

    override fun showToolbar(): Boolean {
        return true;
    }
}
