/*
 * Kinds of data to sync, numbered 0 to 3: account, enterprise, real permission data and contacts,
 * held as a lint-checked @IntDef rather than an enum.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SyncDataType.SYNC_DATA_ACCOUNT ,
 SyncDataType.SYNC_DATA_PERSONAL,
 SyncDataType.SYNC_DATA_JURISDICTION,
 SyncDataType.SYNC_DATA_CONTACT
})
@Retention(RetentionPolicy.SOURCE)
public @interface SyncDataType {
    int SYNC_DATA_ACCOUNT  = 0;//同步账号数据
    int SYNC_DATA_PERSONAL = 1;//同步企业数据
    int SYNC_DATA_JURISDICTION = 2;//同步权限真实数据
    int SYNC_DATA_CONTACT = 3;//同步联系人数据


}
