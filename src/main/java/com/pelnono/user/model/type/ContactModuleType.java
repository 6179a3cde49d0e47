package com.pelnono.user.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 联系人模块
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ContactModuleType {

    /*
     * 联系人列表类型
     */
    int CONTACTS_MODULE_TYPE = 0;
    /**
     * 通讯录列表类型
     */
    int ADDRESS_LIST_MODULE_TYPE = 1;
    /**
     * 创建群组类型
     */
    int GROUP_MODULE_TYPE = 2;

    /**
     * 陌生人类型
     */
    int STRANGER_MODULE_TYPE = 3;
}
