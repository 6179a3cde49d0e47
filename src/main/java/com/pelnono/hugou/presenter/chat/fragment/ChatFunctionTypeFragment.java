/*
 * Fragment that shows one grid or list of chat menu items for one function type. createFragment
 * packs the function type, chat type, friend flag and group table into the arguments bundle.
 * getIntentData unpacks them, and initValue asks ChatMenuUtils for the matching menu list and
 * feeds it to a ChatFuncTypeAdapter. The menu callback is not stored in the bundle; it is set
 * directly on the instance.
 */
package com.pelnono.hugou.presenter.chat.fragment;

import android.os.Bundle;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.MenuChooseCallback;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.presenter.base.BaseFragment;
import com.pelnono.hugou.presenter.chat.adapter.ChatFuncTypeAdapter;
import com.pelnono.hugou.presenter.chat.delegate.ChatFuncTypeFragDelegate;
import com.pelnono.hugou.presenter.chat.utils.ChatMenuUtils;

/**
 * 功能: 聊天 - 常用工具列表显示 <br/>
 */
public class ChatFunctionTypeFragment extends BaseFragment<ChatFuncTypeFragDelegate> {
    private int funcType;
    private int chatType;
    //是否好友关系
    private boolean isFriend;
    private MenuChooseCallback menuChooseCallback;
    private GroupTable groupTable;

    private static final String FUNC_TYPE = "keyFuncType";
    private static final String CHAT_TYPE = "keyChatType";
    private static final String FRIEND_TYPE = "keyIsFriend";
    private static final String GROUP_TABLE = "group_table";

    /**
     * Builds the fragment with its arguments. GroupTable goes in through putSerializable, so it
     * must be Serializable.
     */
    public static ChatFunctionTypeFragment createFragment(int funcType , int chatType, boolean isFriend, GroupTable groupTable, MenuChooseCallback menuChooseCallback){
        ChatFunctionTypeFragment fragment=new ChatFunctionTypeFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(FUNC_TYPE,funcType);
        bundle.putInt(CHAT_TYPE,chatType);
        bundle.putSerializable(GROUP_TABLE,groupTable);
        bundle.putBoolean(FRIEND_TYPE, isFriend);
        // The callback stays on this object only, because a listener cannot be put into the
        // bundle.
        fragment.setMenuChooseCallback(menuChooseCallback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // A missing function type defaults to 0. A missing chat type defaults to -1, so no real
        // chat type is matched by accident.
        funcType = getArguments().getInt(FUNC_TYPE, 0);
        chatType = getArguments().getInt(CHAT_TYPE, -1);
        isFriend = getArguments().getBoolean(FRIEND_TYPE, false);
        // Returns null when no group table was passed in.
        groupTable = (GroupTable) getArguments().getSerializable(GROUP_TABLE);
    }

    @Override
    protected Class<ChatFuncTypeFragDelegate> getDelegateClass() {
        return ChatFuncTypeFragDelegate.class;
    }

    @Override
    protected void initValue() {
        super.initValue();

        ChatFuncTypeAdapter adapter = new ChatFuncTypeAdapter(viewDelegate.getActivity(), R.layout.item_chat_menu, menuChooseCallback);
        viewDelegate.setAdapter(adapter);
        // The menu list depends on all four inputs. For example, function type 2 with a non-group
        // chat type gives the group tab's entries for that chat.
        adapter.setDatas(ChatMenuUtils.getInstance().getChatFuncMenuList(funcType, chatType, isFriend, groupTable));
    }

    public void setMenuChooseCallback(MenuChooseCallback menuChooseCallback) {

        this.menuChooseCallback = menuChooseCallback;
    }


}
