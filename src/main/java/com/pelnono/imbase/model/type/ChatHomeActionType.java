package com.pelnono.imbase.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept only in source, so at runtime these are plain ints and nothing checks them.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatHomeActionType {
    int UPDATEORADD = 1;//存在则更新 不存在则添加
    int REMOVEITEM = 2;//删除
    int UPDATEANDSORT = 3;//根据设置 选择更新或添加 同时排序
    int UPDATESINGLE = 4;//通知会话更新
}
