package com.pelnono.thirdlib.tablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** FragmentChangeManager for the older version's (android.support) screens: one fragment per tab, only the current one shown. */
public class SupportFragmentChangeManager {
    private final FragmentManager mFragmentManager;
    private final int mContainerViewId;
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final HashSet<Fragment> mPendingOrAdded = new HashSet<>();

    public SupportFragmentChangeManager(FragmentManager fm, int containerViewId, List<Fragment> fragments) {
        mFragmentManager = fm;
        mContainerViewId = containerViewId;
        mFragments.addAll(fragments);
        setFragments(0);
    }

    /** Shows the fragment of this tab and hides the others, adding any not added yet. */
    public void setFragments(int index) {
        if (index < 0 || index >= mFragments.size()) return;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            // an add still pending (commits run later) counts too: a second add of the same fragment throws
            if (!fragment.isAdded() && mPendingOrAdded.add(fragment)) {
                ft.add(mContainerViewId, fragment);
            }
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
