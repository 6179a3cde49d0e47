package com.pelnono.hugou.presenter.chat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelnono.hugou.callback.MenuChooseCallback;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.presenter.chat.fragment.ChatEmotionBaseFragment;
import com.pelnono.hugou.presenter.chat.fragment.ChatFunctionBaseFragment;
import com.pelnono.hugou.presenter.chat.listener.OnOperationListener;

import java.util.List;

/**
 * The chat keyboard's panel page (on the panel's pager): the emotion page or, for the keyboard's
 * LAYOUT_TYPE_ADD, the function menu, one of the older screens' fragments, built when the pager
 * first shows it with the listeners and chat settings set by then. A page the pager lets go of is
 * removed.
 */
public class FaceCategroyAdapter extends PagerAdapter {
    private static final int LAYOUT_TYPE_ADD = 2; // ChatKeyboard.LAYOUT_TYPE_ADD
    private final FragmentManager fragmentManager;
    private final int layoutType;
    private OnOperationListener onOperationListener;
    private MenuChooseCallback menuChooseCallback;
    private boolean friend;
    private int chatType;
    private GroupTable groupTable;
    private boolean isFireMsg;
    private FragmentTransaction transaction;

    public FaceCategroyAdapter(FragmentManager fragmentManager, int layoutType) {
        this.fragmentManager = fragmentManager;
        this.layoutType = layoutType;
    }

    /** Shows the page again; the built-in emotions are the only ones, so the list given is not shown. */
    public void refresh(List<String> faceData) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment;
        if (layoutType == LAYOUT_TYPE_ADD) {
            ChatFunctionBaseFragment function = new ChatFunctionBaseFragment();
            function.setMenuChooseCallback(menuChooseCallback);
            function.setChatType(chatType);
            function.setFriend(friend);
            function.setGroupTable(groupTable);
            fragment = function;
        } else {
            ChatEmotionBaseFragment emotion = new ChatEmotionBaseFragment();
            emotion.setOnOperationListener(onOperationListener);
            fragment = emotion;
        }
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        transaction.add(container.getId(), fragment, "chat_face:" + layoutType + ":" + position);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        transaction.remove((Fragment) object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    public void setMenuChooseCallback(MenuChooseCallback menuChooseCallback) {
        this.menuChooseCallback = menuChooseCallback;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setGroupTable(GroupTable groupTable) {
        this.groupTable = groupTable;
    }

    /** Burn-after-reading on or off; the older panel's pages show no burn state, so it is only kept. */
    public void updateIsFireMsg(boolean isFireMsg) {
        this.isFireMsg = isFireMsg;
    }
}
