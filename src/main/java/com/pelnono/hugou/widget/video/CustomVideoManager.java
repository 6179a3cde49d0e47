package com.pelnono.hugou.widget.video;

import android.content.Context;
import android.media.AudioManager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * The player manager of one list's preview videos, apart from the app's shared one: it plays
 * through the shared manager, and mutes the list's videos by muting the music stream of the
 * context it was last attached to.
 */
public class CustomVideoManager implements GSYVideoViewBridge {
    private Context context;
    private boolean muted;

    public void attachContext(Context context) {
        this.context = context.getApplicationContext();
        applyMute();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyMute();
    }

    private void applyMute() {
        if (context == null) return;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        }
    }

    /** Stops the list's videos and gives the sound back. */
    public void releaseAll() {
        GSYVideoManager.releaseAllVideos();
        if (muted) {
            muted = false;
            applyMute();
        }
    }

    @Override
    public void start() {
        GSYVideoManager.instance().start();
    }

    @Override
    public void seekTo(long time) {
        GSYVideoManager.instance().seekTo(time);
    }

    @Override
    public int getBufferedPercentage() {
        return GSYVideoManager.instance().getBufferedPercentage();
    }
}
