package com.pelnono.hugou.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelnono.hugou.utils.AppContextHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered screens of each change of network: each of their methods marked
 * {@link NetWork} that takes a {@link NetType} is called when the new network is of its type (or
 * it asked for AUTO, or the network went away).
 */
public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private final List<Object> observers = new ArrayList<>();
    private BroadcastReceiver receiver;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerObserver(Object observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    post(currentType(context));
                }
            };
            AppContextHolder.getInstance().getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void unRegisterObserver(Object observer) {
        observers.remove(observer);
    }

    /** Drops every observer and stops watching the network. */
    public synchronized void unRegisterAllObserver() {
        observers.clear();
        if (receiver != null) {
            AppContextHolder.getInstance().getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private synchronized void post(NetType type) {
        for (Object observer : new ArrayList<>(observers)) {
            for (Method method : observer.getClass().getMethods()) {
                NetWork mark = method.getAnnotation(NetWork.class);
                if (mark == null || method.getParameterTypes().length != 1 || method.getParameterTypes()[0] != NetType.class) {
                    continue;
                }
                if (mark.netType() == NetType.AUTO || mark.netType() == type || type == NetType.NONE) {
                    try {
                        method.invoke(observer, type);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static NetType currentType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        String extra = info.getExtraInfo();
        return extra != null && extra.toLowerCase().contains("cmwap") ? NetType.CMWAP : NetType.CMNET;
    }
}
