/*
 * Hosts three pages in a ViewPager, one per address kind, and keeps the injected SendMailConfig's
 * action in step with the selected tab. Position 0 maps to CONFIG_ADD_RECIPIENT, 1 to
 * CONFIG_ADD_CC and 2 to CONFIG_ADD_BCC. The bottom button opens MailAddActorActivity, which picks
 * its target list from the action of the SendMailConfig injected into it.
 */
package com.pelnono.hugou.presenter.mail.pressenter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.mail.entity.config.SendMailConfig;
import com.pelnono.hugou.presenter.mail.pressenter.Fragment.MailSelectBccListFragment;
import com.pelnono.hugou.presenter.mail.pressenter.Fragment.MailSelectCcListFragment;
import com.pelnono.hugou.presenter.mail.pressenter.Fragment.MailSelectRecipientListFragment;
import com.pelnono.hugou.presenter.mail.pressenter.delegate.MailSelectActorDelegate;

/**
 * 选择收件人界面
 */
public class MailSelectActorActivity extends BaseActivity<MailSelectActorDelegate> {
    SendMailConfig sendMailConfig;
    /**
     * Filled in initView. The index order must match pageTitle and the tab-to-action switch below.
     */
    Fragment[] fragments = new Fragment[3];
    /**
     * Read by getPageTitle, so it needs at least fragments.length entries or a title lookup goes
     * out of bounds.
     */
    String[] pageTitle = new String[]{"收件人", "抄送人", "密送人"};

    @Override
    protected Class<MailSelectActorDelegate> getDelegateClass() {
        return MailSelectActorDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn);
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets a default action before any tab event. Opening the add screen without touching a
        // tab therefore targets the recipient list.
        sendMailConfig.setSendMailConfigAction(SendMailConfig.SendMailConfigAction.CONFIG_ADD_RECIPIENT);
        fragments[0] = new MailSelectRecipientListFragment();
        fragments[1] = new MailSelectCcListFragment();
        fragments[2] = new MailSelectBccListFragment();

        viewDelegate.getViewPager().setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance for the position instead of creating a new
                // fragment per call.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitle[position];
            }
        });
        // This selection happens before the listener below is installed, so it does not change the
        // action set above.
        viewDelegate.getTabcontainer().getTabAt(1).select();
        viewDelegate.getTabcontainer().setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewDelegate.getViewPager().setCurrentItem(tab.getPosition());
                // Each tab change also moves the pager. Only positions 0 to 2 change the action;
                // any other position leaves it as it was.
                if (sendMailConfig != null)
                    switch (tab.getPosition()) {
                        case 0:
                            sendMailConfig.setSendMailConfigAction(SendMailConfig.SendMailConfigAction.CONFIG_ADD_RECIPIENT);
                            break;
                        case 1:
                            sendMailConfig.setSendMailConfigAction(SendMailConfig.SendMailConfigAction.CONFIG_ADD_CC);
                            break;
                        case 2:
                            sendMailConfig.setSendMailConfigAction(SendMailConfig.SendMailConfigAction.CONFIG_ADD_BCC);
                            break;
                    }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Shows the recipient page first, matching the default CONFIG_ADD_RECIPIENT action.
        viewDelegate.getViewPager().setCurrentItem(0);
        // A limit of 3 covers the two other pages, so all three fragments stay alive while the
        // user switches tabs.
        viewDelegate.getViewPager().setOffscreenPageLimit(3);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_bottom_btn:
                startActivity(new Intent(this, MailAddActorActivity.class));
                break;
        }
    }
}
