/*
 * Face detection check steps, numbered 0 to 5: frontal face, turning left, right, up and down, and
 * eye blink.
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FaceDetectType {
    int CHECK_FRONT = 0;//正脸
    int CHECK_TURN_LEFT = 1;//左摇头
    int CHECK_TURN_RIGHT = 2;//右摇头
    int CHECK_TURN_UP = 3;//抬头
    int CHECK_TURN_DOWN = 4;//低头
    int CHECK_EYE_BLINK = 5;//眨眼
}
