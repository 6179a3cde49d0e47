/*
 * Int constants numbered 1 to 7 for liveness prompts (blink, turn left, right, up, down) and
 * results (success, error). SOURCE retention keeps the annotation out of class files, so it serves
 * only at compile time.
 */
package com.pelnono.audit.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LivenessType {

    /**
     * 眨眨眼
     */
    int LIVENESS_EYE = 1;
    /**
     * 成功
     */
    int LIVENESS_SUCCESS = 2;
    /**
     * 异常
     */
    int LIVENESS_ERROR = 3;
    /**
     * 向左
     */
    int LIVENESS_LEFT = 4;

    /**
     * 向右
     */
    int LIVENESS_RIGHT = 5;

    /**
     * 向上
     */
    int LIVENESS_UP = 6;

    /**
     * 向下
     */
    int LIVENESS_DOWN = 7;
}
