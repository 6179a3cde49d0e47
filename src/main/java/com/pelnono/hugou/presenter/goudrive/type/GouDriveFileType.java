/*
 * Source-only annotation holding the integer codes 0 to 3 for drive file kinds.
 */
package com.pelnono.hugou.presenter.goudrive.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GouDriveFileType {
    int SYSTEM = 0;//系统
    int PERSONAL = 1;//个人

    int ORGANIZATION = 2;//组织

    int LINK= 3;//链接
}
