/*
 * Integer codes for contact subcategories, checked only in source because retention is SOURCE.
 */
package com.pelnono.basemoments.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：ContactSubType
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ContactSubType {

    int SUBCRIPTION = 1;//已订阅
    int FANS = 2;//粉丝
    int PARTICIPANTS = 3;//参与者
    int IMCONTACTS = 4;//im联系人


}
