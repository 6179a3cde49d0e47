/*
 * Source-retained int codes for the contact screen's sections, 0 to 3: contacts, address list,
 * group chats and recent strangers.
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactModuleType {
    //联系人
    int CONTACTS_MODULE_TYPE = 0;
    //通讯录
    int ADDRESS_LIST_MODULE_TYPE = 1;
    //群聊
    int GROUP_MODULE_TYPE = 2;
    //最近陌生人
    int STRANGER_MODULE_TYPE = 3;
}
