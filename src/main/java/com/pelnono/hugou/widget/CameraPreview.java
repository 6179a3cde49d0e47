/*
 * SurfaceView that shows a camera preview and prepares a MediaRecorder for video. The camera is
 * opened on each surface change, with the preview size whose aspect ratio is closest to the
 * view's. The camera and recorder are released when the surface is destroyed. setRecordParams
 * needs an open camera and a prior setOutputPath: it unlocks the camera, hands it to the recorder
 * and configures the recorder to write MPEG-4 to outputPath. It does not call prepare or start on
 * the recorder.
 */
package com.pelnono.hugou.widget;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.utils.ToastUtils;

import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    // 摄像头对象
    private Camera camera;
    // 摄像头方向
    private int cameraDirection;
    // 可选摄像头数量
    private int cameraCount;
    // surfaceView的容器
    private SurfaceHolder surfaceHolder;
    // 预览基本参数设置
    private Camera.Parameters cameraParameters;
    // 拿到系统媒体录像类
    private MediaRecorder mediaRecorder;
    // 上下文对象
    private Context context;
    /**
     * Holder from the latest surface callback; it is given to the camera as its preview display.
     */
    private SurfaceHolder previewHolder;
    // surfaceView的宽
    private int viewWidth;
    // surfaceView的高
    private int viewHeight;
    // 预览尺寸
    private Camera.Size previewSize;
    // 拍摄会话输出路径
    private String outputPath;

    public CameraPreview(Context context) {
        super(context);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Keeps the screen on while this surface is shown.
        surfaceHolder.setKeepScreenOn(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is not opened here; that waits for surfaceChanged, which supplies the view
        // size needed to choose a preview size.
        previewHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        previewHolder = holder;
        viewWidth = width;
        // These sizes feed getOptimalPreviewSize when the camera is opened next.
        viewHeight = height;
        // 开启相机
        openCamera(cameraDirection);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is freed as soon as its display surface goes away.
        releaseCamera();
    }

    /**
     * Preview is stopped before release, and both fields are set to null, so repeated calls do
     * nothing and the next openCamera opens a fresh camera.
     */
    public void releaseCamera() {
        if (null != camera) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        if (null != mediaRecorder) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    // 打开相机
    private void openCamera(int direction) {
        // An already open camera is reused, so repeated surfaceChanged calls only reconfigure it.
        // If opening fails, the error is logged and a toast is shown; camera then stays null and
        // the setup below is skipped.
        if (camera == null) {
            try {
                camera = Camera.open(direction);
            } catch (Exception e) {
                Logger.error(e.getMessage());
                ToastUtils.show("相机权限未打开");
            }
        }
        if (camera != null) {
            try {
                cameraParameters = camera.getParameters();
                previewSize = getOptimalPreviewSize(viewWidth, viewHeight);
                if (previewSize != null) {
                    cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
                }
                cameraParameters.setFocusMode(getAutoFocus());
                camera.setParameters(cameraParameters);
                // 通过surfaceview显示取景画面
                camera.setPreviewDisplay(previewHolder);
                // Rotates the preview image 90 degrees.
                camera.setDisplayOrientation(90);
                // 取消自动对焦
                camera.cancelAutoFocus();
                // 开始预览
                camera.startPreview();
            } catch (Exception e) {
                // Configuration failures are only logged; the camera stays open.
                Logger.error(e.getMessage());
            }
        }

        // Set on every call, even when the camera could not be opened.
        cameraCount = Camera.getNumberOfCameras();
    }

    // 获取预览最佳尺寸
    private Camera.Size getOptimalPreviewSize(int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        // 目标宽高比
        final float ASPECT_TOLERANCE = (float) Math.max(width, height) / Math.min(width, height);
        Camera.Size optimalSize = null;
        // 得到最小差异值
        float minDiff = -1;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // 获取宽高比改为横屏
            float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float res = Math.abs(ratio - ASPECT_TOLERANCE);
            // The -1 start value makes the first listed size the initial choice. Only a strictly
            // smaller difference replaces it, so ties keep the earlier size.
            if (minDiff < 0) {
                optimalSize = size;
                minDiff = res;
            }
            if (res < minDiff) {
                optimalSize = size;
                minDiff = res;
            }
        }
        return optimalSize;
    }

    private String getAutoFocus() {
        // Starts from fixed focus. Continuous-picture mode is used only for a few device models
        // matched on Build.MODEL, and only when the camera supports it. Otherwise continuous-video
        // mode is used if supported.
        String focusMode = Camera.Parameters.FOCUS_MODE_FIXED;
        List<String> listFocusModes = camera.getParameters().getSupportedFocusModes();
        boolean isSupportedGTI950 = (Build.MODEL.startsWith("GT-I950") || Build.MODEL.endsWith("SCH-I95") || Build.MODEL.endsWith("MEIZU MX3"));
        if (isSupportedGTI950 && listFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else if (listFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        }
        return focusMode;
    }

    /**
     * 设置MediaRecorder for 拍摄视频
     */
    void setRecordParams(int orientation) {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }

        try {
            // The preview is restarted and the camera unlocked so MediaRecorder can take it over.
            // On failure a toast is shown and the hosting activity is finished, which requires
            // context to be an Activity.
            camera.startPreview();
            camera.unlock();
        } catch (Exception ex) {
            ToastUtils.show("相机故障");
            ((Activity) context).finish();
        }

        // camera may be null here if opening it failed, in which case the recorder is given no
        // camera.
        if (null != camera) {
            mediaRecorder.setCamera(camera);
        }
        try {
            // 声音源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            // 图像源
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
            // 设置输出视频的方向
            if (orientation == 0) {
                // An orientation of 0 gives a 90-degree hint; any other value gives 270.
                mediaRecorder.setOrientationHint(90);
            } else {
                mediaRecorder.setOrientationHint(270);
            }
            // 设置输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 视频编码格式
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 声音编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 设置比特率
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1200);
            // 设置视频大小
            mediaRecorder.setVideoSize(1280, 720);
            // 帧数
            mediaRecorder.setVideoFrameRate(30);
            // 存放视频地址
            mediaRecorder.setOutputFile(outputPath);
        } catch (Exception ex) {
            // A failure in any setter above is reported with the same audio-permission toast, and
            // the steps after it are skipped.
            ToastUtils.show("请检查录音权限是否开启");
        }
    }

    public int getmCameraDirection() {
        return cameraDirection;
    }

    /**
     * Must be called before setRecordParams, which passes this path to setOutputFile.
     */
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }
}
