/*
 * Runs one conversation screen, for a one-to-one chat or a group, on top of BaseChatActivity. It
 * reads intent extras and loads pages of stored messages into the shared data list that
 * ChatAdapter renders. EventBus handlers keep that list in step with received, sent, recalled,
 * burned, resent and deleted messages. Paging works in three modes: normal history read
 * newest-first, a window around a search hit, and a jump to the first unread message. Picker,
 * camera, recorder, file and location results arrive in onActivityResult, pass the group send
 * checks, and go out through MsgSendUtil and MsgSendAction. onResume marks the chat as active,
 * onDestroy clears that mark, and onPause saves the draft.
 */
package com.pelnono.hugou.presenter.chat.activity;

import com.pelnono.base.util.FileIconMapper;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.FileEntity;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.albumpicker.entity.MediaItem;
import com.pelnono.hugou.albumpicker.util.AlbumManager;
import com.pelnono.hugou.albumpicker.util.AlbumMediaTypeResolver;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.DraftDao;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.dao.StrangerTalkDao;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.db.table.DraftTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.CurrentUserModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.location.model.LocationModel;
import com.pelnono.imbase.model.param.RoleConfig;
import com.pelnono.hugou.model.param.StrangerTalkInfo;
import com.pelnono.hugou.presenter.activity.ChatSettingActivity;
import com.pelnono.hugou.presenter.activity.ChooseFriendsActivity;
import com.pelnono.hugou.presenter.activity.GroupInfoActivity;
import com.pelnono.hugou.presenter.activity.GroupUserApplysActivity;
import com.pelnono.hugou.presenter.activity.MainMsgTogetherActivity;
import com.pelnono.hugou.presenter.activity.MainNewActivity;
import com.pelnono.hugou.presenter.activity.SetRoleActivity;
import com.pelnono.hugou.presenter.chat.adapter.ChatAdapter;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.delegate.ChatActDelegateBase;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.chat.utils.MsgSendAction;
import com.pelnono.hugou.presenter.chat.utils.MsgSendUtil;
import com.pelnono.hugou.presenter.chat.utils.SaveDraftUtils;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.utils.FileEntityUtils;
import com.pelnono.base.extensions.FileExtensionKt;
import com.pelnono.hugou.utils.FireMsgManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.AudioRecordDialog;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.hugou.widget.dialog.TipDialog;
import com.pelnono.thirdlib.bigimageviewpager.ImagePreview;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.oply.opuslib.OpusPlayer;

/**
 * 单聊 | 多聊
 */

public class ChatActivity extends BaseChatActivity<ChatMsgTable, ChatActDelegateBase> {
    /**
     * Intent extra keys that getIntentData reads back. Each startActivity overload writes only
     * some of them, and any key left out falls back to the defaults used in getIntentData.
     */
    public static final String AVATAR = "toAavatar";
    public static final String CHATID = "chatId";
    public static final String CHATTYPE = "chatType";
    public static final String FROM = "from";
    public static final String INDEX = "index";
    public static final String ISBACKHOME = "isBackHome";
    public static final String NAME = "name";
    public static final String OPERATE = "operate";
    public static final String SELECTDATA = "select_data";

    /**
     * Voice player handed to ChatAdapter. Recall and burn events stop a playing voice through it,
     * and onDestroy stops it and sets the field to null.
     */
    private OpusPlayer opusPlayer = null;
    private ChatAdapter chatAdapter;
    private long chatId;
    private int chatType;
    private String name;
    private String avatar;
    private String operate;
    /**
     * Group row for the current chat. setFriendView fills it only on its non-type-2 branch, and
     * the group events and updateGroupView refresh it. The send checks read it.
     */
    private GroupTable table;
    private String mNickName;
    private boolean isFriend = false;
    private boolean loadMoreSearchEnd;
    /**
     * Stranger talk counter for the other user. A count of -1 marks that this user has already
     * sent a message here, so setFriendView skips its scan of the loaded rows.
     */
    private StrangerTalkInfo strangerTalkInfo = null;
    /**
     * Timer that puts the back text back after the typing label. Each new typing signal cancels it
     * and replaces it.
     */
    private CountDownTimer countDownTimerReceive = null;
    /**
     * Only ever assigned false in this class, in onResume. So the business branches in the send
     * checks and in the more menu always act as not business.
     */
    private boolean isBusiness;//是否业务侧

