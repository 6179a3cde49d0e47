package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for PropertyCommunityListFragment, implemented by the activity or fragment component. */
public interface PropertyCommunityListFragmentComponent {
    void injectPropertyCommunityListFragment(PropertyCommunityListFragment instance);
}
