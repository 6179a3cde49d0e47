package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for CommunityAccessManagerActivity, implemented by the activity or fragment component. */
public interface CommunityAccessManagerActivityComponent {
    void injectCommunityAccessManagerActivity(CommunityAccessManagerActivity instance);
}
