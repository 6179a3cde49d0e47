/*
 * Account states: 1 is normal, 2 is waiting for cancellation, and -99 is cancelled, kept apart
 * from the small positive codes.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({UserStatusType.USER_STATUS_TYPE_NORMAL, UserStatusType.USER_STATUS_TYPE_WAIRT_CANCEL, UserStatusType.USER_STATUS_TYPE_CANCEL })
@Retention(RetentionPolicy.SOURCE)
public @interface UserStatusType {
    int USER_STATUS_TYPE_NORMAL =1;
    int USER_STATUS_TYPE_WAIRT_CANCEL =2;
    int USER_STATUS_TYPE_CANCEL =-99;
}
