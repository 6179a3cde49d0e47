/*
 * Holds one tracked target: its id, box position and size, an update age and a confirmation flag.
 */
package com.pelnono.hugou.ndk.gait;

public class TrackResult {
    public int userId;
    public float x, y, width, height;
    public int timeSinceUpdate;
    public boolean isConfirmed;
}
