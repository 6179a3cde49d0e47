// Stand-in for GSY's bridge between a player view and the manager that plays for it.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    void start();

    void seekTo(long time);

    int getBufferedPercentage();
}
