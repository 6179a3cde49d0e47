/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is shown as a notification.
 * Each new token is posted on the default EventBus as a GetPushTokenEvent and also logged.
 * sendNotification builds the notification with a tap intent that opens the class of the current
 * top activity.
 */
package com.pelnono.im.push.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelnono.base.common.AppManager;
import com.pelnono.im.R;
import com.pelnono.im.model.GetPushTokenEvent;

import org.greenrobot.eventbus.EventBus;

import com.yh.app_core.log.Logger;

/**
 * 接收firebase推送消息并显示通知，新token通过事件总线发出
 */
public class FcmMessagingService extends FirebaseMessagingService {

    private void sendNotification(Context context,String title,String body){

         // May be null; the final notify is then skipped.
         NotificationManager notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

         // Uses the class of the activity AppManager reports on top, so that activity must be
         // non-null when a message arrives.
         Intent intent=new Intent(this, AppManager.Companion.getInstance().getTopActivity().getClass());
         // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new intent
         // replaces the earlier one.
         PendingIntent pendingIntent=PendingIntent.getActivity(getApplicationContext(),0,intent, PendingIntent.FLAG_UPDATE_CURRENT);

         // The title argument goes to both the ticker and the visible title.
         // On Android 8 and later the notification is posted to channel id "-1".
         NotificationCompat.Builder builder=new NotificationCompat.Builder(getApplicationContext(),"-1")
                                                                    .setTicker(title)
                                                                    .setSmallIcon(R.mipmap.hugou_logo)
                                                                    .setContentTitle(title)
                                                                    .setAutoCancel(true)
                                                                    .setContentText(body)
                                                                    .setWhen(System.currentTimeMillis())
                                                                    .setVibrate(new long[]{500,500,500,500,500})
                                                                    .setLights(Color.BLUE,1,1);
        // DEFAULT_VIBRATE applies the default vibration in place of the pattern set above, and
        // DEFAULT_SOUND adds the default sound.
        builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
        builder.setContentIntent(pendingIntent);
        if (notificationManager != null) {
            // Fixed id 0, so each message replaces the notification shown before it.
            notificationManager.notify(0, builder.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The notification payload is used only when its body is present. Otherwise title and body
        // come from the data map keys "title" and "body", and either may be null.
        if(remoteMessage.getNotification()!=null&&remoteMessage.getNotification().getBody()!=null)
        {
            sendNotification(getApplicationContext(), remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }else{
            sendNotification(getApplicationContext(), remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
        }

    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // Subscribers receive the number 2 together with the new token.
        GetPushTokenEvent dataEvent = new GetPushTokenEvent(2, s);
        EventBus.getDefault().post(dataEvent);
        Logger.log(s);
    }
}
