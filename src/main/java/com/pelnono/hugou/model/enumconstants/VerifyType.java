/*
 * Verification channels; mobile, code 0, is the only value in the @IntDef set.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VerifyType.MOBILE })
@Retention(RetentionPolicy.SOURCE)
public @interface VerifyType {
    int MOBILE = 0;
}
