/*
 * Tab strip for the chat function panel, bound to a ViewPager, which reopens on the tab index
 * stored in AppConfig. setViewPager and setTabChange need initWidget to have run first.
 */
package com.pelnono.hugou.presenter.chat.delegate;

import androidx.viewpager.widget.ViewPager;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.presenter.chat.adapter.TabPagerAdapter;
import com.pelnono.thirdlib.tablayout.SlidingTabLayout;
import com.pelnono.thirdlib.tablayout.listener.OnTabSelectListener;

public class ChatFunctionFragDelegateBase extends BaseHeaderDelegate {


    private ViewPager mPager;
    private SlidingTabLayout mSlidingTab;

    @Override
    public void initWidget() {
        mPager = (ViewPager) get(R.id.fragment_chat_function_vp);
        mSlidingTab = (SlidingTabLayout) get(R.id.chat_function_tab);
    }

    public void setViewPager(TabPagerAdapter tabPagerAdapter) {
        // The adapter is set before the strip is bound so the strip can read the pages from the
        // pager.
        mPager.setAdapter(tabPagerAdapter);
        mSlidingTab.setViewPager(mPager);
        mSlidingTab.setCurrentTab(AppConfig.getChatFunctionTab());
    }

    public void setTabChange(OnTabSelectListener onTabSelectListener){
        mSlidingTab.setOnTabSelectListener(onTabSelectListener);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_chat_function;
    }
}
