/*
 * Groups four int constants, 0 through 3, under a source-retained annotation that compiled classes
 * do not keep.
 */
package com.pelnono.imbase.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImSystemLinkType {
    int FRIEND_INFO = 0;//好友更新
    int FRIEND_ADD = 1;//添加好友
    int GROUP_NOTICE = 2;
    int IM_SYSTEM_TYPE_ENTERPRISE_WELCOME = 3;
}
