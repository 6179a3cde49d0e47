package com.pelnono.hugou.ndk.face;

/**
 * face detection result
 */
public class FaceLocation {
    public long faceid;
    /**
     * Box edges as filled in by the native detector.
     */
    public int left, top, right, bottom;

}
