/*
 * Tool layout choices for contacts, enterprises and project favorites; the codes start at 2, so 0
 * and 1 are not valid values.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ToolLayoutType.CONTACT, ToolLayoutType.ENTERPRISE, ToolLayoutType.FAVORITES })
@Retention(RetentionPolicy.SOURCE)
public @interface ToolLayoutType {
    int CONTACT = 2;//联系人
    int ENTERPRISE = 3;//企业
    int FAVORITES = 4;//项目收藏
}
