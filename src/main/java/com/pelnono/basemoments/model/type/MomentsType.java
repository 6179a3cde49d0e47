/*
 * Source-retained integer codes for moment list scopes; JOINED (4) is declared out of numeric
 * order, so rely on values and not on position.
 */
package com.pelnono.basemoments.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：MomentsType
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MomentsType {

    int ALL = 1;
    int FRIENDS = 2;
    int MINE = 3;
    int OTHERPAGE = 5;
    int OTHERSUB = 6;
    int JOINED = 4;
    int OTHERFAN = 7;
}
