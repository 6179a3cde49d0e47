package com.pelnono.thirdlib.tablayout.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one fragment of a list in a container and hides the others. The list can be swapped in
 * place through {@link #listKey}.
 */
public class FragmentChangeManager {
    private final FragmentManager mFragmentManager;
    private final int mContainerViewId;
    public final List<Fragment> listKey = new ArrayList<>();
    private int mCurrentTab = -1;
    private int mLastTab = -1;

    public FragmentChangeManager(FragmentManager fm, int containerViewId, List<Fragment> fragments) {
        this.mFragmentManager = fm;
        this.mContainerViewId = containerViewId;
        this.listKey.addAll(fragments);
        setFragments(0);
    }

    /** Adds what is not yet added, then shows the fragment at index and hides the rest. */
    public void setFragments(int index) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment fragment : listKey) {
            if (!fragment.isAdded()) ft.add(mContainerViewId, fragment);
        }
        for (int i = 0; i < listKey.size(); i++) {
            if (i == index) ft.show(listKey.get(i));
            else ft.hide(listKey.get(i));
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
        return mCurrentTab >= 0 && mCurrentTab < listKey.size() ? listKey.get(mCurrentTab) : null;
    }

    public Fragment getmLastFragment() {
        return mLastTab >= 0 && mLastTab < listKey.size() ? listKey.get(mLastTab) : null;
    }
}
