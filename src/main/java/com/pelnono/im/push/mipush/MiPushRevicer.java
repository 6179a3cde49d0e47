/*
 * Handles Xiaomi push SDK callbacks. When a "register" command succeeds, it keeps the first
 * command argument as the registration id. Only onCommandResult posts that id to the default
 * EventBus, as a GetPushTokenEvent tagged 3. Tapping a notification opens the main screen.
 */
package com.pelnono.im.push.mipush;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.pelnono.base.RouteNavigator;
import com.pelnono.im.model.GetPushTokenEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiPushRevicer extends PushMessageReceiver {
    private String mRegId;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first argument, or null when the list is null or empty.
        String cmdArg1 = ((arguments != null && !arguments.isEmpty()) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // The code treats only a zero result code as success. Any other code leaves mRegId
            // unchanged and posts nothing.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                GetPushTokenEvent event = new GetPushTokenEvent(3, mRegId);
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The message content is ignored, so every tapped notification leads to the same screen.
        RouteNavigator.INSTANCE.openMain();
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && !arguments.isEmpty()) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                // This only updates the field. Unlike onCommandResult, it sends no event.
                mRegId = cmdArg1;
            }
        }
    }

}
