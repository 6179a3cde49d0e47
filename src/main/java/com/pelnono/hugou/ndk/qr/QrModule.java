/*
 * Static front end to native QR detection. detectBitmap and detectNV21 return the native QrCode
 * array as is, and release calls the native idle-release routine.
 */
package com.pelnono.hugou.ndk.qr;

import android.graphics.Bitmap;

public class QrModule
{
    public static void  release() { n_releaseIdle(); }
    public static QrCode[] detectBitmap(Bitmap bitmap)
    {
        return n_detectBitmap(bitmap);
    }
    public static QrCode[] detectNV21(byte[]data, int w, int h)
    {
        return n_detectNV21(data, w, h);
    }

    static private native void n_releaseIdle();
    static private native QrCode[] n_detectBitmap(Bitmap bitmap);
    static private native QrCode[] n_detectNV21(byte[]data, int w, int h);
}
