/*
 * Runs a peer-to-peer video call screen whose controls act on the object returned by the
 * delegate's getSelf. The switch-camera button flips cameras, and hang up calls the delegate's
 * release. The audio and video buttons use their selected state to track whether the stream is
 * turned off, flipping it on each tap.
 */
package com.pelnono.hugou.presenter.activity;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.VideoP2pActDelegate;

public class VideoP2pActivity extends BaseActivity<VideoP2pActDelegate> implements View.OnClickListener {

    /**
     * Starts the screen through ActivityUtils with no extras.
     */
    public static void startActivity(){
        ActivityUtils.startActivity(VideoP2pActivity.class);
    }
    @Override
    protected Class<VideoP2pActDelegate> getDelegateClass() {
        return VideoP2pActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        getIntent();
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.btn_switch_camera, R.id.ibtn_hang_up,
                R.id.ibtn_video, R.id.ibtn_audio);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_switch_camera:
                viewDelegate.getSelf().swichCamera();
                break;
            case R.id.ibtn_audio:
                // Selected means the microphone is off, so a tap turns it back on and clears the
                // selection, and the reverse.
                if (v.isSelected()) {
                    viewDelegate.getSelf().setAudioEnable(true);
                    v.setSelected(false);
                } else {
                    viewDelegate.getSelf().setAudioEnable(false);
                    v.setSelected(true);
                }
                break;
            case R.id.ibtn_hang_up:
                // Hang up only releases through the delegate; this activity does not finish here.
                viewDelegate.release();
                break;
            case R.id.ibtn_video:
                // Same toggle pattern as audio, applied to the video stream.
                if (v.isSelected()) {
                    viewDelegate.getSelf().setVideoEnable(true);
                    v.setSelected(false);
                } else {
                    viewDelegate.getSelf().setVideoEnable(false);
                    v.setSelected(true);
                }
                break;
        }
    }

}
