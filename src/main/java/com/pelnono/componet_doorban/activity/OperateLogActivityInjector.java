package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.OperateLogAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class OperateLogActivityInjector {
    public static void injectOperateLogAdapter(OperateLogActivity instance, OperateLogAdapter value) {
        instance.setOperateLogAdapter(value);
    }
}
