package com.pelnono.hugou.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.ImSends;

/**
 * How the older version tells the user of a new message: the ringtone, a short vibration, a
 * system notification naming the sender, and waking the screen while the app is in the
 * background.
 */
public class AlertManager {
    private static final String CHANNEL = "hugou_msg";
    private static final long VIBRATE_MS = 300;
    private static final AlertManager INSTANCE = new AlertManager();

    private Ringtone ringtone;
    private long lastAlertTime;

    public static AlertManager getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    /** The default notification sound. */
    public synchronized Ringtone getRingtone() {
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(context(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        return ringtone;
    }

    /** Stops the ringtone if it is sounding and lets it go; the next alert loads it again. */
    public synchronized void release() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    /** Takes away the message notifications shown so far. */
    public void dismiss() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    /** Notes that the user was alerted now. */
    public void recordAlertTime() {
        lastAlertTime = System.currentTimeMillis();
    }

    /** Whether the phone is in a call, when sound and vibration would disturb it. */
    public boolean isInCall() {
        AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        int mode = audio == null ? AudioManager.MODE_NORMAL : audio.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    /** Wakes the screen for a moment, for a message that came while the app was in the background. */
    public void onBackgroundAlert() {
        PowerManager power = (PowerManager) context().getSystemService(Context.POWER_SERVICE);
        if (power != null && !power.isInteractive()) {
            PowerManager.WakeLock lock = power.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "hugou:msg");
            lock.acquire(3000);
        }
    }

    /** A system notification of the message, titled with its sender, one per chat type. */
    public void showNotification(ImSends imSends, int type) {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || imSends == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context().getString(R.string.push_title), NotificationManager.IMPORTANCE_HIGH));
        }
        String title = imSends.getFrom() != null && imSends.getFrom().getName() != null
                ? imSends.getFrom().getName() : context().getString(R.string.push_title);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context(), CHANNEL) : new Notification.Builder(context());
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(imSends.getMessage())
                .setAutoCancel(true);
        manager.notify(type, builder.build());
    }
}
