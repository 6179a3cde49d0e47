/*
 * Passes every broadcast it receives straight to the TimeChangeManager singleton's onTimeChanged,
 * without checking the intent's action.
 */
package com.pelnono.hugou.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnono.hugou.utils.TimeChangeManager;

/**
 * 系统时间改变广播接收.
 */
public class TimeChangedReceiver extends BroadcastReceiver {
    String tag = "TimeChangedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        TimeChangeManager.getInstance().onTimeChanged();
    }
}
