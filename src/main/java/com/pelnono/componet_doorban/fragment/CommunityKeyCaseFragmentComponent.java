package com.pelnono.componet_doorban.fragment;

/** Hilt's injector interface for CommunityKeyCaseFragment, implemented by the activity or fragment component. */
public interface CommunityKeyCaseFragmentComponent {
    void injectCommunityKeyCaseFragment(CommunityKeyCaseFragment instance);
}
