package com.pelnono.componet_doorban.activity.base;

import com.pelnono.componet_doorban.adapter.HouseNumAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class BaseHouseNumActivityInjector {
    public static void injectHouseNumAdapter(BaseHouseNumActivity instance, HouseNumAdapter value) {
        instance.setHouseNumAdapter(value);
    }
}
