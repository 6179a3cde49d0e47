package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.mvp.BaseAppDelegate;

/**
 * The video call screen (VideoP2pActivity): this side's picture from the camera, with the
 * camera switch, the microphone and camera toggles and the hang-up. No peer media engine runs
 * here: the call's own side is the camera view (a device stand-in), so the toggles act on it.
 */
public class VideoP2pActDelegate extends BaseAppDelegate {

    private Peer self;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_video_p2p;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        CameraView camera = get(R.id.camera);
        camera.setLifecycleOwner(getActivity());
        self = new Peer(camera);
    }

    /** This side of the call. */
    public Peer getSelf() {
        return self;
    }

    /** Hangs up: the camera is let go and the screen closes. */
    public void release() {
        self.camera.destroy();
        getActivity().finish();
    }

    /** One side of the call: its camera, its sound and its picture. */
    public static class Peer {
        private final CameraView camera;

        Peer(CameraView camera) {
            this.camera = camera;
        }

        public void swichCamera() {
            camera.toggleFacing();
        }

        public void setAudioEnable(boolean enable) {
            camera.setAudio(enable ? Audio.ON : Audio.OFF);
        }

        /** With the picture off the preview is hidden. */
        public void setVideoEnable(boolean enable) {
            camera.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
