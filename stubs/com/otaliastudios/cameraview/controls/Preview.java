// Stand-in for CameraView's Preview setting.
package com.otaliastudios.cameraview.controls;

public enum Preview {
    SURFACE,TEXTURE,GL_SURFACE
}
