// Stand-in for CameraView's Audio setting.
package com.otaliastudios.cameraview.controls;

public enum Audio {
    ON,OFF
}
