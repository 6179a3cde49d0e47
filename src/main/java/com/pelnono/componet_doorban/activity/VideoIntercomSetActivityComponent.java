package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for VideoIntercomSetActivity, implemented by the activity or fragment component. */
public interface VideoIntercomSetActivityComponent {
    void injectVideoIntercomSetActivity(VideoIntercomSetActivity instance);
}
