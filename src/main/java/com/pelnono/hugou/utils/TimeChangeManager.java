package com.pelnono.hugou.utils;

import com.pelnono.hugou.base.EventBusManagerSocket;

import org.greenrobot.eventbus.EventBus;

/**
 * Told when the device clock or its time zone changes: the chat lists show their times against
 * the clock, so they are told to draw their rows again.
 */
public class TimeChangeManager {
    private static final TimeChangeManager INSTANCE = new TimeChangeManager();

    public static TimeChangeManager getInstance() {
        return INSTANCE;
    }

    public void onTimeChanged() {
        EventBus.getDefault().post(new EventBusManagerSocket.MsgLogUpdateEvent());
    }
}
