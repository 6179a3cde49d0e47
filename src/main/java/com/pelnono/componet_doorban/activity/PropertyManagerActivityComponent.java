package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for PropertyManagerActivity, implemented by the activity or fragment component. */
public interface PropertyManagerActivityComponent {
    void injectPropertyManagerActivity(PropertyManagerActivity instance);
}
