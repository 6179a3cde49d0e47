package com.pelnono.hugou.listener;

/** The preview video paused or played to its end. */
public interface PlayStatusListener {
    void pause();

    void complete();
}
