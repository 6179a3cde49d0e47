/*
 * Kinds of tag placed on an image: text is 1 and audio is 2.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({YHImageTagType.TEXT, YHImageTagType.AUDIO})
@Retention(RetentionPolicy.SOURCE)
public @interface YHImageTagType {

    int TEXT = 1;
    int AUDIO = 2;

}
