package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for MemberManageActivity, implemented by the activity or fragment component. */
public interface MemberManageActivityComponent {
    void injectMemberManageActivity(MemberManageActivity instance);
}
