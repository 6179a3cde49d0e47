/*
 * Groups holder classes for a screenshot event, a kick-out event that carries a message, and two
 * empty markers for a user change and a token update.
 */
package com.pelnono.hugou.base;

import android.app.Activity;

public class EventBusManagerBase {

    /**
     * 屏幕截屏后发起的事件
     */
    public static final class ScreenShotEvent {
        public boolean canScreenShot = false;   //是不是可以截屏
        public Activity activity;   //截屏的activity
    }

    /**
     * 由于token超时导致的一些事件
     */
    public static final class KickOutEvent {
        public String showMsg;//提示信息
    }

    public static final class ChangeUser {
    }

    public static final class UpdateToken {
    }
}
