package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for VisitorRegisterListActivity, implemented by the activity or fragment component. */
public interface VisitorRegisterListActivityComponent {
    void injectVisitorRegisterListActivity(VisitorRegisterListActivity instance);
}
