// Stand-in for GSY's player manager: pauses, resumes and releases the one player that last started.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current;
    private boolean pausedByHost;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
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
