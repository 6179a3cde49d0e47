package com.pelnono.hugou.utils;

/**
 * Local ids for rows made on this device: increasing and unique within the process, from the
 * clock in microseconds.
 */
public class IdGenerator {
    private long last;

    private static class Holder {
        private static final IdGenerator instance = new IdGenerator();
    }

    public static IdGenerator getInstance() {
        return Holder.instance;
    }

    public synchronized long nextId() {
        last = Math.max(last + 1, System.currentTimeMillis() * 1000);
        return last;
    }
}
