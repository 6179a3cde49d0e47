/*
 * Lists push channel codes, one for each phone ROM plus one for a third-party push service. With
 * SOURCE retention the annotation only drives lint checks on annotated ints.
 */
package com.pelnono.im.model.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PushRomType.ROM_TYPE_HUAWEI,PushRomType.ROM_TYPE_MIUI,PushRomType.ROM_TYPE_OPPO,PushRomType.ROM_TYPE_VIVO,
        PushRomType.ROM_TYPE_JPUSH})
@Retention(RetentionPolicy.SOURCE)
/**
 * rom类型
 */
public @interface PushRomType {
     int ROM_TYPE_HUAWEI=2;                     //华为
     int ROM_TYPE_MIUI=3;                       //小米
     int ROM_TYPE_OPPO=4;                       //oppo
     int ROM_TYPE_VIVO=5;                       //vivo
     // This code is absent from the @IntDef list above, so annotated ints holding it draw a lint
     // warning.
     int ROM_TYPE_SAMSUNG=6;                    //三星
     int ROM_TYPE_JPUSH=11;                      //极光推送
}
