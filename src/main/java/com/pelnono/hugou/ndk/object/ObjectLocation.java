/*
 * Holds one detected object's box, center, class id and confidence.
 */
package com.pelnono.hugou.ndk.object;

/**
 * object detection result
 */
public class ObjectLocation {
    public int left, top, right, bottom;
    public int center_x, center_y;
    public int classify_id;
    public float confidence;
}
