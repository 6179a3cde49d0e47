/*
 * Source-retained integer codes for the action states of a moment; the values skip 1, so they are
 * not consecutive.
 */
package com.pelnono.basemoments.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：MomentsActionType
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MomentsActionType {

    int NORMAL = 0;
    int DEL = 2;
    int EDIT = 3;
    int PUBLISHING = 4;
    int CANCELEDIT = 5;
    int DARFT = 6;
    int PUBLISHED = 7;


}
