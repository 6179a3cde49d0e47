/*
 * Codes naming the push channel for a device ROM: HUAWEI, MIUI, OPPO, VIVO and SAMSUNG take 2 to
 * 6, JPUSH takes 11 and FCM takes 21, and lint checks them through @IntDef.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Rom信息定义
 */
@IntDef({PushRomType.ROM_TYPE_HUAWEI, PushRomType.ROM_TYPE_MIUI, PushRomType.ROM_TYPE_OPPO,PushRomType.ROM_TYPE_VIVO,PushRomType.ROM_TYPE_SAMSUNG,PushRomType.ROM_TYPE_JPUSH,PushRomType.ROM_TYPE_FCM})
@Retention(RetentionPolicy.SOURCE)
public @interface PushRomType {

    int ROM_TYPE_HUAWEI = 2;
    int ROM_TYPE_MIUI = 3;
    int ROM_TYPE_OPPO = 4;
    int ROM_TYPE_VIVO = 5;
    int ROM_TYPE_SAMSUNG = 6;
    int ROM_TYPE_JPUSH = 11;
    int ROM_TYPE_FCM = 21;
}
