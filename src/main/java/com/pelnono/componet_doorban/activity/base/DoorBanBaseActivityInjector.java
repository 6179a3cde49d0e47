package com.pelnono.componet_doorban.activity.base;

/** Hilt's injector interface for BaseHouseNumActivity, implemented by the activity or fragment component. */
public interface DoorBanBaseActivityInjector {
    void injectBaseHouseNumActivity(BaseHouseNumActivity instance);
}
