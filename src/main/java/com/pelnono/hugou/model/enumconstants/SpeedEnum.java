/*
 * Playback speed factors; each step halves the one before it, from 4 down to 0.25, with STANDARD
 * at 1.
 */
package com.pelnono.hugou.model.enumconstants;

public enum SpeedEnum {
    VERY_FAST(4f), FAST(2f), STANDARD(1f), SLOW(0.5f), VERY_SLOW(0.25f);

    private float speed;

    SpeedEnum(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
