// Stand-in for the thirdlib zxing scanner's camera manager (not served): the scanner camera is a device; releasing it puts its torch out.
package com.pelnono.thirdlib.zxing.camera;

import com.pelnono.thirdlib.zxing.activity.CaptureFlashHelper;

public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /** Lets the camera go; its torch goes out with it. */
    public void release() {
        CaptureFlashHelper.setFlashlight(false);
    }
}
