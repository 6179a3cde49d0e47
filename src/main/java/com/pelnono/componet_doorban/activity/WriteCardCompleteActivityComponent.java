package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for WriteCardCompleteActivity, implemented by the activity or fragment component. */
public interface WriteCardCompleteActivityComponent {
    void injectWriteCardCompleteActivity(WriteCardCompleteActivity instance);
}
