package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.VariableGroupAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class VariableGroupListActivityInjector {
    public static void injectVariableGroupAdapter(VariableGroupListActivity instance, VariableGroupAdapter value) {
        instance.setVariableGroupAdapter(value);
    }
}
