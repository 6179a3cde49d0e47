package com.pelnono.hugou.utils;

import android.os.CountDownTimer;
import android.os.SystemClock;

import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

import java.util.HashMap;
import java.util.Map;

/**
 * The countdowns of read fire (burn after reading) messages: a message read once has ten seconds
 * left; the time it ends is recorded by message id, so a row bound again resumes it instead of
 * starting over, and when it ends its listener is told.
 */
public class FireMsgManager {

    /** Seconds a fire message stays once it is read. */
    private static final long FIRE_SECONDS = 10;

    private static final FireMsgManager INSTANCE = new FireMsgManager();

    /** When each recorded message's countdown ends, on the clock its timer runs on (milliseconds since boot). */
    private final Map<Long, Long> records = new HashMap<>();
    private final Map<Long, CountDownTimer> countdowns = new HashMap<>();

    public interface FireCountdownListener {
        /** The seconds left. */
        void onTick(long millisUntilFinished);

        void onFinish(ChatMsgTable chatMsgTable);
    }

    public static FireMsgManager getInstance() {
        return INSTANCE;
    }

    /**
     * Counts the message down from its recorded end, or from ten seconds when it has none, and
     * tells the listener each second and at the end, when its record is dropped. A message already
     * counting down tells the new listener from then on.
     */
    public synchronized void startCountdown(ChatMsgTable msg, FireCountdownListener listener) {
        long id = msg.getId();
        CountDownTimer running = countdowns.remove(id);
        if (running != null) running.cancel();
        Long end = records.get(id);
        if (end == null) {
            end = SystemClock.elapsedRealtime() + FIRE_SECONDS * 1000;
            records.put(id, end);
        }
        CountDownTimer timer = new CountDownTimer(Math.max(0, end - SystemClock.elapsedRealtime()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                synchronized (FireMsgManager.this) {
                    countdowns.remove(id);
                    records.remove(id);
                }
                listener.onFinish(msg);
            }
        };
        countdowns.put(id, timer);
        timer.start();
    }

    /** How many fire messages are counting down. */
    public synchronized int getCountdownCount() {
        return countdowns.size();
    }

    /** The running countdown of the message, or null. */
    public synchronized CountDownTimer getCountdown(long msgId) {
        return countdowns.get(msgId);
    }

    /** When the message's countdown ends, or null when it has not started. */
    public synchronized Long findRecord(long msgId) {
        return records.get(msgId);
    }

    /** The whole seconds the message has left; 0 once its time is up or when it has no record. */
    public synchronized long getRemainSeconds(long msgId) {
        Long end = records.get(msgId);
        return end == null ? 0 : Math.max(0, (end - SystemClock.elapsedRealtime() + 999) / 1000);
    }

    /** How many messages have a recorded end. */
    public synchronized int getCount() {
        return records.size();
    }

    /** The recorded ends by message id. */
    public synchronized Map<Long, Long> getData() {
        return new HashMap<>(records);
    }
}
