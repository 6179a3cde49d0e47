// Stand-in for CameraView's Flash setting.
package com.otaliastudios.cameraview.controls;

public enum Flash {
    OFF,ON,AUTO,TORCH
}
