package com.pelnono.thirdlib.tablayout.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps one fragment per tab in a container: all are added once, and only the current one is
 * shown.
 */
public class FragmentChangeManager {
    private final FragmentManager mFragmentManager;
    private final int mContainerViewId;
    /** The tab fragments, in tab order. */
    public final ArrayList<Fragment> listKey = new ArrayList<>();
    private final HashSet<Fragment> mPendingOrAdded = new HashSet<>();
    private int mCurrentTab;
    private int mLastTab;

    public FragmentChangeManager(FragmentManager fm, int containerViewId, List<Fragment> fragments) {
        mFragmentManager = fm;
        mContainerViewId = containerViewId;
        listKey.addAll(fragments);
        setFragments(0);
    }

    /** Shows the fragment of this tab and hides the others, adding any not added yet. */
    public void setFragments(int index) {
        if (index < 0 || index >= listKey.size()) return;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < listKey.size(); i++) {
            Fragment fragment = listKey.get(i);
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
        mLastTab = mCurrentTab;
        mCurrentTab = index;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getmLastTab() {
        return mLastTab;
    }

    public Fragment getmCurrentFrgment() {
        return mCurrentTab < listKey.size() ? listKey.get(mCurrentTab) : null;
    }

    public Fragment getmLastFragment() {
        return mLastTab < listKey.size() ? listKey.get(mLastTab) : null;
    }
}
