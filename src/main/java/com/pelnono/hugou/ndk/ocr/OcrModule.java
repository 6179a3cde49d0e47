/*
 * Runs native text recognition on a bitmap and returns its results directly; no Java code here
 * throws the declared Exception.
 */
package com.pelnono.hugou.ndk.ocr;

import android.graphics.Bitmap;

@SuppressWarnings({"WeakerAccess", "unused"})
public class OcrModule {


    public static OcrResultModel[] ocr(Bitmap bmp) throws Exception {
        return n_recognize(bmp);
    }

    private static native OcrResultModel[] n_recognize(Bitmap bmp);

}
