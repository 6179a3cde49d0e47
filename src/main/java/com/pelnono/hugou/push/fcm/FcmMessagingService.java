/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens
 * MainNewActivity when tapped. onMessageReceived picks title and body from the notification
 * payload or the data map, and showNotification builds and posts the notification; the remaining
 * callbacks only defer to the superclass.
 */
package com.pelnono.hugou.push.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.activity.MainNewActivity;

/**
 * 处理FCM推送消息，并以通知的形式展示
 */
public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * 收到消息时调用，优先使用通知内容，否则使用数据中的title和body
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // The notification payload wins only when it carries a body; otherwise the data map is
        // read, and a missing title or body key yields null.
        if (null != message.getNotification() && null != message.getNotification().getBody()) {
            showNotification(getApplicationContext(), message.getNotification().getTitle(), message.getNotification().getBody());
        } else {
            showNotification(getApplicationContext(), message.getData().get("title"), message.getData().get("body"));
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String value) {
        super.onMessageSent(value);
    }

    /**
     * 发送消息出错时调用
     */
    @Override
    public void onSendError(String val, Exception exception) {
        super.onSendError(val, exception);
    }

    private void showNotification(Context context, String title, String body) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MainNewActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent,
        // updating its extras from the new intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The title argument is used only as ticker text; the shown title is always the push_title
        // string resource, and the channel id is the literal -1.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "-1")
                .setTicker(title)
                .setSmallIcon(R.mipmap.hugou_logo)
                .setContentTitle(context.getResources().getString(R.string.push_title))
                .setAutoCancel(true)
                .setContentText(body)
                .setWhen(System.currentTimeMillis())
                .setVibrate(new long[]{500, 500, 500, 500, 500})
                .setLights(android.graphics.Color.BLUE, 1, 1);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        mBuilder.setContentIntent(pendingIntent);
        // getSystemService may return null, in which case nothing is posted; id 0 means each new
        // notification replaces the one still shown.
        if (notificationManager != null) {
            notificationManager.notify(0, mBuilder.build());
        }
    }
}
