package com.pelnono.imbase.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelnono.imbase.db.table.GroupTable;
import com.pelnono.imbase.listener.ChatInputListener;
import com.pelnono.imbase.listener.MenuChooseListener;
import com.pelnono.imbase.ui.fragment.ChatEmotionBaseFragment;
import com.pelnono.imbase.ui.fragment.ChatFunctionBaseFragment;
import com.pelnono.imbase.widget.ChatKeyBoardView;

import java.util.List;

/**
 * The pages under the chat input: the emotion grid (ChatKeyBoardView.LAYOUT_TYPE_EMOTION) or the
 * function menu (LAYOUT_TYPE_ADD), each page one fragment handed the chat's settings and listeners.
 */
public class FaceCategroyAdapter extends FragmentStatePagerAdapter {

    private final int layoutType;
    private ChatInputListener onOperationListener;
    private MenuChooseListener menuChooseCallback;
    private boolean friend;
    private int chatType;
    private boolean myself;
    private GroupTable groupTable;

    public FaceCategroyAdapter(FragmentManager fm, int layoutType) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.layoutType = layoutType;
    }

    /** Builds the pages again; the built-in emotions are the only ones, so the list given is not shown. */
    public void refresh(List<Object> emotions) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        if (layoutType == ChatKeyBoardView.LAYOUT_TYPE_ADD) {
            ChatFunctionBaseFragment fragment = new ChatFunctionBaseFragment();
            fragment.setMenuChooseCallback(menuChooseCallback);
            fragment.setGroupTable(groupTable);
            fragment.setChatType(chatType);
            fragment.setFriend(friend);
            fragment.setMyself(myself);
            return fragment;
        }
        ChatEmotionBaseFragment fragment = new ChatEmotionBaseFragment();
        fragment.setOnOperationListener(onOperationListener);
        return fragment;
    }

    public ChatInputListener getOnOperationListener() {
        return onOperationListener;
    }

    public void setOnOperationListener(ChatInputListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    public MenuChooseListener getMenuChooseCallback() {
        return menuChooseCallback;
    }

    public void setMenuChooseCallback(MenuChooseListener menuChooseCallback) {
        this.menuChooseCallback = menuChooseCallback;
    }

    public boolean getFriend() {
        return friend;
    }

    public int getChatType() {
        return chatType;
    }

    public boolean getMyself() {
        return myself;
    }

    public GroupTable getGroupTable() {
        return groupTable;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setMyself(boolean myself) {
        this.myself = myself;
    }

    public void setGroupTable(GroupTable groupTable) {
        this.groupTable = groupTable;
    }
}
