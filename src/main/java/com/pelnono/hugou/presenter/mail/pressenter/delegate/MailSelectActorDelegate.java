/*
 * View delegate for the actor selection screen, made of a header titled from R.string.actor, a
 * ViewPager and a TabLayout. initWidget links the tabs to the pager, so the tab row is built from
 * whatever adapter callers set on getViewPager. Both getters return null until initWidget has run.
 */
package com.pelnono.hugou.presenter.mail.pressenter.delegate;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class MailSelectActorDelegate extends BaseHeaderDelegate {

    private ViewPager viewPager;
    private TabLayout tabcontainer;


    @Override
    public void initWidget() {
        super.initWidget();
        showLeftAndTitle(getActivity().getResources().getString(R.string.actor));
        viewPager = get(R.id.viewPager);
        tabcontainer = get(R.id.tabcontainer);
        // After this call, the TabLayout follows the pager's adapter pages and keeps the selected
        // tab in step with page swipes.
        tabcontainer.setupWithViewPager(viewPager);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public TabLayout getTabcontainer() {
        return tabcontainer;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mail_select_actor;
    }
}
