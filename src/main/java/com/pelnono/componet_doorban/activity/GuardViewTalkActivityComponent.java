package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for GuardViewTalkActivity, implemented by the activity or fragment component. */
public interface GuardViewTalkActivityComponent {
    void injectGuardViewTalkActivity(GuardViewTalkActivity instance);
}
