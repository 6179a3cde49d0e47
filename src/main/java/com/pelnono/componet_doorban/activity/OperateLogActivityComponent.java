package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for OperateLogActivity, implemented by the activity or fragment component. */
public interface OperateLogActivityComponent {
    void injectOperateLogActivity(OperateLogActivity instance);
}
