// Stand-in for the thirdlib zxing capture helper (not served): draws QR codes and reads them from picture files through the zxing stand-in's CodeUtils, sets the capture fragment's layout and keeps the torch state of the scanner camera (a device: no light is switched).
package com.pelnono.thirdlib.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mylhyl.zxing.scanner.utils.CodeUtils;

public class CaptureFlashHelper {
    static final String LAYOUT_ID = "layout_id";
    private static boolean flashlightOn;

    /** Told the text of a QR code read, or that none was found. */
    public interface AnalyzeCallback extends CodeUtils.AnalyzeCallback {
    }

    /** The text as a QR code of the given size, with the logo in its middle when given. */
    public static Bitmap createQrCode(String text, int width, int height, Bitmap logo) {
        return CodeUtils.createImage(text, width, height, logo, 1);
    }

    /** Reads the QR code in the picture file and tells the callback its text, or the failure. */
    public static void analyzeImage(String path, AnalyzeCallback callback) {
        CodeUtils.analyzeBitmap(path, callback);
    }

    /** The layout the capture fragment shows. */
    public static void setFragmentLayout(Fragment fragment, int layoutId) {
        Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    public static void setFlashlight(boolean on) {
        flashlightOn = on;
    }
}
