/*
 * Turns system phone-state broadcasts into call-state callbacks, and tells the rest of the app
 * when an incoming call starts ringing. Each PHONE_STATE broadcast registers the instance's
 * listener with TelephonyManager for call-state changes. The listener strips separators from the
 * number, logs it for idle, ringing and off-hook states, and only on ringing posts a
 * PhoneStateEvent on the default EventBus.
 */
package com.pelnono.hugou.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.yh.app_core.log.LogUtils;
import com.pelnono.hugou.base.EventBusManager;

import org.greenrobot.eventbus.EventBus;

public class CallReceiver extends BroadcastReceiver {
    //来电电话监听
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Dashes and spaces are removed before logging, so "138-1234 5678" is logged as
            // "13812345678".
            String incomingNumber1 = incomingNumber.replace("-", "").replace(" ", "");
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //电话空闲
                    LogUtils.debug(incomingNumber1);
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //来电响铃
                    LogUtils.debug(incomingNumber1);
                    // Only the ringing state is broadcast to the app; idle and off-hook are just
                    // logged.
                    EventBus.getDefault().post(new EventBusManager.PhoneStateEvent());
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //通话中
                    LogUtils.debug(incomingNumber1);
                    break;
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The listener is registered here rather than at construction, so call-state callbacks
            // only begin after a matching PHONE_STATE broadcast has arrived.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
