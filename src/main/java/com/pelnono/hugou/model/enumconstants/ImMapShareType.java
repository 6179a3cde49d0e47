package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地图位置共享的消息类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImMapShareType {
    //位置共享_新增共享
    int IM_MAP_SHARE_ADD = 1;
    //位置共享_位置更新
    int IM_MAP_SHARE_UP = 2;
    //位置共享_停止共享
    int IM_MAP_SHARE_OUT = 3;
    //位置共享_关闭共享
    int IM_MAP_SHARE_DISMISS = 4;
}
