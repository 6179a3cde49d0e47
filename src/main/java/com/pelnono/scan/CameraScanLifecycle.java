package com.pelnono.scan;

/** Starting and stopping the camera a scanner screen previews and analyses. */
public interface CameraScanLifecycle {
    void startCamera();

    void stopCamera();
}
