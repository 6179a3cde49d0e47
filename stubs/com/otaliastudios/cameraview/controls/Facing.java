// Stand-in for CameraView's Facing setting.
package com.otaliastudios.cameraview.controls;

public enum Facing {
    BACK,FRONT
}
