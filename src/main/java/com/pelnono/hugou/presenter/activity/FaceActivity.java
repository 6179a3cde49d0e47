/*
 * Shows the face verification screen with a back label and title, started for a result with
 * request code 0x55. It implements SurfaceHolder.Callback, and each of its three surface callbacks
 * only writes a debug log line (on creation, the format on change, on destruction); no result is
 * set in this code.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.FaceActDelegate;

public class FaceActivity extends BaseActivity<FaceActDelegate> implements SurfaceHolder.Callback {

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, FaceActivity.class);
        // Callers receive the outcome in onActivityResult under request code 0x55.
        activity.startActivityForResult(intent, 0x55);
    }
    @Override
    protected Class<FaceActDelegate> getDelegateClass() {
        return FaceActDelegate.class;
    }
    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.text_face_verification);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.debug("surfaceCreated:::::::::::::::::");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.debug(format+":::::::::::::::::");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.debug("surfaceDestroyed:::::::::::::::::");
    }
}
