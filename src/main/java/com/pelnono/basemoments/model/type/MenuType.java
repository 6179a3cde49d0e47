/*
 * Source-retained integer codes for menu item kinds; HEAD and MENU take negative values, apart
 * from the codes 0 to 10 used by the rest.
 */
package com.pelnono.basemoments.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：MenuType
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MenuType {

    int HEAD = -4;
    int MENU = -3;
    int COMMENTS = 0;
    int TEXT = 1;
    int IMG = 2;
    int VIDEO = 3;
    int MAP = 7;
    int TITLE = 8;
    int LABEL = 9;
    int SESSION = 10;


}
