package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.SystemVariableAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class SystemVariableListActivityInjector {
    public static void injectSystemVariableAdapter(SystemVariableListActivity instance, SystemVariableAdapter value) {
        instance.setSystemVariableAdapter(value);
    }
}
