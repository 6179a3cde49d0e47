package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for CheckInPointManagerActivity, implemented by the activity or fragment component. */
public interface CheckInPointManagerComponent {
    void injectCheckInPointManagerActivity(CheckInPointManagerActivity instance);
}
