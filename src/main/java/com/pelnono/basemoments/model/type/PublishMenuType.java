/*
 * Source-retained integer codes for publish menu entries; LABEL is -1 and the others run from 1 to
 * 5, skipping zero.
 */
package com.pelnono.basemoments.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：PublishMenuType
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PublishMenuType {
    int LABEL = -1;
    int TITLE = 1;
    int TEXT = 2;
    int CAMERA = 3;
    int ABLUM = 4;
    int POSITION = 5;


}
