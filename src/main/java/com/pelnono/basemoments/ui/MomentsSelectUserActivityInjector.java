package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.ContactsSelectAdapter;

/** Sets the members that Hilt injects into MomentsSelectUserActivity. */
public final class MomentsSelectUserActivityInjector {
    public static void injectContactsSelectAdapter(MomentsSelectUserActivity instance, ContactsSelectAdapter value) {
        instance.setAdapter(value);
    }
}
