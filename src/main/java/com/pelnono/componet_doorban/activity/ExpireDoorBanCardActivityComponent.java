package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ExpireDoorBanCardActivity, implemented by the activity or fragment component. */
public interface ExpireDoorBanCardActivityComponent {
    void injectExpireDoorBanCardActivity(ExpireDoorBanCardActivity instance);
}
