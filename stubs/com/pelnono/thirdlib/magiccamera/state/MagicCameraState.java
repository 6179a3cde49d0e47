// Stand-in for the thirdlib magic camera's state (a camera device, not served): which camera faces out, whether the flash is on and the file being recorded.
package com.pelnono.thirdlib.magiccamera.state;

public class MagicCameraState {
    public static MagicCameraState instance;

    public boolean frontFacing;
    public boolean flashOn;
    public boolean previewing;
    public String recordingPath;

    public static MagicCameraState get() {
        if (instance == null) instance = new MagicCameraState();
        return instance;
    }
}
