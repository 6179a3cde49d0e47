package com.yh.app_core.lifecycle.listener;

/** Told when the app goes to the foreground (status 0) or the background (status -1). */
public interface AppStateListener {
    void switchBackFrontState(int status);
}
