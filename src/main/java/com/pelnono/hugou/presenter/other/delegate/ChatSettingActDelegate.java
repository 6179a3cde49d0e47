/*
 * Builds and shows the chat settings list for one chat. setUserInfo must run first: it stores the
 * chat id, chat type and own user info, works out whether the peer is a system account, and adds a
 * complaint header entry. It then calls showView. showView reads the menu groups from
 * MenuDataProvider, loads the peer asynchronously, and fills each group's sub items from local
 * relationship, remark and message-log data. The finished groups go into modelList, which refresh
 * hands to the adapter by position before expanding the groups.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.imbase.model.entity.MultMenuLevel0Item;
import com.pelnono.imbase.model.entity.MultMenuLevel1Item;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.other.adapter.ChatSetAdapter;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.imbase.group.MenuDataProvider;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.kaluadapter.model.MultModel;

import java.util.ArrayList;
import java.util.List;

//设置聊天--delegate
public class ChatSettingActDelegate extends BaseHeaderListDelegate {


    /**
     * Created in initWidget; the adapter's data and the message-log row are set on it later, so
     * initWidget must run before any other method.
     */
    private ChatSetAdapter chatSetAdapter;
    /**
     * Replaced with a new list on every showView call. The adapter's onData reads this field each
     * time, so it always sees the latest list.
     */
    private ArrayList<MultModel> modelList;
    /**
     * Menu groups as returned by MenuDataProvider. updateNameView changes the title of this list's
     * first entry, not the first entry of modelList.
     */
    private List<MultMenuLevel0Item> items = new ArrayList<>();
    /**
     * Own user info; isHide and setUserInfo compare its id with the chat id to detect a chat with
     * oneself.
     */
    private GetUserInfo userInfo;
    private long userId;
    /**
     * Set only when a relationship row exists, so it keeps its previous value when there is none.
     */
    private boolean isSystem = false;
    private int chatType;



    @Override
    public void initWidget() {
        super.initWidget();
        RecyclerView rcy = get(R.id.rlv_chat_set);
        chatSetAdapter = new ChatSetAdapter(getActivity()){
            @NonNull
            @Override
            protected List<MultModel> onData() {
                return modelList;
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Every position takes the full span count, so each item fills the whole row even though
        // the grid has 3 columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gridLayoutManager.getSpanCount();
            }
        });
        rcy.setAdapter(chatSetAdapter);
        rcy.setLayoutManager(gridLayoutManager);
    }

    /**
     * The relationship row is read synchronously before the user load, and the callback captures
     * it. Top-level group 2 is always filled with message settings, even when isHide would hide
     * it. Every other group is skipped when hidden; otherwise its sub items are added. Each kept
     * group is appended to modelList, and refresh runs only inside the callback, after all groups
     * are built.
     */
    private void showView(final boolean isOpenInit) {
        modelList = new ArrayList<>();
        items = MenuDataProvider.INSTANCE.getMainMenuItems();
        final UserRelationshipTable relationshipTable = UserRelationshipDao.getInstance().findById(userId);
        UserInfoCache.getInstance().loadUser(userId, new ResultCallback<CommonUserTable>() {

            @Override
            public void callBack(CommonUserTable tableUser) {
                for (MultMenuLevel0Item item0 : items) {
                    boolean ishide = isHide(item0);
                    if (item0.getId() == 2) {
                        setItemForMsg(tableUser, item0);
                    } else {
                        if (ishide) {
                            continue;
                        }
                        addSubItem(item0, relationshipTable);
                    }
                    modelList.add(item0);
                }
                refresh(isOpenInit);
            }
        });


    }

    /**
     * Sub items already marked hidden are left out of item0 entirely.
     */
    private void addSubItem(MultMenuLevel0Item item0, UserRelationshipTable tableRlationShip) {
        for (MultMenuLevel1Item item1 : item0.getSubItems()) {
            if (item1.isSubHide()) {
                continue;
            }
            setSubItem(item0, item1, tableRlationShip);
        }
    }

    /**
     * Only sub ids 401 to 404 get values here; any other sub item is added unchanged. A 403 item
     * is flagged hidden unless a relationship row exists with type 0, but it is still added to
     * item0 on this pass.
     */
    private void setSubItem(MultMenuLevel0Item item0, MultMenuLevel1Item item1, UserRelationshipTable tableRlationShip) {
        if (item1.getSubId() == 401) {
            String value = RemarkManager.getInstance().getRemark(userId);
            item1.setSubValue(value);
        } else if (item1.getSubId() == 402) {

            String title = getFollowTitle(userId);
            item1.setSubTitle(title);

        } else if (item1.getSubId() == 403) {
            boolean userSubHide = tableRlationShip == null || tableRlationShip.getType() != 0;
            item1.setSubHide(userSubHide);
        } else if (item1.getSubId() == 404) {
            String title = getBlackTitle(userId);
            item1.setSubTitle(title);
        }
        item0.addModel(item1);
    }

    private String getFollowTitle(long userId) {
        if (RemarkManager.getInstance().isStarred(userId)) {
            return AppContextHolder.getInstance().getContext().getString(R.string.user_card_2_1);
        } else {
            return AppContextHolder.getInstance().getContext().getString(R.string.special_attention);
        }
    }

    private String getBlackTitle(long userId) {
        if (RemarkManager.getInstance().isBlack(userId)) {
            return AppContextHolder.getInstance().getContext().getString(R.string.remove_out_black);
        } else {
            return AppContextHolder.getInstance().getContext().getString(R.string.dialog_blacklist);
        }
    }

    /**
     * Hides groups 1 and 4 when the chat is with one's own account or a system account; all other
     * groups always stay. userInfo must already be set, or this dereferences null.
     */
    private boolean isHide(MultMenuLevel0Item item) {
        if ((userId == userInfo.getId()) || isSystem) {
            if (item.getId() == 1 || item.getId() == 4) {
                return true;
            }
        }
        return false;
    }

    //消息设置
    private void setItemForMsg(CommonUserTable tableUser, MultMenuLevel0Item item0) {

        // The -1L argument is passed through as the lookup's third parameter.
        MsgLogTable tableMsgLog = MsgLogDao.getInstance().getDataByChatIdAndChatType(userId, chatType, -1L);
        // With no stored row, a placeholder is built from the peer's nickname and avatar, with
        // type and chatType 2. This method does not save it.
        if (tableMsgLog == null) {
            tableMsgLog = new MsgLogTable();
            tableMsgLog.setChatId(userId);
            tableMsgLog.setName(tableUser.getNickName());
            tableMsgLog.setAvatar(tableUser.getAvatar());
            tableMsgLog.setType(2);
            tableMsgLog.setChatType(2);
        }
        chatSetAdapter.setMsgLogTable(tableMsgLog);
        // Only sub ids 201 and 202 are added to the group; any other sub item of group 2 is
        // dropped. 201 is on when isTop equals 1.
        for (MultMenuLevel1Item item1 : item0.getSubItems()) {
            if (item1.getSubId() == 201) {
                item1.setSubBooleanValue(tableMsgLog.getIsTop() == 1);
                item0.addModel(item1);

            } else if (item1.getSubId() == 202) {
                item1.setSubBooleanValue(tableMsgLog.isDistub());
                item0.addModel(item1);
            }
        }
    }

    /**
     * Calling this more than once adds the complaint header again each time. The second loadUser
     * passes the loaded user, the search flag and the chat type to the adapter, separately from
     * the load inside showView.
     */
    public void setUserInfo(GetUserInfo userInfo, final long chatId, final boolean isFromSearch, final int chatType) {
        this.chatType = chatType;
        this.userId = chatId;
        this.userInfo = userInfo;
        UserRelationshipTable tableRelationship = UserRelationshipDao.getInstance().findById(chatId);
        if (tableRelationship != null) {
            // 系统账号的角色类型为 999
            this.isSystem = tableRelationship.getRoleType() == 999;
        }
        if ((userInfo.getId() != chatId) && !isSystem) {
            headEntities.add(new HeadEntity(R.string.complaint, R.string.iconfont_complaint));
        }
        showView(true);
        UserInfoCache.getInstance().loadUser(chatId, new ResultCallback<CommonUserTable>() {

            @Override
            public void callBack(CommonUserTable tableUser) {
                chatSetAdapter.setUserInfo(tableUser, isFromSearch, chatType);
            }
        });
    }

    /**
     * Each modelList entry is written to the same adapter position before the adapter is notified.
     * The groups at positions 0 to 3 are always expanded. On the first open the list is [0,1,2,3];
     * after updateView it is [0,1,2,3,4].
     */
    public void refresh(boolean isOpenInit) {
        for (int i = 0; i < modelList.size(); i++) {
            chatSetAdapter.setData(i, modelList.get(i));
        }
        chatSetAdapter.notifyDataSetChanged();
        List<Integer> ints = new ArrayList<>();
        ints.add(0);
        ints.add(1);
        ints.add(2);
        ints.add(3);
        if (!isOpenInit) {
            ints.add(4);
        }
        chatSetAdapter.expands(ints);

    }

    /**
     * Writes the retitled group to adapter position 0 and redraws the whole list.
     */
    public void updateNameView(String name) {
        MultMenuLevel0Item item = items.get(0);
        item.setTitle(name);
        chatSetAdapter.setData(0, item);
        chatSetAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the whole list from local data, and this time refresh also expands group 4.
     */
    public void updateView() {
        showView(false);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_chat_setting;
    }

}
