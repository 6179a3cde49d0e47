package com.pelnono.thirdlib.tablayout.listener;

import androidx.annotation.DrawableRes;

/** One tab of a {@link com.pelnono.thirdlib.tablayout.CommonTabLayout}: its title and icons. */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
