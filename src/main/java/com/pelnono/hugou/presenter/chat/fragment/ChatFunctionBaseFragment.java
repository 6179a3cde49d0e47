/*
 * Fragment for the chat function panel: it builds one or two tabs of ChatFunctionTypeFragment in a
 * view pager and records which tab the user picked. The chat type, friend flag, group table and
 * menu callback must all be set through the setters before initValue runs. initValue copies them
 * into each child fragment it creates, so later changes do not reach existing tabs.
 */
package com.pelnono.hugou.presenter.chat.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.callback.MenuChooseCallback;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.presenter.base.BaseFragment;
import com.pelnono.hugou.presenter.chat.adapter.TabPagerAdapter;
import com.pelnono.hugou.presenter.chat.delegate.ChatFunctionFragDelegateBase;
import com.pelnono.thirdlib.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:聊天功能 <br/>
 */
public class ChatFunctionBaseFragment extends BaseFragment<ChatFunctionFragDelegateBase> implements View.OnClickListener, OnTabSelectListener {
    /**
     * Child pages in tab order. Each entry lines up by index with the titles list built in
     * initValue.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MenuChooseCallback menuChooseCallback;
    private int chatType;
    private boolean isFriend;
    private GroupTable groupTable;

    @Override
    protected void initValue() {
        super.initValue();

        List<String> titles = new ArrayList<>();
        titles.add(activity.getString(R.string.chat_func_tab_common_used));
        // The common-used tab is always first. It is function type 0, paired with the first title.
        fragments.add(ChatFunctionTypeFragment.createFragment(0, chatType, isFriend,groupTable, menuChooseCallback));

        // the group tab is not offered in group chats (chat type 2)
        if (chatType != 2){
            titles.add(activity.getString(R.string.chat_func_tab_group));
            fragments.add(ChatFunctionTypeFragment.createFragment(2, chatType, isFriend, groupTable,menuChooseCallback));
        }

        // Titles and fragments are added in matching pairs, so page i gets title i. For chat type
        // 2 the pager has one tab; for any other type it has two, with function types 0 and 2.
        viewDelegate.setViewPager(new TabPagerAdapter(getChildFragmentManager(), fragments, titles.toArray(new String[titles.size()])));
    }

    public void setMenuChooseCallback(MenuChooseCallback menuChooseCallback) {

        this.menuChooseCallback = menuChooseCallback;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        // This fragment is registered as the tab listener, so onTabSelect and onTabReselect get
        // the positions from the delegate's tab layout.
        viewDelegate.setTabChange(this);

    }


    @Override
    protected Class<ChatFunctionFragDelegateBase> getDelegateClass() {
        return ChatFunctionFragDelegateBase.class;
    }

    @Override
    public void onTabSelect(int position) {
        // Saves the selected tab position in AppConfig so it persists beyond this fragment. With a
        // single tab, only position 0 can be saved here.
        AppConfig.setChatFunctionTab(position);
    }

    @Override
    public void onTabReselect(int position) {
        Logger.log("onTabReselect=" + position);
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setGroupTable(GroupTable groupTable) {
        this.groupTable = groupTable;
    }
}
