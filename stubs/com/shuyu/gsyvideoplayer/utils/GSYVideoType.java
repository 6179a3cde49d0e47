// Stand-in for GSYVideoPlayer's GSYVideoType: the hardware-decoding switch, the picture's scaling type and the render view type.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int TEXTURE = 0;
    private static boolean mediaCodec;
    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void enableMediaCodec() {
        mediaCodec = true;
    }

    public static boolean isMediaCodec() {
        return mediaCodec;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getRenderType() {
        return TEXTURE;
    }
}
