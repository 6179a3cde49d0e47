// Stand-in for GSY's player manager: pauses, resumes and releases the one player that last started; with no native player nothing is decoded, buffered, sought or heard (the mute switch is only kept).
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current;
    private boolean pausedByHost;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    public boolean isCurrent(GSYVideoPlayer player) {
        return current != null && current == player;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Playing resumes in the player's own state; there is no decoder to start. */
    @Override
    public void start() {
    }

    @Override
    public void seekTo(long time) {
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    public static void onPause() {
        if (INSTANCE.current != null && INSTANCE.current.isPlaying()) {
            INSTANCE.current.onVideoPause();
            INSTANCE.pausedByHost = true;
        }
    }

    public static void onResume() {
        if (INSTANCE.current != null && INSTANCE.pausedByHost) {
            INSTANCE.current.startPlay();
        }
        INSTANCE.pausedByHost = false;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
        INSTANCE.current = null;
        INSTANCE.pausedByHost = false;
    }
}
