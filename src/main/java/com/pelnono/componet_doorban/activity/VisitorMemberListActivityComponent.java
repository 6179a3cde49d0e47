package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for VisitorMemberListActivity, implemented by the activity or fragment component. */
public interface VisitorMemberListActivityComponent {
    void injectVisitorMemberListActivity(VisitorMemberListActivity instance);
}
