// Stand-in for CameraView's error.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
    private final int reason;

    public CameraException(String message, int reason) {
        super(message);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
