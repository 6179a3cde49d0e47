package com.pelnono.thirdlib.tablayout.listener;

/**
 * One tab of a tab layout: its title and the icons for the selected and unselected states.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
