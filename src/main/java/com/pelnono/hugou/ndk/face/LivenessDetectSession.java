/*
 * Wraps a native liveness-check session through a handle that the constructor creates and that
 * every native call gets back. The check methods take a frame and return an int status that the
 * CHECK_ fields name. getFaceImage and getFaceCode read the face from the same session. The handle
 * is released in finalize, so it lives as long as this object is reachable.
 */
package com.pelnono.hugou.ndk.face;

import android.graphics.Bitmap;

public class LivenessDetectSession {
    /**
     * Status codes the check methods can return, held as plain static ints.
     */
    public static int CHECK_PASSED = 0;
    public static int CHECK_FAILED = 1;
    public static int CHECK_MISS_FRONT = 2;
    public static int CHECK_OVER_LIMIT = 3;

    /**
     * Handle from n_create, passed as the first argument of every native call in this class.
     */
    private final long nativeObj ;
    public LivenessDetectSession() {
        nativeObj = n_create();
    }

    @Override
    protected void finalize() throws Throwable {
        // Only place n_delete is called, so the native session is freed when this object is
        // garbage collected.
        n_delete(nativeObj);
        super.finalize();
    }

    public void reset() {
        n_reset(nativeObj);
    }

    public void close() {
        n_close(nativeObj);
    }

    public int checkFront(Bitmap bmp) {
        return n_checkFront(nativeObj, bmp);
    }

    public int checkEyeBlink(Bitmap image) {
        return n_checkEyeBlink(nativeObj, image);
    }

    public Bitmap getFaceImage() {
        // The native call draws into this 112x112 ARGB bitmap; its boolean result is not checked,
        // so the bitmap is returned either way.
        Bitmap faceImg = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
        n_getFaceImage(nativeObj, faceImg);
        return faceImg;
    }

    public String getFaceCode() {
        return n_getFaceCode(nativeObj);
    }


    /**
     * The head-movement checks below are package-private and reachable only from this package.
     */
    int checkMouthOpen(Bitmap bmp) {
        return n_checkMouthOpen(nativeObj, bmp);
    }

    int checkTurnDown(Bitmap bmp) {
        return n_checkTurnDown(nativeObj, bmp);
    }

    int checkTurnUp(Bitmap bmp) {
        return n_checkTurnUp(nativeObj, bmp);
    }

    int checkTurnLeft(Bitmap bmp) {
        return n_checkTurnLeft(nativeObj, bmp);
    }

    int checkTurnRight(Bitmap bmp) {
        return n_checkTurnRight(nativeObj, bmp);
    }

    private native long n_create();

    private native void n_delete(long obj);

    private native void n_reset(long obj);

    private native void n_close(long obj);

    private native int n_checkFront(long obj, Bitmap bmp);

    private native int n_checkMouthOpen(long obj, Bitmap bmp);

    private native int n_checkTurnLeft(long obj, Bitmap bmp);

    private native int n_checkTurnRight(long obj, Bitmap bmp);

    private native int n_checkTurnUp(long obj, Bitmap bmp);

    private native int n_checkTurnDown(long obj, Bitmap bmp);

    private native int n_checkEyeBlink(long obj, Bitmap bmp);

    private native boolean n_getFaceImage(long obj, Bitmap bmp);

    private native String n_getFaceCode(long obj);



}
