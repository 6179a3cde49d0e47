/*
 * Wraps native image routines for similarity scoring and for adjusting one bitmap into another,
 * and decodes an image file into a Bitmap.
 */
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageApi {
    protected static final String TAG = "PELNONO";

    public static native double getSimilarityImage(Bitmap bitmap1, Bitmap bitmap2);

    private static native void n_ImageDynamicAdjust(Bitmap src, Bitmap dst);
    public static Bitmap ImageDynamicAdjust(Bitmap src, int x, int y) {
        // dst is a new x by y ARGB_8888 bitmap that the native call fills from src, so x and y
        // must be positive.
        Bitmap dst = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        n_ImageDynamicAdjust(src, dst);
        return dst;
    }
    public static void ImageDynamicAdjust(Bitmap src, Bitmap dst) {
        AuditModule.AuditVideo("/sdcard/com.pelnono.hugou/S01E01.mp4", "lkjljsd");
        n_ImageDynamicAdjust(src, dst);
    }

    public static Bitmap getImageFromFile(String path) {
        FileInputStream fs = null;
        Bitmap bitmap = null;
        // Returns null if the file cannot be opened or decoded; the IOException is printed, not
        // thrown.
        try {
            fs = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(fs);
            fs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }



}
