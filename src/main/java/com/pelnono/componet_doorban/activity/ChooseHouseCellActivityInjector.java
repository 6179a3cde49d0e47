package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ChooseHouseCellAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ChooseHouseCellActivityInjector {
    public static void injectChooseHouseCellAdapter(ChooseHouseCellActivity instance, ChooseHouseCellAdapter value) {
        instance.setChooseHouseCellAdapter(value);
    }
}
