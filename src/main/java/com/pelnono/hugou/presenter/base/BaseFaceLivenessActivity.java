/*
 * Base activity for face-detection screens that connects the SurfaceHolder and camera callbacks to
 * a BaseFaceLivenessActDelegate. onResume shows the detection tip and starts the preview.
 * surfaceChanged passes the new surface size to the delegate and starts the preview again when a
 * surface exists. mIsCreateSurface tracks whether the surface currently exists.
 */
package com.pelnono.hugou.presenter.base;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.pelnono.hugou.R;

/**
 * <p> 类的描述信息：用于人脸检测的Activity基类</p>
 */

public abstract class BaseFaceLivenessActivity<T extends BaseFaceLivenessActDelegate> extends BaseActivity<T> implements Camera.ErrorCallback,
        Camera.PreviewCallback, SurfaceHolder.Callback {
    protected boolean mIsCreateSurface = false;         // 此状态用于判断surface是否创建
    protected boolean mIsCompletion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewDelegate.setTipsViewText(R.string.detect_face_in_tip);
        viewDelegate.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsCreateSurface = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        viewDelegate.setmSurfaceWidth(width);
        viewDelegate.setmSurfaceHeight(height);
        // The size is stored even when there is no surface, so the next startPreview already has
        // the dimensions.
        if (null == holder.getSurface()) return;
        viewDelegate.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsCreateSurface = false;
    }

    @Override
    public void onError(int error, Camera camera) {

    }

    @Override
    protected Class<T> getDelegateClass() {
        return null;
    }
}
