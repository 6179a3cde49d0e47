/*
 * Declares the result codes for content auditing and forwards image and video audits to native
 * code, returning its int unchanged.
 */
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;

/**
 * 视频或图片自动审核模块
 */
public class AuditModule {
    /**
     * CONTENT_INVALID_LABEL and CONTENT_INVALID both equal 0, so a 0 result matches either name.
     */
    public static final int CONTENT_INVALID_LABEL = 0;
    public static final int CONTENT_INVALID = 0;
    public static final int CONTENT_NOMAL = 1;
    public static final int CONTENT_DOUBTFUL = 2;
    public static final int CONTENT_ILLEGAL = 3;


    public static final int CONTENT_NO_AUDIT = -1;//不需要审核
    public static final int CONTENT_IMAGE_NSFW = 10000;//色情图片
    public static final int CONTENT_VIDEO_NSFW = 20000;//色情视频

    /**
     * Bitmap 图片
     * @return 不合法标签，参照  CONTENT_ 系列错误标签
     */
    public static int AuditImage(Bitmap bitmap) {
        return n_AuditImage(bitmap);
    }

    /**
     * filepath 绝对路径，file_useless : 无用，但不能没有。。
     * @return 不合法标签，参照  CONTENT_ 系列错误标签
     */
    public static int AuditVideo(String filepath, String file_useless) {
        return n_AuditVideo(filepath,file_useless);
    }

    /**
     * Native methods; calling one before a library that registers it is loaded throws
     * UnsatisfiedLinkError.
     */
    private static native int n_AuditImage (Bitmap bitmap);
    private static native int n_AuditVideo(String filepath, String file2);


}
