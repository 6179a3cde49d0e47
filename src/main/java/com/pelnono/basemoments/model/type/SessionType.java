/*
 * Source-retained integer codes that tell online sessions (0) from offline sessions (1).
 */
package com.pelnono.basemoments.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：SessionType
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SessionType {

    int YHMomentsSessionTypeOnline = 0;
    int YHMomentsSessionTypeOffline = 1;


}
