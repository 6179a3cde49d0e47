// Stand-in for CameraView's Mode setting.
package com.otaliastudios.cameraview.controls;

public enum Mode {
    PICTURE,VIDEO
}
