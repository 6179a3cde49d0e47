package com.pelnono.hugou.ndk.face;

import android.graphics.Bitmap;

@SuppressWarnings({"WeakerAccess", "unused"})
public class FaceModule {
    static String TAG = "PELNONO";


    // Uses size 320 and threshold 0.1, the same defaults the shorter overloads pass.
    public static FaceLocation[] detectFace(Bitmap bmp) {
        return n_detect(bmp, 320, 0.1);
    }

    // Lets the caller choose size but keeps the 0.1 threshold.
    public static FaceLocation[] detectFace(Bitmap bmp, int size) {
        return n_detect(bmp, size, 0.1);
    }

    public static FaceLocation[] detectFace(Bitmap bmp, int size, double threshold) {
        return n_detect(bmp, size, threshold);
    }

    // Forwards to n_quit; the Java side keeps no state of its own to clear.
    public static void quit() {
        n_quit();
    }

    /**
     * Determine whether two faces is the same person
     * @param rgbFaceCode1 face code extract by LivenessDetectSession.getFaceCode()
     * @param rgbFaceCode2 face code extract by LivenessDetectSession.getFaceCode()
     * @return true for same person, false for different people
     */
    public static boolean isSamePerson(String rgbFaceCode1, String rgbFaceCode2) {
        return n_isSamePerson(rgbFaceCode1, rgbFaceCode2);
    }

    private static native boolean n_isSamePerson(String rgbFaceCode1, String rgbFaceCode2);

    private static native FaceLocation[] n_detect(Bitmap bmp, int size, double threshold);

    private static native void n_quit();

}