    @Inject
    CurrentUserModel currentUser;
    @Inject
    GetUserInfo userInfo;
    @Inject
    RoleConfig roleConfig;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    /**
     * Opens a chat with only the id, the type and a deputy table extra. name and avatar stay null
     * until setFriendView or setGroupInfo fill them from cached user or group data.
     */
    public static void startActivity(Context mContext, long chatId, DeputyTable deputyTable, int chatType) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra(CHATID, chatId);
        intent.putExtra("deputyTable", deputyTable);
        intent.putExtra(CHATTYPE, chatType);
        mContext.startActivity(intent);
    }

    /**
     * Plain entry point. FROM and ISBACKHOME are not written, so getIntentData treats this as a
     * normal open from outside search, and back returns home.
     */
    public static void startActivity(Context mContext, long chatId, String name, String avatar, int chatType) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra(CHATID, chatId);
        intent.putExtra(NAME, name);
        intent.putExtra(AVATAR, avatar);
        intent.putExtra(CHATTYPE, chatType);
        mContext.startActivity(intent);
    }

    /**
     * 消息转发选择数据
     */
    public static void startActivity(Activity mContext, long chatId, String name, String avatar, int chatType, List<ChatMsgTable> selectData, String operate, int requestCode) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra(CHATID, chatId);
        intent.putExtra(NAME, name);
        intent.putExtra(AVATAR, avatar);
        // The list has to be Serializable at runtime for this cast to hold. When operate is
        // select_chat_msg, initData opens the screen in selection mode with these messages
        // pre-checked.
        intent.putExtra(SELECTDATA, (Serializable) selectData);
        intent.putExtra(CHATTYPE, chatType);
        intent.putExtra(OPERATE, operate);
        // Started for a result. In selection mode, the right header button returns RESULT_OK with
        // CHATID and the selected list under the key data.
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Search entry. FROM set to true and INDEX, the offset of the hit, make initData load a window
     * around that offset instead of the newest page.
     */
    public static void startActivity(Context mContext, long chatId, String name, String avatar, boolean from, long index, int chatType) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra(CHATID, chatId);
        intent.putExtra(NAME, name);
        intent.putExtra(AVATAR, avatar);
        intent.putExtra(FROM, from);
        intent.putExtra(CHATTYPE, chatType);
        intent.putExtra(INDEX, index);
        mContext.startActivity(intent);
    }

    /**
     * No CHATTYPE extra is written here, so getIntentData falls back to type 2.
     */
    public static void startActivity(Context mContext, long chatId, String name, String avatar, boolean isBackHome) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra(CHATID, chatId);
        intent.putExtra(NAME, name);
        intent.putExtra(AVATAR, avatar);
        intent.putExtra(ISBACKHOME, isBackHome);
        mContext.startActivity(intent);
    }

    /**
     * With isBackHome set to false, the back button finishes or takes the deputy return path
     * instead of returning to MainNewActivity.
     */
    public static void startActivity(Context mContext, long chatId, String name, String avatar, int chatType, boolean isBackHome) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra(CHATID, chatId);
        intent.putExtra(NAME, name);
        intent.putExtra(AVATAR, avatar);
        intent.putExtra(CHATTYPE, chatType);
        intent.putExtra(ISBACKHOME, isBackHome);
        mContext.startActivity(intent);
    }

    /**
     * Sender identity attached to outgoing messages. onResume rebuilds it from userInfo each time,
     * and in type 5 chats it uses the group note name.
     */
    private ImSoureModel myCurrentUser;// 当前登录用户

    @Override
    protected Class<ChatActDelegateBase> getDelegateClass() {
        return ChatActDelegateBase.class;
    }

    @Override
    protected void initView() {
        super.initView();
        setChatBackText();
        viewDelegate.showLeftAndTitle(R.string.chat);
        // The player is fetched here and passed to ChatAdapter later, when initData builds the
        // adapter.
        opusPlayer = OpusPlayer.getInstance();
        viewDelegate.setEnableScrollContentWhenRefreshed(false);
        viewDelegate.showLeft();
        viewDelegate.showHeadMenu();//显示更多标签
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        chatId = getIntent().getLongExtra(CHATID, 0);
        name = getIntent().getStringExtra(NAME);
        avatar = getIntent().getStringExtra(AVATAR);
        operate = getIntent().getStringExtra(OPERATE);
        isFromSearch = getIntent().getBooleanExtra(FROM, false);
        index = getIntent().getLongExtra(INDEX, 0);
        // Defaults to 2 when the caller leaves the type out. setFriendView handles type 2 on its
        // one-to-one branch.
        chatType = getIntent().getIntExtra(CHATTYPE, 2);
        // Defaults to true, so back returns to MainNewActivity unless the caller passes false.
        isBackHome = getIntent().getBooleanExtra(ISBACKHOME, true);
        // Null when no selection was passed. initData and refreshData both check for null before
        // using it.
        intentSelectMsg = (List<ChatMsgTable>) getIntent().getSerializableExtra(SELECTDATA);
        // position keeps the original search offset, because initData later rewrites index to the
        // window start. refreshDataFromSearch scrolls using position.
        position = index;
    }

    /**
     * Unread count from the message log, zeroed when it is below 12. refreshData, loadMore and the
     * unread badge click read it and then zero it.
     */
    private int unReadNum;//未读条数
    /**
     * List position of the first unread row. It is set only when the first page holds every unread
     * message, and the unread badge click scrolls to it.
     */
    private int unReadIndex;//未读位置
    /**
     * Oldest unread message. doUnFirstScroll compares ids against it, and the badge clicks count
     * rows up to it.
     */
    private ChatMsgTable firstUnRead;//第一条未读消息
    private DraftTable draftTable;//草稿
    /**
     * setChatBackText reads this to choose between the app-name back text and preTitle.
     */
    private boolean isBackHome = true;


    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setChatType(chatType);
        viewDelegate.setIsBusiness(isBusiness);
        // Search mode skips the unread and @ badge setup entirely.
        if (!isFromSearch) {
            // The count is kept per account, so a deputy account sees only its own unread count.
            unReadNum = MsgLogDao.getInstance().queryUnReadNumByChatId(chatId, chatType, AccountSwitcher.getInstance().getCurrentAccountId());
            draftTable = DraftDao.getInstance().queryByChatId(chatId, chatType);
            // Below 12 unread messages no badge is shown and unReadNum is zeroed, so the first
            // page behaves like a normal open.
            if (unReadNum >= 12) {
                //更新未读消息
                viewDelegate.setUnReadContent(unReadNum);
                //更新@未读消息
                if (draftTable != null && draftTable.getAtNum() != null && !draftTable.getAtNum().isEmpty()) {
                    // The draft stores the pending @ mentions. They seed atList so the @ badge can
                    // count them.
                    atList.putAll(draftTable.getAtList());
                    viewDelegate.setAtUnReadContent(atList.size());
                }
                //未读消息内容
                List<ChatMsgTable> pageListDescById = ChatMsgDao.getInstance().getPageListDescById(chatId, chatType, 0, unReadNum, AccountSwitcher.getInstance().getCurrentAccountId());
                if (pageListDescById != null && pageListDescById.size() > 0) {
                    // The oldest unread message is the last element of this list. count caps the
                    // index when fewer rows came back than the log reports: with unReadNum 15 and
                    // 13 rows, the index is 12.
                    int count = unReadNum > pageListDescById.size() ? pageListDescById.size() : unReadNum;
                    if (count > 0) {
                        firstUnRead = pageListDescById.get(count - 1);
                        //去除@
                        for (int i = 0; i < 8; i++) {
                            if (atList != null && atList.size() > 0) {
                                for (int j = 0; j < atList.size(); j++) {
                                    String key = "uniqueKey_" + String.valueOf(j);
                                    String value = atList.get(key);
                                    if (!TextUtils.isEmpty(value) && value.equals(pageListDescById.get(i).getUniqueKey())) {
                                        atList.remove(key);
                                        if (atList.size() < 1) {
                                            viewDelegate.setAtUnReadVisible(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } else {
                unReadNum = 0;
            }
        }
        // Runs in both modes and builds the adapter over the shared data list.
        initData();
    }

    public void initData() {
        // The adapter wraps the same data list that the paging methods and event handlers change,
        // so every change is followed by an update or notify call.
        chatAdapter = new ChatAdapter(this, data, opusPlayer, viewDelegate, userInfo);
        viewDelegate.setAdapter(chatAdapter);
        // Selection mode shows checkboxes and seeds selectMsg with the messages the caller passed
        // in.
        if ("select_chat_msg".equals(operate)) {
            viewDelegate.selectChatMsg(true);
            chatAdapter.showSelect(true);
            if (intentSelectMsg != null && !intentSelectMsg.isEmpty()) {
                selectMsg.addAll(intentSelectMsg);
            }
        }
        // Restores the saved draft text into the input before the first page loads.
        getDraftTable();
        if (isFromSearch) {
            curPage = 0;
            // Worked example: index 7 gives start 0, length 20 and refresh model 3. Index 25 gives
            // start 15, so the hit is the 11th row. refreshBoth then marks that older rows may
            // still exist above the window.
            if (index <= 10) {
                viewDelegate.setRefreshModel(3);
                refreshBoth = false;
                index = 0;
                start = (int) index;
                length = 20;
            } else {
                viewDelegate.setRefreshModel(0);
                refreshBoth = true;
                index = index - 10;
                start = (int) index;
                length = 20;
            }
            refreshDataFromSearch();
        } else {
            viewDelegate.setRefreshModel(2);
            refreshData();
        }
        // For type 5 chats, opening the chat clears the stored @ records through SaveDraftUtils.
        if (chatType == 5) {
            SaveDraftUtils.getInstance().clearAtDb(chatId, chatType, -1L);
        }
        SaveDraftUtils.getInstance().setClone(false, chatId, chatType, -1L);
        //地图分享进入判断
        checkMapShare();
    }

    /**
     * Hides the map share bar first. It shows the bar again only if the stored share for this chat
     * says the current user is sharing.
     */
    private void checkMapShare() {
        viewDelegate.setMapShareHide();
        MapShareTable ms = MapShareDao.getInstance().getMapShare(chatId, chatType);
        if (ms != null && ms.isMySharing()) {
            viewDelegate.setMyMapSharing(true);
            viewDelegate.setMapSharedShow();
        }
    }

    /**
     * Restores the unsent text, its @ list and the dynamic number into the input. Nothing is
     * restored when the draft text is empty, and the draftTable field is replaced in both cases.
     */
    private void getDraftTable() {
        //获取草稿
        draftTable = DraftDao.getInstance().queryByChatId(chatId, chatType);
        if (draftTable != null && !TextUtils.isEmpty(draftTable.getDraftContent())) {
            LogUtils.d("attemp=========" ,draftTable.getAtTemp());
            viewDelegate.setChatReEditListener(draftTable.getDraftContent(), false, (ArrayList) draftTable.getAtTemp(), draftTable.getDynamicNo());
        }
    }

    /**
     * Reloads the draft row on each call, because the notice counts are stored there. A missing
     * row counts as zero and hides the bar.
     */
    private void getNotice() {
        draftTable = DraftDao.getInstance().queryByChatId(chatId, chatType);
        if (draftTable == null || draftTable.getNoticeNum() <= 0) {
            viewDelegate.setNoticeBarShow(false);
        } else {
            viewDelegate.setNoticeBarShow(true);
        }
    }

    /**
     * Shows the trends bar only when the count is above zero and the current time is still before
     * the effective time. A count of 2 whose effective time has already passed keeps the bar
     * hidden.
     */
    private void getTrendsNotice() {
        draftTable = DraftDao.getInstance().queryByChatId(chatId, chatType);
        if (draftTable == null || draftTable.getTrendsNum() <= 0 || TimeManager.getInstance().currentTime() >= draftTable.getNoticeEffectiveTime()) {
            viewDelegate.setTrendsNoticeBarShow(false);
        } else {
            viewDelegate.setTrendsNoticeBarShow(true);
        }
    }

    /**
     * Refreshes the title, friend state and group info. It runs from onResume and again on address
     * book and socket events, so it must stay safe to repeat.
     */
    private void setFriendView() {
        //好友
        if (chatType == 2) {
            SaveDraftUtils.getInstance().setMsgLogTipHide(chatId, -1L);
            // Read before the async user load, so the callback uses the stranger flag as it was at
            // call time.
            final boolean isStrangerTalk = RemarkManager.getInstance().isStranger(chatId);
            UserInfoCache.getInstance().loadUser(chatId, userTable -> {
                mNickName = userTable.getNickName();
                String remark = RemarkManager.getInstance().getRemark(chatId);
                // The title prefers the remark over the nickname. An empty remark falls back to
                // the nickname.
                name = TextUtils.isEmpty(remark) ? mNickName : remark;
                avatar = userTable.getAvatar();
                UserRelationshipTable crt = getContactByUserId(chatId);
                // Only a relationship row of type 0 counts as a friend. No row means not a friend.
                isFriend = crt != null && crt.getType() == 0;
                viewDelegate.setIsFriend(isFriend);
                if (isStrangerTalk) {
                    strangerTalkInfo = StrangerTalkDao.getInstance().getQueryByColumnValue(StrangerTalkInfo.class, "UserId", chatId + "");
                    if (strangerTalkInfo == null) {
                        strangerTalkInfo = new StrangerTalkInfo();
                        strangerTalkInfo.setUserId(chatId);
                        strangerTalkInfo.setCount(0L);
                        StrangerTalkDao.getInstance().saveOrUpdate(strangerTalkInfo);
                    }
                    // Unless the count is already -1, the loaded rows are scanned. The first row
                    // sent by chatId sets the count to -1 and saves it.
                    if (strangerTalkInfo.getCount() != -1L) {
                        List<ChatMsgTable> chatMsgTables = chatAdapter.getDatas();
                        if (chatMsgTables != null)
                            for (ChatMsgTable item : chatMsgTables) {
                                if (item.getFromId() == chatId) {
                                    strangerTalkInfo.setCount(-1L);
                                    StrangerTalkDao.getInstance().saveOrUpdate(strangerTalkInfo);
                                    break;
                                }
                            }
                    }
                }
                viewDelegate.setTitle(name);
                viewDelegate.setAddFriendVisiable(isFriend);
            });

        } else {//组
            isFriend = false;
            table = DbManager.getInstance().getGroup(chatId);
            // Cached group data is used only if it lists at least two members. Otherwise the group
            // is loaded, and the callback ignores a null result.
            if (table != null && table.getImGroupUsers() != null && table.getImGroupUsers().size() >= 2) {
                setGroupInfo();
            } else {
                GroupManager.getInstance().loadGroup(chatId, true, groupTable -> {
                    if (groupTable != null) {
                        table = groupTable;
                        setGroupInfo();
                    }
                });
            }
        }
    }

    private void setGroupInfo() {
        // Guarded against a missing delegate or table, because this also runs from the async group
        // load callback.
        if (viewDelegate == null || table == null) return;
        viewDelegate.setGroupInfo(table);
        if (table.getType() == 2) {
            viewDelegate.hideMore();
        }
        // This local name is the group name and feeds the left title. The title text below uses
        // the name field with the member total: a name field of Team with a total of 8 gives
        // Team(8).
        String name = table.getName();
        avatar = table.getAvatar();
        viewDelegate.showLeftAndTitle(name);
        // A group with no member list that is disabled shows only the name, with no total and no
        // silence check. Enabled groups, and groups with members, also apply the send lock.
        if (table.getImGroupUsers() == null || table.getImGroupUsers().size() <= 0) {
            if (!table.isEnabled()) {
                viewDelegate.setTitle(this.name);
            } else {
                setIsKeepSilence(table);
                viewDelegate.setTitle(this.name + "(" + table.getTotal() + ")");
            }
        } else {
            setIsKeepSilence(table);
            viewDelegate.setTitle(this.name + "(" + table.getTotal() + ")");
        }

        // The application notice bar is checked only for role 2, or for role 1 when DbManager
        // allows handling applications.
        if (table.getRole() == 2 || (table.getRole() == 1 && DbManager.getInstance().canHandleApply(table))) {
            getNotice();
        }
        getTrendsNotice();
        // The title notice icon shows when a notice id exists and its effective time is still in
        // the future.
        if (!TextUtils.isEmpty(table.getNoticeId()) && TimeManager.getInstance().currentTime() < table.getNoticeEffectivTime()) {
            viewDelegate.setTitleNoticeShow(true);
        }
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        // Registers this activity for the @Subscribe handlers below, after the base class
        // registration.
        EventBus.getDefault().register(this);
    }

    private UserRelationshipTable getContactByUserId(long uId) {
        return UserRelationshipDao.getInstance().findById(uId);
    }

    @Override
    protected void doUnFirstScroll() {
        // Runs after scrolling, to hide badges for content that is now on screen.
        super.doUnFirstScroll();
        LinearLayoutManager linearLayoutManager = viewDelegate.getLayoutManager();
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int endPosition = linearLayoutManager.findLastVisibleItemPosition();
        // The unread badge hides once the top visible row's id is at or before the oldest unread
        // id. With a first unread id of 500, a top row of 498 hides it and a top row of 510 keeps
        // it.
        if (data.size() > 0 && firstUnRead != null && firstUnRead.getId() >= data.get(firstPosition).getId()) {
            viewDelegate.setUnReadVisible(false);
        }
        if (atList != null && atList.size() > 0) {
            // Skipped once isClickedAt has been set by the @ badge click.
            if (!isClickedAt) {
                try {
                    String firstKey = data.get(firstPosition).getUniqueKey();
                    String lastKey = data.get(endPosition).getUniqueKey();
                    List<String> keys = new ArrayList<>();
                    for (Map.Entry<String, String> entry : atList.entrySet()) {
                        if (entry != null) {
                            // Unique keys are compared as strings. A mention counts as seen when
                            // its key sorts between the keys of the first and last visible rows.
                            if (firstKey.compareTo(entry.getValue()) <= 0 && lastKey.compareTo(entry.getValue()) >= 0) {
                                keys.add(entry.getKey());
                            }
                        }
                    }
                    if (!keys.isEmpty()) {
                        for (String key : keys) {
                            atList.remove(key);
                        }
                    }
                    if (atList.size() < 1) {
                        viewDelegate.setAtUnReadVisible(false);
                    }
                    viewDelegate.setAtUnReadContent(atList.size());
                } catch (Exception e) {
                    // Any failure, such as a -1 position from an empty layout, clears every
                    // mention and hides the badge.
                    atList.clear();
                    viewDelegate.setAtUnReadVisible(false);
                    Logger.error(e.getMessage());
                }
            }
        } else {
            viewDelegate.setAtUnReadVisible(false);
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Header menu. The more icon opens chat settings for type 2, or group info for other types
        // unless business. The cancel icon leaves multi-select.
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity mHeadEntity, int position) {
                if (mHeadEntity.getHeadIcon() == R.string.iconfont_more) {
                    viewDelegate.onTouchListener();
                    if (chatType == 2) {
                        ChatSettingActivity.startActivity(viewDelegate.getActivity(), chatId, chatType, name, mNickName, avatar, isFromSearch);
                    } else if (!isBusiness) {
                        GroupInfoActivity.startActivity(viewDelegate.getActivity(), chatId);
                    }
                } else if (mHeadEntity.getHeadIcon() == R.string.iconfont_cancel) {
                    cancleMuilSelect();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity mHeadEntity, int position) {
                return true;
            }
        });
    }

    /**
     * 加载更多
     */
    @Override
    protected void searchloadMore() {
        // Appends newer rows below the search window. The offset is the window start plus the rows
        // already shown, so index 15 with 20 rows loaded reads from 35.
        offset = (int) index + data.size();
        List<ChatMsgTable> list = ChatMsgDao.getInstance().getPageList
                (chatId, chatType, offset, 20);
        if (list == null || list.size() == 0) {
            viewDelegate.setCanLoadMore(false);
            loadMoreSearchEnd = true;
        } else {
            data.addAll(list);
            chatAdapter.update();
            // A page shorter than limit means the end was reached. Loading stops, and
            // loadMoreSearchEnd lets the ChatEvent handler append live messages again.
            if (list.size() < limit) {
                viewDelegate.setCanLoadMore(false);
                loadMoreSearchEnd = true;
            }
        }
    }

    @Override
    protected void refreshDataFromSearch() {
        // Reads length rows from start and prepends them. The first call scrolls so the hit sits
        // in the middle, and later calls keep the old top row in view.
        List<ChatMsgTable> list = ChatMsgDao.getInstance().getPageList(
                chatId, chatType, start, length);
        if (list == null || list.size() == 0) {
            isEnd = true;
        } else {
            data.addAll(0, list);
            chatAdapter.update();
            if (curPage == 0) {
                // position is the original offset. A hit within the first 10 rows is at that row,
                // and any later hit is at row 10 because the window starts 10 earlier.
                if (position <= 10) {
                    viewDelegate.scrollToMiddle((int) position);
                } else {
                    viewDelegate.scrollToMiddle(10);
                }
            } else {
                // Later pages were inserted above, so the previous top row is now at list.size() -
                // 1.
                viewDelegate.moveTopPosition(list.size() - 1, 10);
            }
            // Paging ends only on a short page while index is 0. For example, 12 rows from start 0
            // with limit 20 ends it.
            if (list.size() < limit && index == 0) {
                isEnd = true;
            } else {
                isEnd = false;
            }
        }
        if (isEnd) {
            // With refreshBoth set, only the top refresh is turned off. Otherwise the refresh
            // model switches to 1 and search loading counts as finished.
            if (refreshBoth) {//跳转的情况，顶部关闭上拉加载
                viewDelegate.setCanRefresh(false);
            } else {
                viewDelegate.setRefreshModel(1);
                loadMoreSearchEnd = true;
            }
        }
        curPage++;
    }

    @Override
    protected void refreshData() {
        // Loads the next older page newest-first by id, reverses it and prepends it. The offset is
        // the number of rows already shown, plus unReadNum after the unread badge was clicked.
        int page = data.size();
        if (clickUnRead) {//点击未读消息
            page = data.size() + unReadNum;
        }
        List<ChatMsgTable> list = ChatMsgDao.getInstance().getPageListDescById(chatId, chatType, page, limit, AccountSwitcher.getInstance().getCurrentAccountId());
        if (list == null || list.size() == 0) {
            isEnd = true;
        } else {
            //编辑状态中已经选中的消息，打上标记
            if ("select_chat_msg".equals(operate) && intentSelectMsg != null && !intentSelectMsg.isEmpty()) {
                // In selection mode, a row whose unique key matches a passed-in selected message
                // is checked. The match is then removed from intentSelectMsg, so later pages skip
                // it.
                for (ChatMsgTable item : list) {
                    for (ChatMsgTable intentItem : intentSelectMsg) {
                        if (item.getUniqueKey().equals(intentItem.getUniqueKey())) {
                            item.setCheck(true);
                            intentSelectMsg.remove(intentItem);
                            break;
                        }
                    }
                }
            }
            // Reversed so the oldest row comes first, matching the top-to-bottom order of data.
            Collections.reverse(list);
            data.addAll(0, list);
            chatAdapter.update();
            if (curPage == 0) {
                try {
                    // With 12 to 20 unread, every unread row fits in the first page, so
                    // unReadIndex records where the first unread row sits. For example, 20 rows
                    // and 15 unread give index 5. Other counts just call smoothTo.
                    if (unReadNum > 20 || unReadNum < 12) {
                        viewDelegate.smoothTo();
                    } else {
                        unReadIndex = list.size() - unReadNum;
                        unReadNum = 0;
                        viewDelegate.smoothTo();
                    }
                } catch (Exception e) {
                    // Any error drops the unread position and still calls smoothTo.
                    unReadNum = 0;
                    viewDelegate.smoothTo();
                }

            } else {
                viewDelegate.moveTopPosition(list.size() - 1, 10);
            }
            // A page shorter than limit means no older rows remain, which turns off pull to
            // refresh.
            if (list.size() < limit) {
                isEnd = true;
            } else {
                isEnd = false;
            }
        }
        if (isEnd) {
            viewDelegate.setCanRefresh(false);
        }

        curPage++;
    }

    @Override
    protected void loadMore() {
        // Appends newer rows below the loaded unread block, counting unReadNum down by 20 on each
        // call. With unReadNum 30, the first call reads 20 rows from offset 10 and leaves 10. The
        // next reads the last 10 from offset 0 and sets unReadNum to 0.
        if (unReadNum - 20 < 0) {
            length = unReadNum;
            index = 0;
            start = 0;
            unReadNum = 0;
        } else {
            length = 20;
            unReadNum = unReadNum - 20;
            start = unReadNum;
        }
        List<ChatMsgTable> list = ChatMsgDao.getInstance().getPageListDescById
                (chatId, chatType, start, length, AccountSwitcher.getInstance().getCurrentAccountId());
        if (list == null || list.size() == 0) {
            viewDelegate.setCanLoadMore(false);
        } else {
            Collections.reverse(list);
            data.addAll(list);
            chatAdapter.update();
            if (list.size() < limit) {
                viewDelegate.setCanLoadMore(false);
            }
        }
    }

    /**
     * Reused for album results: it is cleared and refilled from AlbumConfig each time.
     */
    List<MediaItem> selectList = new ArrayList<>();//图片选择
    /**
     * Messages checked in multi-select. checkMsg adds and removes entries, cancleMuilSelect clears
     * the list, and selection mode returns it as the result.
     */
    private List<ChatMsgTable> selectMsg = new ArrayList<>();//即将要转发消息
    private List<ChatMsgTable> intentSelectMsg = new ArrayList<>();//意图传入的已经选中的消息
    /**
     * Forwarding cap. When more are selected, frowardPickList keeps only the last maxLength
     * messages by id.
     */
    private int maxLength = 100;//最大转发条数
    /**
     * Set by GetImageUrlEvent and used as the image URL when request 19 forwards a shared link.
     */
    private String shareImageUrl;//分享链接的封面

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more_opreate://更多操作
                List<BottomActionItemModel> items = new ArrayList<>();
                items.add(new BottomActionItemModel(getString(R.string.chat_pop_menu_forwad), 1, 0));
                items.add(new BottomActionItemModel(getString(R.string.delete), 2, 1));
                // Bottom sheet action types 1 and 2 map to forwarding and deleting the current
                // selection.
                new BottomActionDialog(viewDelegate.getActivity(), getString(R.string.operate), items, new ActionCallback() {
                    @Override
                    public void callBack(int type) {
                        switch (type) {
                            case 1:
                                frowardPickList();
                                break;
                            case 2:
                                multiDel();
                                break;
                        }
                    }
                }).show(getWindow().getDecorView());

                break;
            case R.id.head_back_rlly:
                // Back first leaves multi-select. Only when nothing is being selected does it hide
                // the keyboard and possibly leave the screen.
                if (viewDelegate.isMuilSelectOpreate()) {
                    cancleMuilSelect();
                } else {
                    viewDelegate.hideKeyboard();
                    // If the user is sharing a map in this chat, a confirm dialog takes over.
                    // Confirming stops the share and returns home.
                    if (isMapSharingTip()) return;//地图分享参与提示
                    // A normal open returns to MainNewActivity. Search opens, isBackHome false and
                    // selection mode either return to the main screens for a deputy owner or just
                    // finish.
                    if (!isFromSearch && isBackHome && !"select_chat_msg".equals(operate)) {
                        finishAll();
                    } else {
                        if (DeputyManager.getInstance().isDeputyOwner(userInfo.getId())) {
                            ActivityStack.getInstance().returnToAny(MainNewActivity.class, MainMsgTogetherActivity.class);
                        } else {
                            finish();
                        }
                    }
                }
                break;
            case R.id.tv_head_right://取消 or 转发
                // In selection mode this button returns the chat id and the selected messages as
                // the result. Otherwise it cancels multi-select.
                if ("select_chat_msg".equals(operate)) {
                    Intent intent = getIntent();
                    intent.putExtra(CHATID, chatId);
                    intent.putExtra("data", (Serializable) selectMsg);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    cancleMuilSelect();
                }
                break;
            case R.id.tv_unread_num://点击未读
                clickUnRead = true;
                viewDelegate.setUnReadVisible(false);
                // With more than 20 unread, the rows up to the oldest unread are counted and
                // loaded as a fresh list that starts at the first unread. With 20 or fewer, those
                // rows are already loaded, so the list scrolls to unReadIndex.
                if (unReadNum > 20) {
                    unReadNum = (int) ChatMsgDao.getInstance().queryUnReadIndex(chatId, firstUnRead.getId(), chatType);
                    List<ChatMsgTable> clist = ChatMsgDao.getInstance().getPageListDescById(chatId, chatType, 0, unReadNum, AccountSwitcher.getInstance().getCurrentAccountId());
                    Collections.reverse(clist);
                    chatAdapter.setDatas(clist);
                    viewDelegate.moveTopPosition(0, 0);
                    viewDelegate.setNoMoreData(false);
                    unReadNum = 0;
                } else {
                    viewDelegate.moveTopPosition(unReadIndex, 0);
                    unReadNum = 0;
                }
                break;
            case R.id.tv_btn_new_msg://最新消息
                viewDelegate.smoothTo();
                break;
            case R.id.tv_at_unread_num://@我的消息
                // Loads the unread block as a new list, then getAtMsgIndex scrolls to the first
                // mention. Any failure, such as a null firstUnRead, hides the @ badge.
                isClickedAt = true;
                try {
                    List<ChatMsgTable> list;
                    unReadNum = (int) ChatMsgDao.getInstance().queryUnReadIndex(chatId, firstUnRead.getId(), chatType);
                    list = ChatMsgDao.getInstance().getPageListDescById(chatId, chatType, 0, unReadNum, AccountSwitcher.getInstance().getCurrentAccountId());
                    Collections.reverse(list);
                    chatAdapter.setDatas(list);
                    getAtMsgIndex(list);
                    viewDelegate.setAtUnReadContent(atList.size());
                    viewDelegate.setNoMoreData(false);
                } catch (Exception e) {
                    viewDelegate.setAtUnReadVisible(false);
                }
                break;
            case R.id.toolbox_iv_vioce://语音录制
                smoothToBottom();
                viewDelegate.onTouchListener();
                viewDelegate.setEdieTextCursorVisible(false);
                // Recording is refused for a type 5 chat whose sending is disabled. The recorder
                // result goes to onActivityResult as request 39.
                if (chatType == 5 && GroupManager.getInstance().isSendDisabled(chatId)) {
                    return;
                }
                new AudioRecordDialog(viewDelegate.getActivity(), resultIntent -> onActivityResult(39, Activity.RESULT_OK, resultIntent), 2).show(getWindow().getDecorView());
                break;
            case R.id.iv_title_notice://标题公告
                Logger.debug("notice");
                break;
            case R.id.tv_trends_notice://清除动态通知
                closeTrendsNoticeBar();
                break;
            case R.id.tv_add_friend://添加朋友
                RemarkManager.getInstance().prepareAddFriend(viewDelegate.getActivity(), chatId, roleConfig);
                SetRoleActivity.startActivity(viewDelegate.getActivity(), 11, chatId, 5, "");
                break;
            case R.id.tv_verify://处理
                closeNoticeBar();
                // Request 69 comes back to onActivityResult, which closes the notice bar again.
                GroupUserApplysActivity.startActivity(viewDelegate.getActivity(), table, 69);
                break;
            case R.id.btn_burn_off://阅后即焚
                viewDelegate.setFire();
                break;
            case R.id.tv_join_map_shared://加入
                // Ignores repeated taps, and requires a network connection before joining the
                // shared map.
                if (!ClickUtils.isValidClick(v)) return;
                boolean netWorkState = NetworkUtils2.isConnected(viewDelegate.getActivity());
                if (!netWorkState) {
                    ToastUtils.showShort(R.string.error_net_hint);
                    return;
                }
                viewDelegate.openMapShare();
                break;
        }
    }

    private void finishAll() {
        // The event is sticky, so a subscriber that registers after the switch to MainNewActivity
        // still receives it.
        EventBus.getDefault().postSticky(new EventBusManager.IntentMsgList());
        ActivityStack.getInstance().returnTo(MainNewActivity.class);
    }

    /**
     * Pending @ mentions, keyed uniqueKey_N, mapping to message unique keys. Insertion order is
     * kept, so the first entry is the first recorded mention. Entries are removed as their rows
     * scroll into view.
     */
    private LinkedHashMap<String, String> atList = new LinkedHashMap<>();//统一管理@消息列表<UniqueKey>

    @SuppressLint("CheckResult")
    private void getAtMsgIndex(List<ChatMsgTable> list) {
        // Scrolls to the first mention found in list. After 100 ms on the main thread it runs
        // doUnFirstScroll, so visible positions are read after the move.
        if (atList == null || atList.size() <= 0) return;
        for (Map.Entry<String, String> entry : atList.entrySet()) {
            if (entry != null) {
                moveToPosition(list, entry.getValue());
                break;
            }
        }
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> doUnFirstScroll());
    }

    private void moveToPosition(List<ChatMsgTable> list, String uniqueKey) {
        // Linear search by unique key. Nothing moves if the mention is not among the loaded rows.
        for (int i = 0; i < list.size(); i++) {
            if (uniqueKey.equals(list.get(i).getUniqueKey())) {
                LogUtils.d("movoto_" + i + "____" + uniqueKey);
                viewDelegate.moveToPosition(i);
                LogUtils.d("movoto_ ---alist size ====" + atList.size());
                break;
            }
        }
    }

    /**
     * 收起通知栏
     */
    private void closeNoticeBar() {
        // Hides the application notice bar and zeroes the stored count, so getNotice keeps the bar
        // hidden.
        viewDelegate.setNoticeBarShow(false);
        clearNoticeNum();
    }

    /**
     * 收起动态通知消息
     */
    private void closeTrendsNoticeBar() {
        // Collapsing keeps the title notice icon visible, while delTrendsNotice hides it as well.
        // Both zero the trends count.
        viewDelegate.setTrendsNoticeBarShow(false);
        viewDelegate.setTitleNoticeShow(true);
        clearTrendsNoticeNum();
    }

    /**
     * 删除动态通知消息
     */
    private void delTrendsNotice() {
        viewDelegate.setTrendsNoticeBarShow(false);
        viewDelegate.setTitleNoticeShow(false);
        clearTrendsNoticeNum();
    }

    /**
     * 当前群未处理公告
     */
    private void clearNoticeNum() {
        // Reads the draft row of type 5 whatever chatType is, and saves it only if the row exists.
        DraftTable draftTable = DraftDao.getInstance().queryByChatId(chatId, 5);
        if (draftTable != null) {
            draftTable.setNoticeNum(0);
            DraftDao.getInstance().saveOrUpdate(draftTable);
        }
    }

    /**
     * 动态未处理通知
     */
    private void clearTrendsNoticeNum() {
        // Same type 5 lookup as clearNoticeNum, but zeroes the trends count instead.
        DraftTable draftTable = DraftDao.getInstance().queryByChatId(chatId, 5);
        if (draftTable != null) {
            draftTable.setTrendsNum(0);
            DraftDao.getInstance().saveOrUpdate(draftTable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the sender identity, passes user state to the delegate, marks this chat as
        // active and clears its unread count, then refreshes the title and friend state.
        String mNickName = userInfo.getNickName();
        // In type 5 chats, a non-empty group note name replaces the nickname as the sender name.
        if (chatType == 5) {
            GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, chatId);
            if (groupTable != null && !TextUtils.isEmpty(groupTable.getNoteName()))
                mNickName = groupTable.getNoteName();
        }
        myCurrentUser = new ImSoureModel(userInfo.getId(), userInfo.getAvatar(), mNickName);
        //更新程序全局UserId、DeputyId、isBusiness参数值
        AccountSwitcher.getInstance().updateCurrentUser(userInfo, currentUser);
        isBusiness = false;

        viewDelegate.setUserInfo(userInfo);
        viewDelegate.init(this, myCurrentUser, chatId, avatar, name, chatType);

        // Selection mode is a picker, so it neither marks the chat as being viewed nor clears
        // unread counts.
        if (!"select_chat_msg".equals(operate)) {
            PreferenceUtils.setChatingId(chatId, chatType);
            MsgLogTable logTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatType, AccountSwitcher.getInstance().getCurrentAccountId());
            // The read request and the log cleanup run only when the log shows unread messages.
            if (logTable != null && logTable.getNum() > 0) {
                sendReadMsg();
                MsgLogDao.getInstance().cleanMsgUnReadNumByIdAndDeputyId(chatId, chatType, AccountSwitcher.getInstance().getCurrentAccountId());//清除消息log
            }
            chatingEventInit(true, chatId);
        }
        setFriendView();
    }

    private ContactEntity getContactEntity() {
        // Builds the current chat as a contact, which ChooseFriendsActivity receives as the
        // forwarding source.
        ContactEntity entity = new ContactEntity();
        entity.setId(chatId);
        entity.setAvatar(avatar);
        entity.setName(name);
        return entity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 shows the keyboard again even when the result is not OK.
        if (requestCode == 5) {
            viewDelegate.showKeyboard();
            viewDelegate.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0://发送名片
                    // Each sending result runs the same gate for type 5 chats. If sending is
                    // disabled, a disabled notice is posted. If the group is disabled outside
                    // business mode, an error notice is posted. In both cases nothing else is
                    // sent.
                    if (chatType == 5 && GroupManager.getInstance().isSendDisabled(chatId)) {
                        MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
                        return;
                    } else if (chatType == 5 && !isBusiness && !table.isEnabled()) {
                        MsgSendUtil.getInstance().sendGroupErrorMsg(chatType, chatId, name, avatar);
                        return;
                    }
                    // Flag 0 sends each chosen contact as a business card.
                    getBackList(data, 0);
                    break;
                case 1:
                    getBackList(data, 1);
                    break;
                case 2://删除 or 转发（多选过程中）
                    cancleMuilSelect();
                    break;
                case 5: {//@所有人，@人处理逻辑
                    Serializable atlist = data.getSerializableExtra("data");
                    // The extra's toString is checked for emptiness. isShowAtAll, which defaults
                    // to true, picks between the @ everyone handling and private @ handling.
                    if (TextUtils.isEmpty(atlist.toString())) return;
                    if (data.getBooleanExtra("isShowAtAll", true))
                        viewDelegate.setSelectAtUserBack((List) atlist, true);
                    else
                        viewDelegate.setAtPrivate((List) atlist, true);
                    break;
                }
                case 7: {//选择文件
                    if (chatType == 5 && GroupManager.getInstance().isSendDisabled(chatId)) {
                        MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
                        return;
                    } else if (chatType == 5 && !isBusiness && !table.isEnabled()) {
                        MsgSendUtil.getInstance().sendGroupErrorMsg(chatType, chatId, name, avatar);
                        return;
                    }
                    Uri uri = data.getData();
                    FileEntity fileEntity = FileEntityUtils.getInstance().fromUri(uri);
                    if (fileEntity != null) {
                        // The file type derived from the name decides the path. 6 is sent as a
                        // JPEG image and 7 as a video. Anything else becomes a file message with
                        // name, path, size, type and MIME filled in.
                        if (FileIconMapper.INSTANCE.getFileTypeByName("", fileEntity.getFileName()) == 6) {
                            List<MediaItem> photoList = new ArrayList<>();
                            MediaItem item = new MediaItem(fileEntity.getFilePath(), "image/jpeg", fileEntity.getFileSize(), null);
                            photoList.add(item);
                            MsgSendUtil.getInstance().sendImages(chatId, name, avatar, chatType, true, photoList, viewDelegate.isFireMsg(), myCurrentUser);
                        } else if (FileIconMapper.INSTANCE.getFileTypeByName("", fileEntity.getFileName()) == 7) {
                            sendVideo(fileEntity.getFilePath());
                        } else {
                            ImRemarkModel imRemarkModel = new ImRemarkModel();
                            imRemarkModel.setFileName(fileEntity.getFileName());
                            imRemarkModel.setFileUrl(fileEntity.getFilePath());
                            imRemarkModel.setFileOldUrl(fileEntity.getFilePath());
                            imRemarkModel.setFileSize(String.valueOf(fileEntity.getFileSize()));
                            imRemarkModel.setFileType(FileExtensionKt.getFileType(FileExtensionKt.fileExtension(fileEntity.getFileName())));
                            imRemarkModel.setFileMime(FileExtensionKt.getFileMime(fileEntity.getFileName()));
                            imRemarkModel.setFileTypeName(FileExtensionKt.getFileMime(fileEntity.getFileName()));
                            // The message that sendActionNew returns is handed to uploadAction for
                            // the file upload.
                            ChatMsgTable table = MsgSendUtil.getInstance().sendActionNew(chatId, name, avatar, chatType, 11, "[\u6587\u4ef6]", imRemarkModel, viewDelegate.isFireMsg(), false, myCurrentUser);
                            MsgSendAction.getInstance().uploadAction(table);
                        }
                    }
                    break;
                }
                case 9: {
                    // The chosen members are added to the group, and the callback does nothing.
                    Serializable selectAtData = data.getSerializableExtra("data");
                    if (TextUtils.isEmpty(selectAtData.toString())) return;
                    GroupManager.getInstance().addGroupMembers(viewDelegate.getActivity(), (ArrayList) selectAtData, chatId, new ConfirmCallback() {
                        @Override
                        public void callBack() {
                        }
                    });
                    break;
                }
                case 15:
                    if (chatType == 5) return;
                    break;
                case 19: {
                    if (chatType == 5 && GroupManager.getInstance().isSendDisabled(chatId)) {
                        MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
                        return;
                    } else if (chatType == 5 && !isBusiness && !table.isEnabled()) {
                        MsgSendUtil.getInstance().sendGroupErrorMsg(chatType, chatId, name, avatar);
                        return;
                    }

                    // Forwards the picked messages with an image built from shareImageUrl and a
                    // file name taken from the current time. Nothing is sent when the list is
                    // empty.
                    List forwadList = (List) data.getSerializableExtra("data");
                    ImRemarkModel imRemarkModel = new ImRemarkModel();
                    String fileName = String.valueOf(TimeManager.getInstance().currentTime());
                    String url = shareImageUrl;
                    imRemarkModel.setFileName(fileName);
                    imRemarkModel.setFileUrl(url);
                    imRemarkModel.setFileSize("");
                    imRemarkModel.setIsSelectOriginalPhoto(false);
                    if (forwadList != null && forwadList.size() > 0) {
                        MsgSendUtil.getInstance().sendImages(forwadList, imRemarkModel);
                    }
                    break;
                }
                case 24: {
                    // String.valueOf of a long is never empty, so the input always receives the
                    // number, 0 when the extra is missing.
                    String forws = String.valueOf(data.getLongExtra("data", 0));
                    if (!TextUtils.isEmpty(forws)) {
                        viewDelegate.setNewText(forws);
                    }
                    break;
                }
                case 37://发送位置
                    if (chatType == 5 && GroupManager.getInstance().isSendDisabled(chatId)) {
                        MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
                        return;
                    } else if (chatType == 5 && !isBusiness && !table.isEnabled()) {
                        MsgSendUtil.getInstance().sendGroupErrorMsg(chatType, chatId, name, avatar);
                        return;
                    }
                    sendLocation((LocationModel) data.getSerializableExtra("data"));
                    break;
                case 39: {//发送语音
                    if (chatType == 5 && GroupManager.getInstance().isSendDisabled(chatId)) {
                        MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
                        return;
                    } else if (chatType == 5 && !isBusiness && !table.isEnabled()) {
                        MsgSendUtil.getInstance().sendGroupErrorMsg(chatType, chatId, name, avatar);
                        return;
                    }
                    // Voice results carry the file path as url and the duration as timeSeconds,
                    // defaulting to 0. A path with no file entity sends nothing.
                    String result = data.getStringExtra("url");
                    long time = data.getLongExtra("timeSeconds", 0);
                    FileEntity fileEntity1 = FileEntityUtils.getInstance().getFileEntity(result);
                    if (fileEntity1 != null) {
                        ImRemarkModel imRemarkModel1 = new ImRemarkModel();
                        imRemarkModel1.setFileOldUrl(result);
                        imRemarkModel1.setDuration(time);
                        imRemarkModel1.setFileName(fileEntity1.getFileName());
                        imRemarkModel1.setFileUrl(fileEntity1.getFilePath());
                        imRemarkModel1.setFileSize(String.valueOf(fileEntity1.getFileSize()));
                        imRemarkModel1.setFileType(FileExtensionKt.getFileType(FileExtensionKt.fileExtension(fileEntity1.getFileName())));
                        imRemarkModel1.setFileMime(FileExtensionKt.getFileMime(fileEntity1.getFileName()));
                        imRemarkModel1.setFileTypeName(FileExtensionKt.getFileMime(fileEntity1.getFileName()));
                        ChatMsgTable table = MsgSendUtil.getInstance().sendActionNew(chatId, name, avatar, chatType, 3, "[\u8bed\u97f3]", imRemarkModel1, viewDelegate.isFireMsg(),
                                false, myCurrentUser);
                        MsgSendAction.getInstance().uploadAction(table);
                    }
                    break;
                }
                case 40: {//地图分享退出or加入状态返回
                    if (chatType == 5 && GroupManager.getInstance().isSendDisabled(chatId)) {
                        MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
                        return;
                    }
                    // Defaults to true, so a missing flag counts as leaving. Leaving hides the
                    // bar. Joining marks the user as sharing and shows the bar.
                    boolean isOutMapSharing = data.getBooleanExtra("isOut", true);
                    if (isOutMapSharing) {
                        viewDelegate.setMyMapSharing(false);
                        viewDelegate.setMapShareHide();
                    } else {
                        viewDelegate.setMyMapSharing(true);
                        viewDelegate.setMapShareHide();
                        viewDelegate.setMapSharedShow();
                    }
                    break;
                }
                case 42: {//拍照或拍视频
                    if (chatType == 5 && GroupManager.getInstance().isSendDisabled(chatId)) {
                        MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
                        return;
                    } else if (chatType == 5 && !isBusiness && !table.isEnabled()) {
                        MsgSendUtil.getInstance().sendGroupErrorMsg(chatType, chatId, name, avatar);
                        return;
                    }
                    List pathList = (List) data.getSerializableExtra("data");
                    if (pathList != null && !pathList.isEmpty()) {
                        // Only the first path is used. A path ending in .mp4 goes out as a video,
                        // anything else as a JPEG image sized from the file.
                        String videoPath = (String) pathList.get(0);
                        if (videoPath.endsWith(".mp4")) {
                            sendVideo(videoPath);
                        } else {
                            List<MediaItem> photos = new ArrayList<>();
                            MediaItem item1 = new MediaItem(videoPath, "image/jpeg", new File(videoPath).length(), null);
                            photos.add(item1);
                            MsgSendUtil.getInstance().sendImages(chatId, name, avatar, chatType, true, photos, viewDelegate.isFireMsg(), myCurrentUser);
                        }
                    }
                    break;
                }
                case 69:
                    closeNoticeBar();
                    break;
                case 188: {//相册选取
                    if (chatType == 5 && GroupManager.getInstance().isSendDisabled(chatId)) {
                        MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
                        return;
                    } else if (chatType == 5 && !isBusiness && !table.isEnabled()) {
                        MsgSendUtil.getInstance().sendGroupErrorMsg(chatType, chatId, name, avatar);
                        return;
                    }
                    // Each album item is sent on its own. Type 1 goes as a one-image message that
                    // honours the original-size choice, types 2 and 3 go as video, and other types
                    // are skipped.
                    selectList.clear();
                    selectList.addAll(AlbumConfig.getInstance().getSelectedItems());
                    for (MediaItem mediaItem : selectList) {
                        switch (AlbumMediaTypeResolver.getInstance().getMediaType(mediaItem.getMimeType())) {
                            case 1: {//图片
                                List<MediaItem> list = new ArrayList<>();
                                list.add(mediaItem);
                                MsgSendUtil.getInstance().sendImages(chatId, name, avatar, chatType, AlbumManager.getInstance().isOriginSelected(), list, viewDelegate.isFireMsg(), myCurrentUser);
                                break;
                            }
                            case 2://视频
                            case 3:
                                sendVideo(mediaItem.getPath());
                                break;
                        }
                    }
                    break;
                }
                case 1316: {//拍照
                    if (chatType == 5 && GroupManager.getInstance().isSendDisabled(chatId)) {
                        MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
                        return;
                    } else if (chatType == 5 && !isBusiness && !table.isEnabled()) {
                        MsgSendUtil.getInstance().sendGroupErrorMsg(chatType, chatId, name, avatar);
                        return;
                    }
                    List<MediaItem> photoList = new ArrayList<>();
                    // The photo path and its size come from the delegate's camera path, and the
                    // photo is sent as an original-size JPEG.
                    MediaItem item = new MediaItem(viewDelegate.getCameraPath(), "image/jpeg", new File(viewDelegate.getCameraPath()).length(), null);
                    photoList.add(item);
                    MsgSendUtil.getInstance().sendImages(chatId, name, avatar, chatType, true, photoList, viewDelegate.isFireMsg(), myCurrentUser);
                    break;
                }
            }
        }
    }

    private void sendVideo(String filePath) {
        // Builds a video message with the local path, duration, name and size, then passes it to
        // uploadAction. A path without a file entity is ignored.
        FileEntity fileEntity = FileEntityUtils.getInstance().getFileEntity(filePath);
        if (fileEntity != null) {
            ImRemarkModel imRemarkModel = new ImRemarkModel();
            imRemarkModel.setFileOldUrl(filePath);
            imRemarkModel.setDuration(TimeManager.getInstance().getDuration(filePath));
            imRemarkModel.setFileName(fileEntity.getFileName());
            imRemarkModel.setFileSize(fileEntity.getFileSize() + "");
            ChatMsgTable table = MsgSendUtil.getInstance().sendActionNew(chatId, name, avatar, chatType, 2, "[\u89c6\u9891]", imRemarkModel, viewDelegate.isFireMsg(), false, myCurrentUser);
            MsgSendAction.getInstance().uploadAction(table);
        }
    }

    private void sendLocation(LocationModel model) {
        // Unlike the other sends, this builds the location message here. It appends the message,
        // saves it with the flag true and sends it directly, with no upload step.
        String locationTitle = getResources().getString(R.string.app_map);
        ImRemarkModel imRemarkModel = new ImRemarkModel();
        imRemarkModel.setLongitude(model.getLongitude());
        imRemarkModel.setLatitude(model.getLatitude());
        imRemarkModel.setLocationName(model.getAoiName());
        imRemarkModel.setAddress(model.getAddress());
        ChatMsgTable table = ChatMsgBuilder
                .getInstance().createSendMsg(chatId, chatType, 2, 1, locationTitle, viewDelegate.isFireMsg(), false, 1, new ImSoureModel(chatId, avatar, name), imRemarkModel, myCurrentUser);
        data.add(table);
        chatAdapter.update();
        if (isBottom) {
            viewDelegate.smoothTo();
        }
        saveChatMsg(table, true);
        MsgSendAction.getInstance().sendMsg(table);
    }

    /**
     * 取消选择
     */
    public void cancleMuilSelect() {
        // Unchecks the rows, restores the back text, hides the checkboxes and clears the
        // selection.
        setDataCheckFalse();
        setChatBackText();
        chatAdapter.showSelect(false);
        viewDelegate.setMuilSelect(false);
        selectMsg.clear();
        // The header menu comes back for any type other than 5, and for a type 5 group whose table
        // type is 2.
        if (chatType != 5 || table.getType() == 2) {
            viewDelegate.upHeadMenu();
        }
    }

    private void setChatBackText() {
        String appName = getString(R.string.app_name);
        // The back text is the formatted app name when returning home, and preTitle from the base
        // class otherwise.
        String backText = isBackHome ? getString(R.string.back_title_format, appName) : preTitle;
        viewDelegate.setBackText(backText);
    }

    /**
     * 获取发送方
     */
    private void getBackList(Intent backIntent, int flag) {
        if (backIntent != null) {
            List<ContactEntity> contactEntities = (List<ContactEntity>) backIntent.getSerializableExtra("data");
            for (ContactEntity contactEntity : contactEntities) {
                // Only flag 0 sends anything. With flag 1 the loop runs without sending.
                if (flag == 0) {
                    MsgSendUtil.getInstance().sendBusinessCards(chatId, name, avatar, chatType, viewDelegate.isFireMsg(), contactEntity);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the delegate reports its layout as shown, back does nothing here.
        if (viewDelegate != null && viewDelegate.isShowLayout()) return;
        //activity退出含有地图分享提示
        if (isMapSharingTip())
            return;
        // Outside selection mode, back posts the same sticky event and returns to MainNewActivity
        // before the default handling.
        if (!"select_chat_msg".equals(operate)) {
            EventBus.getDefault().postSticky(new EventBusManager.IntentMsgList());
            ActivityStack.getInstance().returnTo(MainNewActivity.class);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        isFriend = false;
        // Clears the active chat mark and any pending unread count, then posts an unread change
        // for other screens. Selection mode skips all of this, matching onResume.
        if (!"select_chat_msg".equals(operate)) {
            PreferenceUtils.setChatingId(-1L, -1);
            chatingEventInit(false, -1L);
            MsgLogTable logTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatType, AccountSwitcher.getInstance().getCurrentAccountId());
            if (logTable != null && logTable.getNum() > 0) {
                sendReadMsg();
                MsgLogDao.getInstance().cleanMsgUnReadNumByIdAndDeputyId(chatId, chatType, AccountSwitcher.getInstance().getCurrentAccountId());//清除消息log
                EventBus.getDefault().post(new EventBusManager.ChangeUnReadMsgEvent());
            }
        }
        // Stops voice playback and drops the player before ImagePreview is reset.
        if (opusPlayer != null) {
            opusPlayer.stop();
            opusPlayer = null;
        }
        ImagePreview.getInstance().reset();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses any voice playback once the screen is no longer visible.
        chatAdapter.setOpusPlayerPause();
    }

    /**
     * 接受消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ChatEvent chatEvent) throws Exception {
        // Incoming message handler. It filters by account, chat and paging state before appending.
        sendReadMsg();//请求已读
        if (chatEvent.getChatMsgTable() == null) return;

        // A deputy id above 1 that differs from the current user belongs to another account, so
        // the message is dropped.
        if (chatEvent.getChatMsgTable().getDeputyId() > 1 && chatEvent.getChatMsgTable().getDeputyId() != userInfo.getId()) {
            return;
        } else if (chatEvent.getChatMsgTable().getChatId() != chatId || chatEvent.getChatMsgTable().getChatType() != chatType) {
            // 过滤不是与该人的聊天
            return;
        } else if ((isFromSearch && !fromSearchClick && !loadMoreSearchEnd) || (unReadNum != 0 && clickUnRead)) {
            // Appending is held back while a search window is open and has not paged to its end,
            // unless fromSearchClick is set. It is also held back while an unread jump is pending.
            return;
        }
        if (viewDelegate == null) return;
        data.add(chatEvent.getChatMsgTable());
        chatAdapter.update();
        // At the bottom the list follows new messages. Otherwise the new message button appears.
        if (isBottom) {
            viewDelegate.smoothTo();
        } else {
            viewDelegate.showNewMsgBtn(true);
        }
        // For type 5, the title and member total are reloaded from the database.
        if(chatType==5)updateGroupView();
    }

    /**
     * 地图分享消息
     */
    private void upMapShareView() {
        viewDelegate.setMapShareHide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ChatMsgAddEvent chatMsgAddEvent) throws Exception {
        // Adds the message for a matching chat id, whatever its chat type. Nothing happens in
        // search mode.
        if (isFromSearch) return;
        if (chatMsgAddEvent.getChatMsgTable() == null) return;
        if (chatMsgAddEvent.getChatMsgTable().getChatId() == chatId) {
            data.add(chatMsgAddEvent.getChatMsgTable());
            chatAdapter.update();
            if (isBottom) {
                viewDelegate.smoothTo();
            }
        }
    }

    /**
     * 我发送的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ChatSendMsgEvent chatSendMsgEvent) throws Exception {
        if (isFromSearch || viewDelegate == null) return;
        data.add(chatSendMsgEvent.getChatMsgTable());
        chatAdapter.update();
        data.remove(chatSendMsgEvent.getChatMsgTable());
        if (isBottom) {
            viewDelegate.smoothTo();
        }
        // The sent message is saved with the flag true after the list update.
        saveChatMsg(chatSendMsgEvent.getChatMsgTable(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.DelChatMsgEvent chatMsgEvent) throws Exception {
        // delChatMsg removes the row by id, deletes it from storage and fixes the message log.
        delChatMsg(chatMsgEvent.getChatMsgTable(), chatMsgEvent.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.DelChatMsg delChatMsg) throws Exception {
        // Removes only the first row with a matching id, from the list only and not from storage.
        for (ChatMsgTable chatMsgTable : data) {
            if (delChatMsg.getChatMsgTable().getId() == chatMsgTable.getId()) {
                data.remove(chatMsgTable);
                break;
            }
        }
        chatAdapter.update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.MulDelChatMsgEvent chatMsgEvent) throws Exception {
        if (isFromSearch) return;
        // Applies a multi-delete made elsewhere. Each selected id is removed once from data, the
        // rows are deleted from storage, and multi-select closes.
        if (viewDelegate != null && !ObjectUtils.isEmpty(chatMsgEvent.getSelectList())) {
            for (ChatMsgTable select : chatMsgEvent.getSelectList()) {
                Iterator<ChatMsgTable> iterator = data.listIterator();
                while (iterator.hasNext()) {
                    ChatMsgTable next = iterator.next();
                    if (next.getId() == select.getId()) {
                        iterator.remove();
                        break;
                    }
                }
            }
            ChatMsgDao.getInstance().delChatMsgList(chatMsgEvent.getSelectList());
            viewDelegate.setMuilSelect(false);
            chatAdapter.showSelect(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.MsgReCallEvent msgReCallEvent) throws Exception {
        for (int i = 0; i < chatAdapter.getItemCount(); i++) {
            // Finds the message by unique key, marks it with status 4, closes its popup and
            // redraws that row.
            if (data.get(i).getUniqueKey().equals(msgReCallEvent.getChatMsgTable().getUniqueKey())) {
                data.get(i).setMsgStatus(4);
                chatAdapter.showPopDismiss(data.get(i));
                chatAdapter.notifyItemChanged(i);
                // A recalled voice message stops playing. The types listed in
                // isFinishActivityByMsgType instead post an OutSyncAccountEvent, with the message
                // text as its code.
                if (data.get(i).getMsgType() == 3) {
                    AppContextHolder.getInstance().stopVoice(data.get(i), opusPlayer);
                } else if (isFinishActivityByMsgType(data.get(i).getMsgType())) {//退出登陆操作
                    EventBusManager.OutSyncAccountEvent outEvent = new EventBusManager.OutSyncAccountEvent();
                    outEvent.setCode(data.get(i).getMessage());
                    EventBus.getDefault().post(outEvent);
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.GroupDisableSendMsg event) throws Exception {
        GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, chatId);
        if (groupTable == null || viewDelegate == null) return;
        // A member with a role above 0 keeps the current state when isSilenced is true. Otherwise
        // the input locks only when the event is user-specific and disabled.
        if (chatType == 5 && groupTable.getRole() > 0) {
            if (DbManager.getInstance().isSilenced(groupTable)) return;
            viewDelegate.setDisabledSendMsg(event.isUserDisabled() && event.isDisabled());
            if (event.isUserDisabled()) {
                viewDelegate.onTouchListener();
            }
        } else {
            // For other cases, a group kept silent always locks. Otherwise a user-specific event
            // decides directly and a group-wide one falls back to isSilenced. Any user-specific
            // event also hides the keyboard.
            if (groupTable.isKeepSilence()) {
                viewDelegate.setDisabledSendMsg(true);
                viewDelegate.onTouchListener();
            } else {
                viewDelegate.setDisabledSendMsg(
                        event.isUserDisabled() ? event.isDisabled() : DbManager.getInstance().isSilenced(groupTable)
                );
                if (event.isUserDisabled()) {
                    viewDelegate.onTouchListener();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.MsgFireEvent msgFireEvent) throws Exception {
        if (msgFireEvent.getChatMsgTable() == null) return;
        for (int i = 0; i < chatAdapter.getItemCount(); i++) {
            // Removes a burned message by unique key. A voice message is stopped first, and its
            // popup is closed.
            if (data.get(i).getUniqueKey().equals(msgFireEvent.getChatMsgTable().getUniqueKey())) {
                if (data.get(i).getMsgType() == 3) {
                    AppContextHolder.getInstance().stopVoice(data.get(i), opusPlayer);
                }
                data.remove(i);
                chatAdapter.showPopDismiss(msgFireEvent.getChatMsgTable());
                chatAdapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.MsgReSendEvent msgReSendEvent) throws Exception {
        // When the send button is disabled, the message is only checked and not resent.
        if (!viewDelegate.ivSendEnable()) {
            MsgSendAction.getInstance().checkMsg(msgReSendEvent.getChatMsgTable());
            return;
        }
        for (int i = 0; i < chatAdapter.getItemCount(); i++) {
            if (data.get(i).getUniqueKey().equals(msgReSendEvent.getChatMsgTable().getUniqueKey())) {
                boolean isKeepSilence = false;
                // In a disabled group outside business mode, the old copy stays in the list and in
                // storage.
                if (chatType == 5 && !isBusiness && !table.isEnabled()) {
                    isKeepSilence = true;
                }
                if (!isKeepSilence) {
                    data.remove(i);
                    chatAdapter.notifyItemRemoved(i);
                    ChatMsgDao.getInstance().deleteByFiled(ChatMsgTable.class, "UniqueKey", msgReSendEvent.getChatMsgTable().getUniqueKey());
                }
                // Only the instance whose hash code was stored in the event resends, so other open
                // chat screens do not send the message again.
                if (hashCode() == msgReSendEvent.getHashCode()) {
                    MsgSendUtil.getInstance().reSendMsg(msgReSendEvent.getChatMsgTable());
                }
                return;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.CleanChatLog chatLog) throws Exception {
        // Wipes this chat: badges, draft, input, in-flight sends, loaded rows, stored rows and the
        // message log.
        viewDelegate.setUnReadVisible(false);
        viewDelegate.setAtUnReadVisible(false);
        DraftTable draftTable = DraftDao.getInstance().queryByChatId(chatId, chatType);
        if (draftTable != null) {
            DraftDao.getInstance().delete(draftTable);
        }
        viewDelegate.setChatReEditListener("", false, new ArrayList<>(), null);
        // Messages with status 1 are fetched across all chats, and only those with this chat id
        // are cancelled.
        List<ChatMsgTable> msgTables = ChatMsgDao.getInstance().getQueryByWhere(ChatMsgTable.class, "msgStatus", "1");
        for (int i = 0, size = msgTables.size(); i < size; i++) {
            ChatMsgTable table = msgTables.get(i);
            if (table.getChatId() == chatId) {
                MsgSendAction.getInstance().delSendingMsg(table);
            }
        }
        data.clear();
        chatAdapter.update();
        // Type 2 rows are deleted by chat id alone and type 5 rows through the group helper. Other
        // types keep their rows.
        if (chatType == 2) {
            ChatMsgDao.getInstance().deleteByFiled(ChatMsgTable.class, "chatId", chatId + "");
        } else if (chatType == 5) {
            ChatMsgDao.getInstance().cleanGroupAllChatLog(chatId, 5);
        }
        clearMsgLog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.CloseChatActivityEvent event) throws Exception {
        // Only instances opened from search close on this event.
        if (isFromSearch) finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManagerSocket.MsgSendActionEvent sendAction) throws Exception {
        if (sendAction.getChatMsgTable().getChatId() == chatId) {
            Thread.sleep(1);
            // Status 4 only redraws the row. Code 1 copies the new message text. Any other code
            // copies the new status.
            if (sendAction.getChatMsgTable().getMsgStatus() == 4) {
                for (int i = 0; i < chatAdapter.getItemCount(); i++) {
                    if (data.get(i).getUniqueKey().equals(sendAction.getChatMsgTable().getUniqueKey())) {
                        chatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                if (sendAction.getCode() == 1) {
                    for (int i = 0; i < chatAdapter.getItemCount(); i++) {
                        if (data.get(i).getUniqueKey().equals(sendAction.getChatMsgTable().getUniqueKey())) {
                            data.get(i).setMessage(sendAction.getChatMsgTable().getMessage());
                            chatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < chatAdapter.getItemCount(); i++) {
                        if (data != null && data.get(i) != null &&
                                data.get(i).getUniqueKey().equals(sendAction.getChatMsgTable().getUniqueKey())) {
                            data.get(i).setMsgStatus(sendAction.getChatMsgTable().getMsgStatus());
                            chatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ChangeAppRunEvent event) throws Exception {
        // Back in the foreground, the unread count is cleared again. Voice playback pauses either
        // way.
        if (!event.isRunInBackground())//当前为前台运行
            MsgLogDao.getInstance().cleanMsgUnReadNumByIdAndDeputyId(chatId, chatType, AccountSwitcher.getInstance().getCurrentAccountId());
        chatAdapter.setOpusPlayerPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.PhoneStateEvent event) throws Exception {
        Logger.debug("PhoneStateEvent");
        // A phone state change pauses voice playback.
        chatAdapter.setOpusPlayerPause();
    }

    //陌生人对话计数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(StrangerTalkInfo strangerTalkInfo) throws Exception {
        // Keeps the cached counter in step when another place saves the same user's counter.
        if (this.strangerTalkInfo != null && this.strangerTalkInfo.getUserId() == strangerTalkInfo.getUserId()) {
            this.strangerTalkInfo.setCount(strangerTalkInfo.getCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ImGroupSystemChatEvent groupSystemChatEvent) throws Exception {
        sendReadMsg();
        // Dropped if it belongs to another account, and dropped if a row with the same unique key
        // is already shown, so repeated system events add nothing.
        if (groupSystemChatEvent.getChatMsgTable().getDeputyId() > 1 && groupSystemChatEvent.getChatMsgTable().getDeputyId() != myCurrentUser.getKey()) {
            return;
        }
        for (int i = 0; i < chatAdapter.getItemCount(); i++) {
            if (data.get(i).getUniqueKey().equals(groupSystemChatEvent.getChatMsgTable().getUniqueKey())) {
                return;
            }
        }
        data.add(groupSystemChatEvent.getChatMsgTable());
        updateGroupView();
        chatAdapter.update();
        if (isBottom) {
            viewDelegate.smoothTo();
        }
    }

    private void updateGroupView() {
        // Keeps the previous table when the database has no row, then sets the title to
        // name(total).
        GroupTable groupTable = DbManager.getInstance().getGroup(chatId);
        if (groupTable != null) {
            table = groupTable;
        }
        name = table.getName();
        viewDelegate.setTitle(name + "(" + table.getTotal() + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.SocketAddressEvent socketAddressEvent) throws Exception {
        ChatMsgTable table = socketAddressEvent.getChatMsgTable();
        boolean isAddItem = socketAddressEvent.isAddItem();
        // For this chat, the header is reloaded. When the event asks for it, a system message is
        // built and appended. The list scrolls down either way.
        if (table.getChatId() == chatId) {
            setFriendView();
            if (isAddItem) {
                ChatMsgTable imTextModel = ChatMsgBuilder
                        .getInstance().buildSystemMsg(chatId, chatType, table.getType(), table.getMsgType(),
                                table.getMessage(), false,
                                table.isAtPrivate(), 2,
                                new ImSoureModel(chatId, avatar, name), table.getRemark(),
                                table.getSystemRemark());
                data.add(imTextModel);
            }
            chatAdapter.update();
            viewDelegate.smoothTo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ChatReEditEvent reEditEvent) throws Exception {
        // Ignored during multi-select.
        if (viewDelegate.isMuilSelectOpreate()) return;//多选模式，消除监听
        ChatMsgTable table = reEditEvent.getChatMsgTable();
        // Burned messages use the real text stored in their remark. The saved draft @ list is
        // reused, or an empty list when there is no draft.
        String content = table.getIsFire() ? table.getRemark().getRealMessage() : table.getMessage();
        ArrayList atTemp = draftTable != null ? (ArrayList) draftTable.getAtTemp() : new ArrayList<>();
        viewDelegate.setChatReEditListener(content, true, atTemp, null);
    }

    private void chatingEventInit(final boolean ischating, long chatId) {
        // Broadcasts whether this chat is on screen. onResume sends true with the chat id, and
        // onDestroy sends false with -1.
        EventBusManager.IsChatingEvent chatingEvent = new EventBusManager.IsChatingEvent();
        chatingEvent.setChatId(chatId);
        chatingEvent.setChating(ischating);
        chatingEvent.setChatType(chatType);
        EventBus.getDefault().post(chatingEvent);
    }

    private void delChatMsg(final ChatMsgTable chatMsgTable, final int position) {
        for (ChatMsgTable table : data) {
            if (chatMsgTable.getId() == table.getId()) {
                data.remove(table);
                break;
            }
        }
        chatAdapter.update();
        ChatMsgDao.getInstance().delete(chatMsgTable);
        int size = data.size();
        // The log needs a new last message only when the removed row was the last one or the list
        // is now empty. With 10 rows, deleting position 9 leaves size 9, which equals the
        // position.
        if (position == data.size() || data.size() == 0) {
            if (size > 0) {
                MsgLogDao.getInstance().delChatMsgUpdateMsgLog
                        (data.get(size - 1), AccountSwitcher.getInstance().getCurrentAccountId());
            } else {
                // If the list is empty and no older rows remain, the log entry is deleted. If it
                // is empty but more history exists, the first page is reloaded and its last row
                // becomes the log entry.
                if (isEnd) {
                    clearMsgLog();
                } else {
                    curPage = 0;
                    refreshData();
                    if (data.size() == 0) {
                        clearMsgLog();
                    } else {
                        MsgLogDao.getInstance().delChatMsgUpdateMsgLog
                                (data.get(data.size() - 1), AccountSwitcher.getInstance().getCurrentAccountId());
                    }
                }

            }
        }
    }

    private void clearMsgLog() {
        // Deletes this chat's log entry for the current account, if one exists.
        MsgLogTable logTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatType, AccountSwitcher.getInstance().getCurrentAccountId());
        if (logTable != null) {
            MsgLogDao.getInstance().delete(logTable);
        }
    }

    private void mulDelChatMsg(final List<ChatMsgTable> delMseList) {
        if (delMseList == null || delMseList.isEmpty()) return;
        // Rows are removed from the list by equals and deleted from storage. Clearing delMseList
        // also empties selectMsg, because multiDel passes that list itself.
        data.removeAll(delMseList);
        ChatMsgDao.getInstance().delChatMsgList(delMseList);
        runOnUiThread(() -> {
            viewDelegate.setMuilSelect(false);
            chatAdapter.showSelect(false);
            delMseList.clear();

            int size = data.size();
            // 内容不足一屏时需要重新加载
            boolean isBottom = viewDelegate.getRecyclerView().computeVerticalScrollExtent() >= viewDelegate.getRecyclerView().computeVerticalScrollRange();
            // The local isBottom is true when the content fits in one screen. That case reloads
            // the first page instead of only updating the log.
            if (size > 0 && !isBottom) {
                MsgLogDao.getInstance().delChatMsgUpdateMsgLog(data.get(size - 1), AccountSwitcher.getInstance().getCurrentAccountId());
            } else {
                if (size == 0 && isEnd) {
                    clearMsgLog();
                } else {
                    curPage = 0;
                    refreshData();
                    if (data.size() == 0) {
                        clearMsgLog();
                    } else {
                        MsgLogDao.getInstance().delChatMsgUpdateMsgLog(data.get(data.size() - 1), AccountSwitcher.getInstance().getCurrentAccountId());
                    }
                }

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saves the input text and its @ list as the draft on every pause.
        SaveDraftUtils.getInstance().saveDraft(viewDelegate.getEtMsgText(), chatId, chatType, viewDelegate.getAtList());

        // FireMsgManager data is written under the user key only when it holds entries.
        if (FireMsgManager.getInstance().getCount() > 0) {
            PreferenceUtils.put("app_data", String.valueOf(PreferenceUtils.getUserKey()), FireMsgManager.getInstance().getData());
        }
    }

    /**
     * 转发页面处理
     */
    private void frowardPickList() {
        final List<ChatMsgTable> alreadSelect = new ArrayList<>();
        final int length = selectMsg.size();
        for (ChatMsgTable chatMsgTable : selectMsg) {
            // Type 5 messages are replaced by the copy that setRemarkNew returns. Others are
            // forwarded unchanged.
            if (chatMsgTable.getMsgType() == 5) {
                ChatMsgTable remarkTable = ChatMsgDao.getInstance().setRemarkNew(chatMsgTable, 2, TimeManager.getInstance().currentTime());
                alreadSelect.add(remarkTable);//转发的消息进行处理
            } else {
                alreadSelect.add(chatMsgTable);
            }
        }

        //转发消息顺序
        Collections.sort(alreadSelect, new Comparator<ChatMsgTable>() {
            @Override
            public int compare(ChatMsgTable t1, ChatMsgTable t2) {
                // Ids are compared by numeric value.
                return Long.compare(t1.getId(), t2.getId());
            }
        });
        // Above the cap, a tip is shown and confirming forwards only the last maxLength by id. For
        // example, 130 selected forwards subList(30, 130).
        if (length > maxLength) {
            TipDialog tipDialog = new TipDialog(this);
            String text = viewDelegate.getActivity().getString(R.string.forward_num_tip, maxLength);
            tipDialog.setMessage(text);
            tipDialog.setConfirmCallback(new ConfirmCallback() {
                @Override
                public void callBack() {
                    ChooseFriendsActivity.startActivity(viewDelegate.getActivity(), 9, getContactEntity(), alreadSelect.subList(length - maxLength, length));
                }
            });
            tipDialog.show();
            return;
        }
        ChooseFriendsActivity.startActivity(this, 9, getContactEntity(), alreadSelect);
    }

    /**
     * 消息删除提示
     */
    private void multiDel() {
        new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal),
                getResources().getString(R.string.muil_del_tip), () -> {
            // The copy is taken first because mulDelChatMsg clears the list it is given. In search
            // mode the copy is posted, so instances not opened from search, the only ones whose
            // handler acts on it, drop the same rows.
            final List<ChatMsgTable> delList = new ArrayList<>(selectMsg);
            mulDelChatMsg(selectMsg);
            if (isFromSearch) {
                EventBusManager.MulDelChatMsgEvent chatMsgEvent = new EventBusManager.MulDelChatMsgEvent();
                chatMsgEvent.setSelectList(delList);
                EventBus.getDefault().post(chatMsgEvent);
            }
        }).show(getWindow().getDecorView());
    }


    //清除消息选中状态
    private void setDataCheckFalse() {
        for (ChatMsgTable chatMsgTable : data) {
            if (chatMsgTable.isCheck()) {
                chatMsgTable.setCheck(false);
            }
        }
    }

    /**
     * 更新如自己或好友资料后聊天界面的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateUserInfo updateUserInfo) throws Exception {
        // Only the name field changes, and only for the matching user. The title is not redrawn
        // here.
        if (updateUserInfo.getUserInfo() == null) {
            return;
        }
        if (chatId == updateUserInfo.getUserInfo().getId())
            name = updateUserInfo.getUserInfo().getNickName();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.GetImageUrlEvent event) {
        this.shareImageUrl = event.getUrl();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManagerSocket.GroupUserApply event) {
        // A new group application re-checks the application notice bar.
        getNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManagerSocket.GroupNotice event) {
        // Reloads the group, then shows, deletes or collapses the trends bar. A plain update
        // collapses the bar only when its dynamic number equals the current notice id.
        table = DbManager.getInstance().getQueryById(GroupTable.class, chatId);
        if (event.isShow()) {
            getTrendsNotice();
        } else if (event.isDeleted()) {
            delTrendsNotice();
        } else {
            if (TextUtils.equals(event.getDynamicNo(), table.getNoticeId())) {
                closeTrendsNoticeBar();
            }
        }
    }

    public void checkMsg(ChatMsgTable chatMsgTable, boolean isadd) {
        // Unchecking removes the first selected entry with the same id. Checking appends without a
        // duplicate check. The header count updates either way.
        if (!isadd) {
            for (Iterator<ChatMsgTable> it = selectMsg.iterator(); it.hasNext(); ) {
                ChatMsgTable next = it.next();
                if (next.getId() == chatMsgTable.getId()) {
                    selectMsg.remove(next);
                    break;
                }
            }
        } else {
            selectMsg.add(chatMsgTable);
        }
        viewDelegate.setSelectText(selectMsg.size());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateChatView updateChatView) throws Exception {
        // Adds and saves a message, with the saved flag false only for message type 12. In search
        // mode it is posted again as a ChatSendMsgEvent for other chat screens.
        data.add(updateChatView.getChatMsgTable());
        chatAdapter.update();
        if (isBottom) {
            viewDelegate.smoothTo();
        }
        saveChatMsg(updateChatView.getChatMsgTable(), updateChatView.getChatMsgTable().getMsgType() != 12);
        if (isFromSearch) {
            EventBusManager.ChatSendMsgEvent chatSendMsgEvent = new EventBusManager.ChatSendMsgEvent();
            chatSendMsgEvent.setChatMsgTable(updateChatView.getChatMsgTable());
            EventBus.getDefault().post(chatSendMsgEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManagerSocket.SocketStateEvent event) throws Exception {
        if (event.getImState() == null) {
            return;
        }
        // Typing signals count only in a type 2 chat, when they are addressed to the current user
        // and come from this chat's partner. Input type 1 shows the typing label. Anything else
        // cancels the timer and restores preTitle.
        if (event.getImState().getTo().getKey() == userInfo.getId() && chatType == 2 &&
                chatId == event.getImState().getFrom().getKey()) {//正在输入的状态
            if (event.getImState().getContent().getInputType() == 1) {
                setReceiveInputTask();
                viewDelegate.setBackText(R.string.chat_input);
            } else {
                if (countDownTimerReceive != null) {
                    countDownTimerReceive.cancel();
                }
                viewDelegate.setBackText(preTitle);
            }
        }

    }

    private void setReceiveInputTask() {
        if (countDownTimerReceive != null) {
            countDownTimerReceive.cancel();
        }
        // Total time and interval are both 12 seconds. onTick fires once at the start, and
        // onFinish restores preTitle 12 seconds later unless a newer signal has replaced the
        // timer.
        countDownTimerReceive = new CountDownTimer(12000L, 12000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (viewDelegate != null) {
                    viewDelegate.setBackText(R.string.chat_input);
                }
            }

            @Override
            public void onFinish() {
                if (viewDelegate != null) {
                    viewDelegate.setBackText(preTitle);
                }
            }
        }.start();
    }

    /**
     * 地图分享
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.MapShareToChatEvent event) throws Exception {
        MapShare share = event.getShare();
        int type = share.getSubCmd();
        // Shares are matched by chat type first. A group share must be addressed to this group,
        // and a one-to-one share must come from this partner.
        if (share.getChatType() != chatType) return;
        if (chatType == 5) {
            if (share.getTo().getKey() != chatId) return;
        } else if (chatType == 2) {
            if (share.getFrom().getKey() != chatId) return;
        }

        // Sub command 4 hides the bar. Other commands show it only when the user is already
        // sharing. Every matching share is passed on as a MapShareToMapEvent.
        if (type == 4) {//退出
            viewDelegate.setMapShareHide();
        } else if (viewDelegate.isMyMapSharing()) {
            viewDelegate.setMapSharedShow();
        }

        EventBusManager.MapShareToMapEvent mapShareToMapEvent = new EventBusManager.MapShareToMapEvent();
        mapShareToMapEvent.setShare(share);
        EventBus.getDefault().post(mapShareToMapEvent);
    }

    /**
     * 地图分享消息盒子点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ChatBubbleClickEvent<Boolean> clickEvent) throws Exception {
        // Only message type 12 bubbles act. A finished share closes the map and a joined state
        // opens it. Otherwise groups join and one-to-one chats start a share.
        if (12 == clickEvent.getMsgType())
            if (clickEvent.isFinish()) {
                viewDelegate.goFinishMap();
            } else {
                if (clickEvent.getValue())//加入
                    viewDelegate.openMapShare();
                else {//未加入状态
                    if (chatType == 5) {
                        viewDelegate.joinMapShare(true);
                    } else {
                        viewDelegate.creatMapShare(false);
                    }
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.GoMapShareEvent event) throws Exception {
        // Type 5 joins the existing share and other types create one. Both pass true.
        if (chatType == 5) {
            viewDelegate.joinMapShare(true);
        } else {
            viewDelegate.creatMapShare(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.GroupErrorForMapSharing event) throws Exception {
        viewDelegate.setMapShareHide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ChatHideKeyboard event) throws Exception {
        viewDelegate.onTouchListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.AtUserEvent event) throws Exception {
        List<ContactEntity> atUsers = event.getUsers();
        // Incoming @ users fill the input only in type 5 chats.
        if (atUsers == null || atUsers.isEmpty()) return;
        if (chatType == 5) {
            viewDelegate.setSelectAtUserBack(atUsers, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManagerSocket.UpdateGroupInfoEvent event) throws Exception {
        // The group is reloaded and passed to the delegate. If the row is missing, null is passed.
        table = DbManager.getInstance().getQueryById(GroupTable.class, chatId);
        viewDelegate.setGroupInfo(table);
    }

    private void saveChatMsg(ChatMsgTable table, boolean isUnRead) {
        // The flag is passed straight to ChatMsgDao.save. Callers pass true, except UpdateChatView
        // for message type 12.
        ChatMsgDao.getInstance().save(table, isUnRead);
    }

    private void sendReadMsg() {
        // Only writes a debug log line. Every read request in this class ends here.
        Logger.debug("sendReadMsg");
    }

    public void setIsKeepSilence(GroupTable table) {
        // With a role below 1, sending locks when the group is kept silent or isSilenced is true.
        // Higher roles lock only when isSilenced is true. For example, role 0 in a silent group is
        // locked, and role 2 there is not unless isSilenced.
        boolean isAdminOrTeacher = DbManager.getInstance().isSilenced(table);
        if (table.getRole() < 1 && (table.isKeepSilence() || isAdminOrTeacher)) {
            viewDelegate.setDisabledSendMsg(true);
        } else {
            viewDelegate.setDisabledSendMsg(isAdminOrTeacher);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateAddressBooksEvent msgEvent) throws Exception {
        // Reloads the title and friend state after an address book change.
        if (msgEvent.isUpdate()) {
            setFriendView();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateChatHolderEvent event) throws Exception {
        chatAdapter.upCurrentHolder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.OutMapShareLocationEvent event) throws Exception {
        upMapShareView();
    }

    /**
     * 是否有地图分享
     */
    private boolean isMapSharingTip() {
        // Returns true when a confirm dialog was shown instead of leaving. Confirming needs a
        // network connection, then stops the share and goes home.
        MapShareTable mapShareTable = MapShareDao.getInstance().getMapShare(chatId, chatType);
        if (mapShareTable != null && mapShareTable.isMySharing()) {//发送者
            new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal),
                    getResources().getString(R.string.out_chat_and_map_sharing), () -> {
                boolean netWorkState = NetworkUtils2.isConnected(viewDelegate.getActivity());
                if (!netWorkState) {
                    ToastUtils.showShort(R.string.error_net_hint);
                    return;
                }
                AppContextHolder.getInstance().stopMapShare();
                finishAll();
            }).show(getWindow().getDecorView());
            return true;
        }
        return false;
    }

    private boolean isFinishActivityByMsgType(int msgType) {
        // Message types that post the sign-out event when they are recalled.
        return msgType == 19 || msgType == 20 ||
                msgType == 13 || msgType == 18;
    }

    @Override
    protected boolean isHideSofeInput() {
        return false;
    }
}
