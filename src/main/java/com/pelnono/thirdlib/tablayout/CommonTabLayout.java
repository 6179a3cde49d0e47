package com.pelnono.thirdlib.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelnono.thirdlib.tablayout.listener.CustomTabEntity;
import com.pelnono.thirdlib.tablayout.listener.OnTabSelectListener;
import com.pelnono.thirdlib.tablayout.utils.FragmentChangeManager;
import com.pelnono.thirdlib.tablayout.utils.SupportFragmentChangeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal tabs, each an icon over a title. With fragments given, selecting a tab shows its
 * fragment in the container.
 */
public class CommonTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF2E7CF6;
    private static final int UNSELECTED_COLOR = Color.GRAY;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private FragmentChangeManager mFragmentChangeManager;
    private SupportFragmentChangeManager mSupportFragmentChangeManager;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentManager fm, int containerViewId, List<Fragment> fragments) {
        mFragmentChangeManager = new FragmentChangeManager(fm, containerViewId, fragments);
        setTabData(tabEntitys);
    }

    /** The older version's (android.support) screens hand their own manager and fragments: one fragment per tab there too. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, android.support.v4.app.FragmentManager fm, int containerViewId, List<android.support.v4.app.Fragment> fragments) {
        mSupportFragmentChangeManager = new SupportFragmentChangeManager(fm, containerViewId, fragments);
        setTabData(tabEntitys);
    }

    public FragmentChangeManager getmFragmentChangeManager() {
        return mFragmentChangeManager;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getTabCount() {
        return mTabEntitys.size();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** Selects a tab: its fragment is shown and the listener told. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
        if (mFragmentChangeManager != null) {
            mFragmentChangeManager.setFragments(currentTab);
        }
        if (mSupportFragmentChangeManager != null) {
            mSupportFragmentChangeManager.setFragments(currentTab);
        }
    }

    /** Marks the first tab selected again, without telling the listener or switching fragments. */
    public void resetCurrentTab() {
        mCurrentTab = 0;
        updateTabSelection();
    }

    private void notifyDataSetChanged() {
        removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setText(mTabEntitys.get(i).getTabTitle());
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabEntitys.size()) mCurrentTab = 0;
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount() && i < mTabEntitys.size(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(selected);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The tab view at this position, or null. */
    public View getTabView(int position) {
        return position < getChildCount() ? getChildAt(position) : null;
    }
}
