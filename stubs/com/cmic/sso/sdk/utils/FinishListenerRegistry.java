// Stand-in for the carrier quick-login SDK's FinishListenerRegistry (com.cmic.sso, not served): the
// open auth pages' close hooks.
package com.cmic.sso.sdk.utils;

import java.util.ArrayList;
import java.util.List;

public class FinishListenerRegistry {
    private static final FinishListenerRegistry INSTANCE = new FinishListenerRegistry();
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onFinish();
    }

    public static FinishListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    /** Tells each registered page to close, once: the registry is emptied first. */
    public void finishAll() {
        List<Listener> toFinish;
        synchronized (this) {
            toFinish = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener listener : toFinish) {
            listener.onFinish();
        }
    }
}
