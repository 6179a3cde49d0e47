package com.pelnono.hugou.callback;

/**
 * A screen whose playing video can be paused from outside.
 */
public interface VideoPausable {
    void pauseVideo();
}
