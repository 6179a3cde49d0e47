package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for SystemVariableListActivity, implemented by the activity or fragment component. */
public interface SystemVariableListActivityComponent {
    void injectSystemVariableListActivity(SystemVariableListActivity instance);
}
