package com.pelnono.hugou.presenter.other.delegate;

import android.widget.ImageView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.thirdlib.magiccamera.camera.MagicCameraHelper;
import com.pelnono.thirdlib.magiccamera.state.MagicCameraState;

import java.io.File;

/**
 * The video recording screen: a full-screen preview with a record button (pressed once to start,
 * again to stop), the flash, the camera switch and, for the clip-collecting mode, the clips so
 * far. A finished recording goes to the record listener.
 */
public class VideoCameraActDelegate extends BaseHeaderDelegate {
    private static final int FROM_CHAT = 42;
    private static final int FROM_KEEP_CAMERA = 911;

    /** Told the file of a finished recording. */
    public interface VideoRecordListener {
        void stop(String videoPath);
    }

    private ImageView recordButton;
    private ImageView flashButton;
    private int fromWhere;
    private VideoRecordListener videoRecordListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_video_camera;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        recordButton = get(R.id.iv_camera_btn);
        flashButton = get(R.id.iv_flash);
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setVideoRecordListener(VideoRecordListener listener) {
        videoRecordListener = listener;
    }

    public void onResumeRecorder() {
        MagicCameraHelper.startPreview();
        flashButton.setSelected(MagicCameraState.get().flashOn);
    }

    /**
     * Stops the preview; a recording not yet stopped by its button is dropped. The camera's state
     * is kept only for the mode that keeps it (911).
     */
    public void onPauseRecorder(int fromWhere) {
        String unfinished = MagicCameraHelper.stopRecord();
        if (unfinished != null) {
            new File(unfinished).delete();
        }
        recordButton.setSelected(false);
        MagicCameraHelper.stopPreview();
        if (fromWhere != FROM_KEEP_CAMERA) {
            MagicCameraHelper.release();
        }
    }

    /** The record button: starts a recording, or stops the one running and hands its file on. */
    public void touchDown() {
        if (MagicCameraHelper.isRecording()) {
            String path = MagicCameraHelper.stopRecord();
            recordButton.setSelected(false);
            if (videoRecordListener != null && path != null) {
                videoRecordListener.stop(path);
            }
            return;
        }
        String dir = fromWhere == FROM_CHAT ? AppConfig.getRecordVideoOfChatCache() : AppConfig.getRecordVideoCache();
        if (MagicCameraHelper.startRecord(dir + File.separator + "video_" + System.currentTimeMillis() + ".mp4")) {
            recordButton.setSelected(true);
        }
    }

    public void changeCameraDirection() {
        MagicCameraHelper.switchCamera();
        flashButton.setSelected(MagicCameraState.get().flashOn);
    }

    public void setFlash() {
        flashButton.setSelected(MagicCameraHelper.switchFlash());
    }
}
