package com.pelnono.hugou.presenter.base;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The face check screen: the front camera's preview in a frame (getFrameLayoutId) behind the face
 * outline (getFaceDetectRoundId), with a line of advice (getTipId). The activity, which watches
 * the preview surface and frames, gets each frame and tells the surface's size.
 */
public abstract class BaseFaceLivenessActDelegate extends BaseHeaderDelegate {
    private SurfaceView surfaceView;
    private TextView tipsView;
    private Camera camera;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    public abstract int getFaceDetectRoundId();

    public abstract int getFrameLayoutId();

    public abstract int getTipId();

    @Override
    public void initWidget() {
        super.initWidget();
        tipsView = get(getTipId());
        FrameLayout frame = get(getFrameLayoutId());
        surfaceView = new SurfaceView(getActivity());
        frame.addView(surfaceView, 0);
        surfaceView.getHolder().addCallback((SurfaceHolder.Callback) getActivity());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releaseCamera();
            }
        });
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setTipsViewText(int textRes) {
        tipsView.setText(textRes);
    }

    public void setmSurfaceWidth(int width) {
        mSurfaceWidth = width;
    }

    public void setmSurfaceHeight(int height) {
        mSurfaceHeight = height;
    }

    /** Opens the front camera (the first one if there is none) and shows its preview. */
    public void startPreview() {
        if (camera != null) {
            return;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
            }
        }
        try {
            camera = Camera.open(id);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback((Camera.PreviewCallback) getActivity());
            camera.setErrorCallback((Camera.ErrorCallback) getActivity());
            camera.startPreview();
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }
}
