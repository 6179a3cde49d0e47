package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 添加好友的方式
 * 支持手机号搜索/绿谷ID搜索、二维码搜索、从群成员添加、从消息窗口添加
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AddWayType {
    /**
     * Codes run from 1 to 8 without gaps. TRENDS_WAY comes after OTHER_WAY, so new ways go after
     * 8.
     */
    int MOBILE_WAY = 1;//手机号搜索
    int HGID_WAY = 2;//绿谷ID搜索
    int QRCODE_WAY = 3;//二维码搜索
    int CARD_WAY = 4;//从名片添加
    int MSG_WINDOW_WAY = 5;//从消息窗口添加
    int GROUP_WAY = 6;//从群添加
    int OTHER_WAY = 7;//其他
    int TRENDS_WAY = 8;//动态
}
