/*
 * Source-retained integer codes 0 to 3, one for each plate type the constants name, consecutive
 * from zero.
 */
package com.pelnono.basemoments.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：PlateType
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PlateType {

    int YHMomentsTypeText = 0;
    int YHMomentsTypeGraphic = 1;
    int YHMomentsTypeSingle = 2;
    int YHMomentsTypeMore = 3;
}
