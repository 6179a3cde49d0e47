package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ChooseHouseNumAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ChooseHouseNumActivityInjector {
    public static void injectChooseHouseNumAdapter(ChooseHouseNumActivity instance, ChooseHouseNumAdapter value) {
        instance.setAdapter(value);
    }
}
