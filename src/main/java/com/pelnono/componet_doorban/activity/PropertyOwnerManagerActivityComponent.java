package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for PropertyOwnerManagerActivity, implemented by the activity or fragment component. */
public interface PropertyOwnerManagerActivityComponent {
    void injectPropertyOwnerManagerActivity(PropertyOwnerManagerActivity instance);
}
