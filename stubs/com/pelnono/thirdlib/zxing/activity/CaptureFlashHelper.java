// Stand-in for the thirdlib zxing capture helper (not served): draws QR codes through the zxing stand-in's CodeUtils and keeps the torch state of the scanner camera (a device: no light is switched).
package com.pelnono.thirdlib.zxing.activity;

import android.graphics.Bitmap;

import com.mylhyl.zxing.scanner.utils.CodeUtils;

public class CaptureFlashHelper {
    private static boolean flashlightOn;

    /** The text as a QR code of the given size, with the logo in its middle when given. */
    public static Bitmap createQrCode(String text, int width, int height, Bitmap logo) {
        return CodeUtils.createImage(text, width, height, logo, 1);
    }

    public static void setFlashlight(boolean on) {
        flashlightOn = on;
    }
}
