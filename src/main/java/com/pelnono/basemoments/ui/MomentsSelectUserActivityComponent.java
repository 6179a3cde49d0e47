package com.pelnono.basemoments.ui;

/** Hilt's injector interface for MomentsSelectUserActivity, implemented by the activity component. */
public interface MomentsSelectUserActivityComponent {
    void injectMomentsSelectUserActivity(MomentsSelectUserActivity instance);
}
