// Stand-in for the camera device view: a "picture" is a JPEG of a solid frame of the view's size, a "video" an empty file; settings are kept.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Mode mode = Mode.PICTURE;
    private Audio audio = Audio.ON;
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private int videoBitRate;
    private float previewFrameRate;
    private boolean takingPicture;
    private File videoFile;

    public CameraView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void removeCameraListener(CameraListener listener) {
        listeners.remove(listener);
    }

    /** Ends any take and drops the listeners; the view is not used again. */
    public void destroy() {
        videoFile = null;
        listeners.clear();
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    /** Receives the raw NV21 preview frames (the vendor build's frame hook). */
    public interface FrameCallback {
        void dispatchFrame(byte[] data, android.hardware.Camera camera);
    }

    private FrameCallback frameCallback;
    private android.hardware.Camera frameCamera;

    /** Frames go to the callback while the view is attached: blank NV21 frames of the preview size, at the preview frame rate. */
    public void setCallBack(FrameCallback callback) {
        frameCallback = callback;
        main.post(this::nextFrame);
    }

    /** The vendor build's switch to the legacy camera path; the frames here always come that way. */
    public void useLegacyCamera() {
    }

    private void nextFrame() {
        if (frameCallback == null || !isAttachedToWindow()) return;
        if (frameCamera == null) frameCamera = android.hardware.Camera.open();
        android.hardware.Camera.Size size = frameCamera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 0x80);
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        frameCallback.dispatchFrame(frame, frameCamera);
        main.postDelayed(this::nextFrame, (long) (1000 / (previewFrameRate > 0 ? previewFrameRate : 30)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (frameCallback != null) main.post(this::nextFrame);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (frameCamera != null) frameCamera.release();
        frameCamera = null;
    }

    public void setPreviewFrameRate(float previewFrameRate) {
        this.previewFrameRate = previewFrameRate;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public Audio getAudio() {
        return audio;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Facing toggleFacing() {
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return facing;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Flash getFlash() {
        return flash;
    }

    public Preview getPreview() {
        return Preview.GL_SURFACE;
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    public boolean isTakingVideo() {
        return videoFile != null;
    }

    public void takePicture() {
        takePictureSnapshot();
    }

    public void takePictureSnapshot() {
        takingPicture = true;
        int width = getWidth() > 0 ? getWidth() : 480;
        int height = getHeight() > 0 ? getHeight() : 640;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(facing == Facing.BACK ? Color.GRAY : Color.LTGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        PictureResult result = new PictureResult(jpeg.toByteArray(), new Size(width, height));
        main.post(() -> {
            takingPicture = false;
            for (CameraListener listener : new ArrayList<>(listeners)) listener.onPictureTaken(result);
        });
    }

    public void takeVideoSnapshot(File file) {
        videoFile = file;
        for (CameraListener listener : new ArrayList<>(listeners)) listener.onVideoRecordingStart();
    }

    public void stopVideo() {
        File file = videoFile;
        if (file == null) return;
        videoFile = null;
        try {
            new FileOutputStream(file).close();
        } catch (Exception e) {
            for (CameraListener listener : new ArrayList<>(listeners)) listener.onCameraError(new CameraException(e.getMessage(), 0));
            return;
        }
        VideoResult result = new VideoResult(file, new Size(getWidth(), getHeight()));
        for (CameraListener listener : new ArrayList<>(listeners)) {
            listener.onVideoRecordingEnd();
            listener.onVideoTaken(result);
        }
    }
}
