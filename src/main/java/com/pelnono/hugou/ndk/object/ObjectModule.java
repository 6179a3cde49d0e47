/*
 * Passes a bitmap to native object detection and returns its ObjectLocation array unchanged.
 */
package com.pelnono.hugou.ndk.object;

import android.graphics.Bitmap;

@SuppressWarnings("unused")
public class ObjectModule {


    public static ObjectLocation[] detectFace(Bitmap bmp) {
        return n_detect(bmp);
    }


    private static native ObjectLocation[] n_detect(Bitmap bmp);


}
