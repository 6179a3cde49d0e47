package com.pelnono.scan

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.ComponentActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.pelnono.scan.analysis.Analyzer
import com.pelnono.scan.manager.AmbientLightManager
import com.yh.app_core.log.Logger
import java.util.concurrent.Executors

/**
 * The CameraX scanner: previews the back camera in the view and hands each frame to the analyser
 * until one decodes; analysis then pauses until setAnalyzeImage(true).
 */
class CameraScanImpl<T>(private val activity: ComponentActivity, private val previewView: PreviewView) : CameraScan<T>() {
    private val lightManager = AmbientLightManager(activity)
    private val executor = Executors.newSingleThreadExecutor()

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) executor.shutdown()
        })
    }
    private var provider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var analyzer: Analyzer<T>? = null
    private var callback: OnScanResultCallback<T>? = null
    private var vibrate = false
    private var autoZoom = false

    @Volatile
    private var analyzeImage = true

    override fun getAmbientLightManager(): AmbientLightManager = lightManager

    override fun startCamera() {
        lightManager.register()
        val future = try {
            ProcessCameraProvider.getInstance(activity)
        } catch (e: Exception) {
            Logger.e("scan", "camera unavailable: $e")
            callback?.onScanResultFailure()
            return
        }
        future.addListener({
            try {
                val cameraProvider = future.get()
                provider = cameraProvider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                analysis.setAnalyzer(executor) { analyze(it) }
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                Logger.e("scan", "camera unavailable: $e")
                callback?.onScanResultFailure()
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    private fun analyze(image: ImageProxy) {
        try {
            val frameAnalyzer = analyzer
            if (!analyzeImage || frameAnalyzer == null) return
            frameAnalyzer.analyze(image, object : Analyzer.OnAnalyzeListener<ScanResult<T>> {
                override fun onSuccess(result: ScanResult<T>) {
                    analyzeImage = false
                    activity.runOnUiThread {
                        if (vibrate) vibrateOnce()
                        callback?.onScanResultCallback(result)
                    }
                }

                override fun onFailure() {}
            })
        } finally {
            image.close()
        }
    }

    private fun vibrateOnce() {
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    override fun stopCamera() {
        lightManager.unregister()
        provider?.unbindAll()
        camera = null
    }

    override fun enableTorch(torch: Boolean): CameraScan<*> {
        camera?.cameraControl?.enableTorch(torch)
        return this
    }

    override fun isTorchEnabled(): Boolean = camera?.cameraInfo?.torchState?.value == TorchState.ON

    override fun setAnalyzeImage(analyze: Boolean): CameraScan<*> {
        analyzeImage = analyze
        return this
    }

    /** With auto zoom on, each request zooms in a tenth further, up to the camera's limit. */
    override fun onAnalyzerRequest() {
        if (!autoZoom) return
        val current = camera ?: return
        val zoom = current.cameraInfo.zoomState.value ?: return
        current.cameraControl.setZoomRatio(minOf(zoom.zoomRatio * 1.1f, zoom.maxZoomRatio))
    }

    override fun setAnalyzer(analyzer: Analyzer<T>): CameraScan<*> {
        this.analyzer = analyzer
        return this
    }

    override fun setScanResultCallback(callback: OnScanResultCallback<T>): CameraScan<*> {
        this.callback = callback
        return this
    }

    override fun setVibrate(vibrate: Boolean): CameraScan<*> {
        this.vibrate = vibrate
        return this
    }

    override fun setAutoZoom(autoZoom: Boolean): CameraScan<*> {
        this.autoZoom = autoZoom
        return this
    }
}
