package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.HouseNumAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class BatchCreateHouseNumActivityInjector {
    public static void injectHouseNumAdapter(BatchCreateHouseNumActivity instance, HouseNumAdapter value) {
        instance.setHouseNumAdapter(value);
    }
}
