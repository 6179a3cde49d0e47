/*
 * Hosts the home screen's conversation list and acts as the main EventBus subscriber, turning
 * socket, chat, account and map-sharing events into database work and list refreshes. initValue
 * builds msgLogAdapter over msgLogTableList and runs initData. initData looks up an IM server host
 * before initialising the Netty client, then hands every burn-after-reading message to the DAO for
 * deletion. Each resume reloads the list, the unread indicators and the main account's aggregation
 * flag. Most handlers end in updateChatList, which queries the message log on executorService and
 * refills the shared list on the main thread. An offline catch-up round runs two fetches and
 * finishes only after both report back, and a 5-second CountDownTimer drives repeated location
 * requests while a map share is active.
 */
package com.pelnono.hugou.presenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.yh.app_core.log.LogUtil;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntityList;
import com.pelnono.http.impl.api.ImApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerBase;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.callback.CallBack;
import com.pelnono.hugou.callback.IdListCallback;
import com.pelnono.hugou.callback.IdListResultCallback;
import com.pelnono.hugou.db.dao.AppInfoDbManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.dao.UserOtherInfoDao;
import com.pelnono.hugou.db.table.AppInfoTable;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.hugou.db.table.UserOtherInfoTable;
import com.pelnono.hugou.helper.DoubleBackExitHandler;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.hugou.model.PeerEventModel;
import com.pelnono.hugou.model.TrendsImSender;
import com.pelnono.hugou.model.entity.CurrentUserModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.im.model.RibbonServerEntity;
import com.pelnono.hugou.model.entity.SystemEventModel;
import com.pelnono.hugou.model.entity.UserToken;
import com.pelnono.hugou.model.param.GetMessageParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.chat.adapter.MsgLogNewAdapter;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.chat.utils.ImRemarkUtils;
import com.pelnono.hugou.presenter.chat.utils.MsgSendAction;
import com.pelnono.hugou.presenter.other.delegate.MainNewActDelegate;
import com.pelnono.hugou.presenter.trends.db.TrendsMsgDao;
import com.pelnono.hugou.receiver.LocationForegoundService;
import com.pelnono.hugou.socket.event.PeerEvent;
import com.pelnono.hugou.socket.event.SyncEvent;
import com.pelnono.hugou.socket.event.SystemEvent;
import com.pelnono.hugou.socket.event.TrendsEvent;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.AppEventHelper;
import com.pelnono.hugou.utils.ChatInputManager;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.DisturbManager;
import com.pelnono.hugou.utils.FileHelper;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.OfflineMessageManager;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.CustomProgressDialog;
import com.pelnono.hugou.widget.popup.MoreMenuPopup;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNewActivity extends BaseActivity<MainNewActDelegate> implements View.OnTouchListener {
    /**
     * currentUser, userToken, executorService, mNettyTcpClient and userInfo are never assigned in
     * this class; from initValue onward they are read as already set.
     */
    CurrentUserModel currentUser;
    UserToken userToken;
    ExecutorService executorService;
    NettyTcpClient mNettyTcpClient;
    DoubleBackExitHandler doubleClick;

    GetUserInfo userInfo;
    /**
     * Time of the most recent upShare call, taken from TimeManager. ChangeAppRunEvent compares it
     * with the current time to decide whether the location timer has stopped ticking.
     */
    private long lastTime;
    /**
     * Share stored by a type 1 MapShareUpLocationEvent. upShare replaces a null value with an
     * empty MapShare, so the location call always gets a chat type and endpoints.
     */
    private MapShare mapShare;
    private MsgLogNewAdapter msgLogAdapter;
    /**
     * The list msgLogAdapter was constructed with. updateChatList refills this same list in place
     * with clear and addAll, then notifies the adapter.
     */
    List<MsgLogTable> msgLogTableList = new ArrayList<>();
    /**
     * True when the main account's DeputyTable row is marked aggregated. It starts false when the
     * adapter is built and is re-read by initMainDeputy on every resume; when true, taps on
     * main-account rows open the aggregated view.
     */
    private boolean isMainAggregation = false;
    /**
     * Non-null only while a share timer is running, because startTask and cancelTask null it after
     * cancelling. ChangeAppRunEvent treats a non-null value as sharing being active.
     */
    private CountDownTimer countDownTimer = null;
    private Intent serviceIntent = null;
    private CustomProgressDialog customProgress;
    /**
     * Counters for the two offline fetches. offlineSuccesslNum counts callbacks received and
     * offlineFailNum counts those whose flag was true. Both are reset when a round starts, and the
     * success counter is reset again when the round completes.
     */
    private int offlineFailNum = 0;
    private int offlineSuccesslNum = 0;

    public GetUserInfo getUserInfo() {
        return userInfo;
    }


    @Override
    protected Class<MainNewActDelegate> getDelegateClass() {
        return MainNewActDelegate.class;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainNewActivity.class));
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isRegisterNetChangeListener() {
        return true;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Shows the back-to-top button once the first visible row is index 10 or later
        // (topPosition > 9). For example, row 12 at the top shows it and row 9 hides it. Layout
        // managers other than LinearLayoutManager leave the button unchanged.
        viewDelegate.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int topPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    viewDelegate.setBottomBtnShow(topPosition > 9);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        viewDelegate.setOnClickListener(this, R.id.iv_to_top);
        // Tap routing. Layout type 2 rows open the contacts screen. Rows of another account
        // (deputyId above 1 and not the user's own id) open that account's aggregated or
        // per-account log. All remaining rows open the main aggregated view or the chat itself.
        msgLogAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MsgLogTable>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, MsgLogTable t, int position) {
                if (t.getLayoutType() == 2) {
                    FriendContactsActivity.startActivity(viewDelegate.getActivity());
                } else {
                    long deputyId = t.getDeputyId();
                    if (deputyId > 1 && deputyId != userInfo.getId()) {
                        DeputyTable deputyTable = DeputyDao.getInstance().getQueryById(DeputyTable.class, deputyId);
                        // A missing DeputyTable row is handled like an aggregated account, so the
                        // tap still lands on DeputyTogetherActivity.
                        if (deputyTable == null || deputyTable.isAggregation()) {
                            DeputyTogetherActivity.startActivity(viewDelegate.getActivity(), deputyId);
                        } else {
                            DeputyChatLogActivity.startActivity(viewDelegate.getActivity(), deputyId, t);
                        }
                    } else {
                        // Deputy ids 0 and 1, and the user's own id, count as the main account
                        // here.
                        if (isMainAggregation) {
                            MainMsgTogetherActivity.startActivity(viewDelegate.getActivity(), userInfo.getId());
                        } else {
                            String showName;
                            String showHead;
                            // Chat type 2 takes its name and head from the user cache. All other
                            // types use the group's name and avatar.
                            if (t.getChatType() == 2) {
                                showName = UserInfoCache.getInstance().getUserName(t.getChatId());
                                showHead = UserInfoCache.getInstance().getAvatar(t.getChatId());
                            } else {
                                showName = GroupManager.getInstance().getGroupName(t.getChatId());
                                showHead = GroupManager.getInstance().getGroupAvatar(t.getChatId());
                            }
                            ChatActivity.startActivity(viewDelegate.getActivity(), t.getChatId(), showName, showHead, t.getChatType());
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, MsgLogTable t, int position) {
                // Returning false leaves long presses on list rows unconsumed.
                return false;
            }
        });
        // Header icons are told apart by their icon string resource. The plus icon opens the
        // more-menu popup and the search icon opens global search. Any other icon goes to
        // AppContextHolder with the current user, and its callback refreshes the list and the
        // unread badge.
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity headEntity, int pos) {
                switch (headEntity.getHeadIcon()) {
                    case R.string.iconfont_jiaohao:
                        new MoreMenuPopup(viewDelegate.getActivity(), getString(R.string.title_more), true, true).showAt(getWindow().getDecorView());
                        break;
                    case R.string.search_icon:
                        SearchAllActivity.startActivity(viewDelegate.getActivity());
                        break;
                    default:
                        AppContextHolder.getInstance().handleHeadAction(userInfo, 0L, () -> {
                            updateChatList();
                            updateChatUnReadNum();
                        });
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity headEntity, int pos) {
                // Returning true consumes long presses on header icons without any further action.
                return true;
            }
        });
    }

    @Override
    protected void initValue() {
        super.initValue();
        AppEventHelper.getInstance().attach(this);
        doubleClick = new DoubleBackExitHandler(this);
        // updateChatList, which initData can reach through the AccountSwitcher callback,
        // dereferences msgLogAdapter, so the adapter is created before initData runs.
        msgLogAdapter = new MsgLogNewAdapter(this, msgLogTableList, userInfo, true, isMainAggregation);
        viewDelegate.setAdapter(msgLogAdapter);
        initData();
        viewDelegate.setUserInfo(userInfo);
    }

    /**
     * 页面初始化
     */
    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.app_name);
        viewDelegate.showLeftAndTitle(R.string.app_name);
        viewDelegate.hideLeft();
        // The network error tip is set from the current connection state here; onNetChange keeps
        // it in step afterwards.
        viewDelegate.setShowNetErrorTip(!NetworkUtils.isConnected());
        // The intent is only built here. MapShareUpLocationEvent starts and stops the location
        // service with it, and onDestroy stops it again.
        serviceIntent = new Intent();
        serviceIntent.setClass(this, LocationForegoundService.class);
        if (!PreferenceUtils.isFirstTipShown()) {//第一次引导
            setInAppFirst();
        }
        // Registers this activity with AppContextHolder, passing the delegate's activity.
        AppContextHolder.getInstance().attachActivity(viewDelegate.getActivity());
        // The network-loading title stays until GetImOfflineMessageEvent switches it to the
        // offline-loading text and offlineSuccess later sets the home title.
        viewDelegate.setTitle(R.string.loading_net);
    }

    private void setInAppFirst() {
        viewDelegate.setFirstTip(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location service and any share timer when the screen is destroyed. cancelTask
        // also calls ChatInputManager.stopShareLocation.
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
        cancelTask();
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Runs the component's inject on this activity once the base setup is done.
        getChildViewComponent().inject(this);
    }

    /**
     * 场景数据加载
     */
    private void initData() {
        // The IM server lookup, and the Netty initialisation that follows it, is attempted only
        // when a client is present.
        if (mNettyTcpClient != null) {
            getImServer();
        }
        // init receives the activity, the user and a callback that reloads the list on each
        // result; loadData is called after init has been given these.
        AccountSwitcher.getInstance().init(viewDelegate.getActivity(), userInfo, result -> updateChatList());
        AccountSwitcher.getInstance().loadData();
        ChatMsgBuilder.getInstance().init();
        // Every message returned by getAllFileMsg is passed to delFireChatMsg together with its
        // own deputy id.
        getAllFireMsgState();
    }

    private void getImServer() {
        ImApi.getInstance().ribbonServer(new CommonCallback<CommonEntityList<RibbonServerEntity>>() {
            @Override
            public void onSuccess(CommonEntityList<RibbonServerEntity> response, String showMsg) {
                // Only the first entry's host is applied. An unsuccessful, null or empty response
                // still calls init, using the host the client already holds. A request error shows
                // a toast and does not call init.
                if (response.isSuccess() && response.getData() != null && !response.getData().isEmpty()) {
                    String host = response.getData().get(0).getHost();
                    mNettyTcpClient.upNettyTcpClient(host);
                    mNettyTcpClient.init();
                } else {
                    mNettyTcpClient.init();
                }
            }

            @Override
            public void onError(String s) {
                ToastUtils.show(R.string.error_net_hint);
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the list and both unread indicators, then re-reads the main
        // account's aggregation flag before syncing the current user into AccountSwitcher.
        updateChatList();
        initUnderBadge();
        updateChatUnReadNum();
        updateTrendsMsgUnreadNum();
        initMainDeputy();
        AccountSwitcher.getInstance().updateCurrentUser(userInfo, currentUser);
        updateUserInfo();
        AppContextHolder.getInstance().refresh();
        // With no timer running, cancelTask still runs for its stopShareLocation call; a running
        // timer is left untouched.
        if (countDownTimer == null) {
            cancelTask();
        }
    }

    private void updateUserInfo() {
        viewDelegate.setUserInfo(userInfo);
    }

    private void updateTrendsMsgUnreadNum() {
        // The trends indicator is on when at least one trends message is unread. The count itself
        // is not passed on.
        viewDelegate.setUnReadTrends(TrendsMsgDao.getInstance().getCountByUnread() > 0);
    }

    /**
     * 初始化聚合
     */
    private void initMainDeputy() {
        // The main account is looked up in the deputy table by the user's own id. When no row
        // exists, a new row with aggregation off is used, so the flag falls back to false.
        DeputyTable mainDeputy = DeputyDao.getInstance().getQueryById(DeputyTable.class, userInfo.getId());
        if (mainDeputy == null) {
            mainDeputy = new DeputyTable();
            mainDeputy.setAggregation(false);
        }
        isMainAggregation = mainDeputy.isAggregation();
        // Guarded because this can run while msgLogAdapter is still null.
        if (msgLogAdapter != null) {
            msgLogAdapter.setMainAggregation(isMainAggregation);
        }
    }

    private void initUnderBadge() {
        LogUtil.log("initUnderBadge");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to DoubleBackExitHandler and its result is returned as is, so that
        // handler decides whether back exits. Other keys get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return doubleClick.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isValidClick rejects are dropped before dispatch.
        if (!ClickUtils.isValidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.head_back_rlly: {
                MenuActivity.startActivity(viewDelegate.getActivity());
            }
            break;
            case R.id.iv_to_top: {
                goTop();
            }
            break;
        }
    }

    private void goTop() {
        // The button is hidden immediately. While the scroll runs, the listener shows it again for
        // as long as the first visible row is past index 9.
        viewDelegate.setBottomBtnShow(false);
        viewDelegate.getRecyclerView().smoothScrollToPosition(0);
    }

    /**
     * 将所有数据中状态是1的数据重新加入发送行列
     */
    private void getAllMsgState() {
        // Runs only at the end of an offline round. Message types 2, 3, 4 and 11 are routed by the
        // file path stored in the message's remark. Any other type is sent as an IM message
        // straight away.
        List<ChatMsgTable> chatMsgLogTable = ChatMsgDao.getInstance().getQueryByWhere(ChatMsgTable.class, "msgStatus", "1");
        if (chatMsgLogTable != null && chatMsgLogTable.size() > 0) {
            for (int i = 0; i < chatMsgLogTable.size(); i++) {
                ChatMsgTable chatMsgTable = chatMsgLogTable.get(i);
                int msgType = chatMsgTable.getMsgType();
                if (msgType == 4 || msgType == 2 || msgType == 11 || msgType == 3) {
                    String filePath = ImRemarkUtils.getInstance().getImRemark(chatMsgTable).getFileOldUrl();
                    if (FileHelper.isFileExist(filePath)) {//本地文件存在
                        MsgSendAction.getInstance().uploadAction(chatMsgTable);//重新上传
                    } else {
                        MsgSendAction.getInstance().sendMsg(chatMsgTable);//发送IM消息
                    }
                } else {
                    MsgSendAction.getInstance().sendMsg(chatMsgTable);//发送IM消息
                }
            }
        }
    }

    /**
     * 删除所有的阅后即焚文件
     */
    private void getAllFireMsgState() {
        List<ChatMsgTable> fireTables = ChatMsgDao.getInstance().getAllFileMsg();
        // A null or empty result deletes nothing.
        if (fireTables != null && !fireTables.isEmpty()) {
            for (ChatMsgTable needTable : fireTables) {
                ChatMsgDao.getInstance().delFireChatMsg(needTable, needTable.getDeputyId());
            }
        }
    }

    @Override
    public void onNetChange(boolean netState) {
        super.onNetChange(netState);
        // Guarded because the network callback can arrive while viewDelegate is null.
        if (viewDelegate != null) {
            viewDelegate.setShowNetErrorTip(!netState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ImGroupSystemEvent systemEvent) throws Exception {
        LogUtils.d("ImGroupSystemEvent -------------------------------------------");
        updateChatUnReadNum();
        updateChatList();
        // The event is forwarded as an ImGroupSystemChatEvent only when the open chat is type 5
        // and matches both the chat id and the deputy id of the event's message. An open chat
        // under another account with the same chat id gets nothing.
        if (HgApp.getInstance().isChatting() &&
                HgApp.getInstance().getChatId() == systemEvent.getChatMsgTable().getChatId() &&
                HgApp.getInstance().getChatType() == 5 &&
                HgApp.getInstance().getDeputyId() == systemEvent.getChatMsgTable().getDeputyId()) {
            EventBusManager.ImGroupSystemChatEvent event = new EventBusManager.ImGroupSystemChatEvent();
            event.setChatMsgTable(systemEvent.getChatMsgTable());
            EventBus.getDefault().post(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.GetPushTokenEvent tokenEvent) throws Exception {
        // Null or empty tokens are ignored; otherwise the token and its type go to AccountSwitcher
        // for upload.
        if (!TextUtils.isEmpty(tokenEvent.getToken())) {
            AccountSwitcher.getInstance().uploadPushToken(tokenEvent.getToken(), tokenEvent.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.FeedBackUpdateEvent feedBackUpdateEvent) throws Exception {
        if (viewDelegate == null) {
            return;
        }
        // Only logs the sum of the feedback and complaint unread counts; for example, 2 and 3 log
        // 5.
        if (feedBackUpdateEvent.getFeedBackTable() == null) {
            return;
        }
        LogUtil.log("allUnReadNum===" + (feedBackUpdateEvent.getFeedBackTable().getFeedBackUnReadNum() + feedBackUpdateEvent.getFeedBackTable().getComplaintUnReadNum()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.SocketPeerEvent peerEvent) throws Exception {
        LogUtils.d("SocketPeerEvent -------------------------------------------");
        if (peerEvent.getData() == null) {
            return;
        }
        boolean isDuXiaoShou = false;
        // A missing sender or recipient becomes id 0. The recipient key is parsed with
        // Long.parseLong, so a non-numeric key throws NumberFormatException out of this handler.
        long fromUserId = peerEvent.getData().getFrom() != null ? peerEvent.getData().getFrom().getKey() : 0;
        long toUserId = peerEvent.getData().getTo() != null ? Long.parseLong(peerEvent.getData().getTo().getKey()) : 0;
        // Type 2 checks both ends against the user cache. Type 5 checks only the sender and asks
        // AccountSwitcher whether the pair is a special group; a yes sets group type 1 instead of
        // 0.
        if (peerEvent.getData().getChatType() == 2) {
            checkIdIsInDb(fromUserId);
            checkIdIsInDb(toUserId);
        }
        if (peerEvent.getData().getChatType() == 5) {
            isDuXiaoShou = AccountSwitcher.getInstance().isSpecialGroup(fromUserId, toUserId);
            checkIdIsInDb(fromUserId);
        }
        peerEvent.getData().setGroupType(isDuXiaoShou ? 1 : 0);
        // The model captures the open-chat state from HgApp, the user's id and the server time,
        // marked as not offline, before PeerEvent processes it. Its callback refreshes the badge
        // and the list.
        PeerEventModel peerEventModel = new PeerEventModel();
        peerEventModel.setImSends(peerEvent.getData());
        peerEventModel.setChating(HgApp.getInstance().isChatting());
        peerEventModel.setChatingId(HgApp.getInstance().getChatId());
        peerEventModel.setChatType(HgApp.getInstance().getChatType());
        peerEventModel.setMyUserId(userInfo.getId());
        peerEventModel.setOffLineMsg(false);
        peerEventModel.setServerTime(peerEvent.getData().getServerTime());
        PeerEvent.getPeer(peerEventModel, new CallBack() {
            @Override
            public void callBack() {
                updateChatUnReadNum();
                updateChatList();
            }
        });
    }

    private void checkIdIsInDb(long fromUserId) {
        // Loads one user into UserInfoCache when the id is not the user's own and is not cached
        // yet; the null callback means nothing is notified when loading ends. A missing sender's
        // id 0 also goes through this lookup unless the user's own id is 0.
        if (fromUserId != userInfo.getId() && UserInfoCache.getInstance().getCachedUser(fromUserId) == null) {
            List<Long> fromUserIds = new ArrayList<>();
            fromUserIds.add(fromUserId);
            UserInfoCache.getInstance().loadUsers(fromUserIds, null);
        }
    }

    //群聊的消息推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.SocketGroupEvent groupEvent) throws Exception {
        // Builds the same open-chat snapshot as the peer path, without a server time or an offline
        // flag. SystemEvent gets no callback, so this handler does not refresh the list itself.
        SystemEventModel systemEventModel = new SystemEventModel();
        systemEventModel.setImSends(groupEvent.getData());
        systemEventModel.setChating(HgApp.getInstance().isChatting());
        systemEventModel.setChatingId(HgApp.getInstance().getChatId());
        systemEventModel.setChatType(HgApp.getInstance().getChatType());
        systemEventModel.setMyUserId(userInfo.getId());
        SystemEvent.getSystem(systemEventModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.SocketTrendsEvent trendsEvent) throws Exception {
        // The trends payload is a JSON string decoded into TrendsImSender. Discussions whose user
        // id equals the logged-in user's id are not passed to TrendsEvent, but the unread
        // indicator is re-read in every case.
        TrendsImSender trendsImSender = GsonUtils.fromJson(trendsEvent.getData().getMessage(), TrendsImSender.class);
        if (trendsImSender.getContent().getDiscussInfo().getUserId().longValue() != userInfo.getId()) {
            trendsImSender.setServerTime(trendsEvent.getData().getServerTime());
            TrendsEvent.getPeer(trendsImSender);
        }
        updateTrendsMsgUnreadNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.SocketAddressEvent addressEvent) throws Exception {
        LogUtils.d("SocketAddressEvent-------------------------------------------");
        updateChatUnReadNum();
        updateChatList();
        ChatMsgTable chatMsgTable = addressEvent.getChatMsgTable();
        // When the open chat has the message's chat id, its unread count is cleared in the message
        // log for the open chat type and AccountSwitcher's chat deputy id. The badge and list
        // above are refreshed before this clear.
        if (HgApp.getInstance().isChatting() && HgApp.getInstance().getChatId() == chatMsgTable.getChatId()) {
            MsgLogDao.getInstance().cleanMsgUnReadNumByIdAndDeputyId(HgApp.getInstance().getChatId(), HgApp.getInstance().getChatType(), AccountSwitcher.getInstance().getChatDeputyId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.NewFriendsNumEvent numberEvent) throws Exception {
        if (viewDelegate == null) {
            return;
        }
        // Only logs the number; nothing on screen changes.
        LogUtil.log("num" + numberEvent.getNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.IsChatingEvent chatingEvent) throws Exception {
        // Records which chat is open in HgApp. The other handlers read these values to decide
        // whether to forward events or skip refreshes.
        HgApp.getInstance().setChatting(chatingEvent.isChating());
        HgApp.getInstance().setChatId(chatingEvent.getChatId());
        HgApp.getInstance().setChatType(chatingEvent.getChatType());
        HgApp.getInstance().setChatDeputyId(chatingEvent.getDeputyId());
        updateChatUnReadNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ChangeUnReadMsgEvent changeUnReadMsgEvent) throws Exception {
        LogUtils.d("ChangeUnReadMsgEvent-------------------------------------------");
        updateChatUnReadNum();
        updateChatList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ChangeAppRunEvent changeAppRunEvent) throws Exception {
        // Returning to the foreground re-initialises the Netty client and checks whether the share
        // timer still ticks.
        if (!changeAppRunEvent.isRunInBackground()) {
            if (mNettyTcpClient != null) {
                mNettyTcpClient.init();
            }
            MapShareTable mapShareTable = MapShareDao.getInstance().getSharing();
            long nowTime = TimeManager.getInstance().currentTime();
            // The timer is restarted only if MapShareDao has a share in progress, a timer exists
            // and more than 5000 ms (one tick interval) has passed since the last tick. For
            // example, lastTime 10,000 and now 16,000 gives 6,000, so it restarts; now 14,000
            // leaves it running.
            if (mapShareTable != null && countDownTimer != null && nowTime - lastTime > 5000) {

                cancelTask();
                startTask();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.MsgLogUpdateEvent logUpdateEvent) throws Exception {
        LogUtils.d("MsgLogUpdateEvent-------------------------------------------");
        updateChatList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.GetImOfflineMessageEvent offlineMessageEvent) throws Exception {
        viewDelegate.setTitle(R.string.loading_offline);
        // Only an event flagged as an update starts an offline round.
        if (offlineMessageEvent.isUpdate()) {
            if (viewDelegate == null) {
                return;
            }
            // The client stays in offline mode until offlineSuccess clears it after both fetches
            // have reported.
            mNettyTcpClient.setOffline(true);
            // The main account's request uses DisturbManager's server time and 0 as its last
            // argument; this same server time is saved when the round ends.
            final long serverTime = DisturbManager.getInstance().getServerTime();
            //获取主账号离线消息
            GetMessageParam param = new GetMessageParam(userInfo.getToken(), userInfo.getId(), serverTime, 0);
            List<GetMessageParam> params = new ArrayList<>();
            params.add(param);
            List<DeputyTable> deputyListTables = DeputyDao.getInstance().getQueryAll(DeputyTable.class);
            if (deputyListTables != null && !deputyListTables.isEmpty()) {
                // Each other account that is online and has a non-zero enterprise id adds a
                // request with its own token, its last server time from AccountSwitcher and 1 as
                // the last argument.
                for (DeputyTable table : deputyListTables) {
                    if (table.isOnline() && table.getEnterpriseId() != 0) {
                        long deputyLastTime = AccountSwitcher.getInstance().getDeputyLastServerTime(table.getId());
                        GetMessageParam delegateGetMsg = new GetMessageParam(table.getToken(), table.getId(), deputyLastTime, 1);
                        params.add(delegateGetMsg);
                    }
                }
            }
            // More than one request means at least one other account is included, so multi-account
            // mode is switched on.
            if (params.size() > 1) {
                AccountSwitcher.getInstance().enableMultiAccount();
            }
            // Counters are reset before either fetch can call back.
            offlineFailNum = 0;
            offlineSuccesslNum = 0;
            customProgress = CustomProgressDialog.show(viewDelegate.getActivity(), "", false, null, false);
            // Two fetches run over the same request list. Each calls offlineSuccess exactly once
            // with this round's server time, passing true when failIds is null and false when it
            // is a list.
            OfflineMessageManager.getInstance().fetchOfflineMessages(userInfo, params, viewDelegate.getActivity(), HgApp.getInstance().isChatting(), HgApp.getInstance().getChatId(), new IdListCallback() {
                @Override
                public void callBack(List<Long> failIds) {
                    if (failIds == null) {
                        offlineSuccess(serverTime, true);
                    } else {
                        offlineSuccess(serverTime, false);
                    }

                }
            });
            // Second fetch of the round; offlineSuccess completes the round only after this
            // callback and the one above have both arrived.
            OfflineMessageManager.getInstance().fetchOfflineSync(userInfo, params, viewDelegate.getActivity(), HgApp.getInstance().isChatting(), HgApp.getInstance().getChatId(), new IdListResultCallback() {
                @Override
                public void callBack(List<Long> failIds) {
                    if (failIds == null) {
                        offlineSuccess(serverTime, true);
                    } else {
                        offlineSuccess(serverTime, false);
                    }

                }
            });
        }
    }

    private void offlineSuccess(long serverTime, boolean isFail) {
        // The second call completes the round. For example, a first call with true makes the
        // counts fail 1 and success 1, and nothing else happens. A second call with false makes
        // success 2, so the title, offline mode, dialog, resend and refreshes run, success drops
        // back to 0, and because fail is 1 the state is saved as true.
        if (viewDelegate == null) {
            return;
        }
        if (isFail) {
            offlineFailNum++;
        }
        offlineSuccesslNum++;
        if (offlineSuccesslNum >= 2) {
            viewDelegate.setTitle(R.string.home_app_title);
            // Offline mode is cleared before getAllMsgState resends stored messages.
            mNettyTcpClient.setOffline(false);
            if (customProgress != null) {
                customProgress.dismiss();
                customProgress = null;
            }
            getAllMsgState();
            updateChatUnReadNum();
            updateTrendsMsgUnreadNum();
            updateChatList();
            // The manager is reset before the state is saved, once both fetches have reported.
            OfflineMessageManager.getInstance().reset();
            offlineSuccesslNum = 0;
            if (offlineFailNum > 0) {
                saveOfflineState(serverTime, true);
                LogUtils.d("offlineFail -------------------------------------------");
            } else {
                saveOfflineState(serverTime, false);
            }
            LogUtils.d("offlineSuccess -------------------------------------------");
        }
    }

    private void saveOfflineState(long serverTime, boolean offlineIsFail) {
        // Saves the round's flag and the main-account server time into the single
        // UserOtherInfoTable row. When no row exists, a new one is built and also passed to
        // update.
        UserOtherInfoTable otherInfoTable = UserOtherInfoDao.getInstance().query();
        if (otherInfoTable != null) {
            otherInfoTable.setLastOfflineIsFail(offlineIsFail);
            otherInfoTable.setLastServerTime(serverTime);
            UserOtherInfoDao.getInstance().update(otherInfoTable);
        } else {
            UserOtherInfoTable userOtherInfoTable = new UserOtherInfoTable();
            userOtherInfoTable.setLastOfflineIsFail(offlineIsFail);
            userOtherInfoTable.setLastServerTime(serverTime);
            UserOtherInfoDao.getInstance().update(userOtherInfoTable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // UserOtherInfoDao is released each time the screen stops; saveOfflineState calls
        // getInstance again the next time it runs.
        UserOtherInfoDao.getInstance().release();
    }

    /**
     * 更新聊天底部未读数
     */
    public void updateChatUnReadNum() {
        // The total comes from AccountSwitcher on the calling thread. The view is touched only
        // when it exists.
        int chatNums = AccountSwitcher.getInstance().getUnReadChatNum();
        if (viewDelegate != null) {
            viewDelegate.setUnReadChatNum(chatNums);
        }
    }

    @SuppressLint("CheckResult")
    public void updateChatList() {
        // The log query (with argument 2) runs on executorService. On the main thread the list is
        // refilled with AccountSwitcher's top rows first, followed by the query result. For
        // example, 2 top rows and 5 results give 7 items, with the top rows at 0 and 1. Each call
        // starts its own stream, and overlapping calls apply their results in arrival order.
        Flowable.create((FlowableOnSubscribe<List<MsgLogTable>>) e -> {
            e.onNext(MsgLogDao.getInstance().getAllFliterByUserId(userInfo.getId(), 2));
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.from(executorService))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgLogTables -> {
                    msgLogTableList.clear();
                    msgLogTableList.addAll(AccountSwitcher.getInstance().getTopMsgLogs());
                    msgLogTableList.addAll(msgLogTables);
                    msgLogAdapter.notifyDataSetChanged();
                });
    }

    //群申请
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.GroupUserApply groupApply) {
        // Skipped when the open chat is the type 5 chat with this group id; in every other case
        // the list is refreshed.
        if (HgApp.getInstance().isChatting() && HgApp.getInstance().getChatType() == 5 && HgApp.getInstance().getChatId() == groupApply.getGroupId()) {
        } else {
            LogUtils.d("GroupUserApply-------------------------------------------");
            updateChatList();
        }
    }

    //群公告
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.GroupNotice groupNotice) {
        // Same rule as group applications: no refresh while that group's type 5 chat is open.
        if (HgApp.getInstance().isChatting() && HgApp.getInstance().getChatType() == 5 && HgApp.getInstance().getChatId() == groupNotice.getGroupId()) {
        } else {
            LogUtils.d("GroupNotice-------------------------------------------");
            updateChatList();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.MapShareUpLocationEvent event) throws Exception {//地图共享
        // Type 1 starts the location service, stores the share for upShare and starts the timer,
        // replacing any running one. Type 2 stops the service and the timer. Other types do
        // nothing.
        if (event.getUpType() == 1) {
            if (serviceIntent != null) {
                startService(serviceIntent);
            }
            mapShare = event.getShare();
            startTask();
        } else if (event.getUpType() == 2) {
            if (serviceIntent != null) {
                stopService(serviceIntent);
            }
            cancelTask();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.MapShareEvent event) throws Exception {//地图共享
        MapShare share = event.getShare();
        // Hands the share to ChatInputManager with the open-chat flag and the online state, then
        // re-posts it as a MapShareToChatEvent.
        ChatInputManager.getInstance().handleMapShare(userInfo, share, HgApp.getInstance().isChatting(), event.isOnline());
        EventBusManager.MapShareToChatEvent event1 = new EventBusManager.MapShareToChatEvent();
        event1.setShare(share);
        EventBus.getDefault().post(event1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerBase.ChangeUser changeUser) throws Exception {
        LogUtils.d("ChangeUser-------------------------------------------");
        // On an account change, the user object is refreshed from preferences and the socket is
        // disconnected. The list is emptied and initData reruns, which reconnects through
        // getImServer only when a client exists. The list and the user view are then reloaded.
        resetUserInfo();
        mNettyTcpClient.disConnect();
        msgLogTableList.clear();
        initData();
        updateChatList();
        initUnderBadge();
        viewDelegate.setUserInfo(userInfo);
    }

    private void resetUserInfo() {
        // Copies profile fields from the stored user onto the existing userInfo object, which
        // keeps the same object that was given to the adapter and AccountSwitcher. Id and token
        // are not among the copied fields.
        GetUserInfo userInfo2 = PreferenceUtils.getUserInfo();
        userInfo.setSex(userInfo2.getSex());
        userInfo.setVisitCardConfigs(userInfo2.getVisitCardConfigs());
        userInfo.setUserAddresss(userInfo2.getUserAddresss());
        userInfo.setUserMobiles(userInfo2.getUserMobiles());
        userInfo.setUserEmails(userInfo2.getUserEmails());
        userInfo.setCity(userInfo2.getCity());
        userInfo.setSignature(userInfo2.getSignature());
        userInfo.setUserBusinesss(userInfo2.getUserBusinesss());
        userInfo.setNation(userInfo2.getNation());
        userInfo.setDistrict(userInfo2.getDistrict());
        userInfo.setProvince(userInfo2.getProvince());
        userInfo.setUserCertified(userInfo2.getUserCertified());
        userInfo.setUserEducations(userInfo2.getUserEducations());
        userInfo.setStatus(userInfo2.getStatus());
        userInfo.setParentId(userInfo2.getParentId());
        userInfo.setHasLoadOtherFriends(userInfo2.isHasLoadOtherFriends());
    }

    public void startTask() {
        // Any running timer is cancelled first, so only one timer ticks at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 100,000,000 ms at 5000 ms intervals gives about 20,000 ticks, roughly 27.8 hours. Each
        // tick calls upShare, and onFinish does nothing, so ticking simply stops when the total
        // runs out.
        countDownTimer = new CountDownTimer(100000000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                upShare();
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    public void cancelTask() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Called even when no timer was running, as onResume relies on.
        ChatInputManager.getInstance().stopShareLocation();
    }

    public void upShare() {
        // lastTime is stamped before the view check, so a tick counts as recent for
        // ChangeAppRunEvent even when no location is requested.
        lastTime = TimeManager.getInstance().currentTime();
        if (mapShare == null) {
            mapShare = new MapShare();
        }
        int shareType = mapShare.getChatType();
        ImUser mapFrom = mapShare.getFrom();
        ImUser mapTo = mapShare.getTo();
        if (viewDelegate == null) {
            return;
        }
        ChatInputManager.getInstance().startLocation(viewDelegate.getActivity(), true, shareType, mapFrom, mapTo, 2, location -> {
            // Each non-null fix is posted as UpMyLocation with its latitude and longitude; null
            // results are dropped.
            if (location != null) {
                LogUtil.log("::::::::::::;;定位一次");
                EventBusManager.UpMyLocation myLocation = new EventBusManager.UpMyLocation();
                myLocation.setLat(location.getLatitude());
                myLocation.setLon(location.getLongitude());
                EventBus.getDefault().post(myLocation);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.CancelMultiTiDelegate cancelMultiTiDelegate) throws Exception {
        // The content id is parsed as a long, so a non-numeric id throws here. Without an
        // AppInfoTable, a new one holding the user's id supplies the login id.
        long contentId = Long.parseLong(cancelMultiTiDelegate.getContentId());
        AppInfoTable appInfo = getAppInfo();
        if (appInfo == null) {
            appInfo = new AppInfoTable();
            appInfo.setLoginerId(userInfo.getId());
        }
        List<DeputyTable> deputyTableList = DeputyDao.getInstance().getAll();
        // The matching deputy row is made non-default, offline and disabled, its token is emptied,
        // and it is saved under the login id.
        for (DeputyTable table : deputyTableList) {
            if (table.getId() == contentId) {
                table.setDefault(false);
                table.setOnline(false);
                table.setEnable(false);
                table.setToken("");
                saveOrUpdateByParentId(table, appInfo.getLoginerId());
            }
        }
        // Cancelling the user's own id logs out. For any other account, MsgLogDao.getAllDeputy is
        // called with the id, that account's chat messages are deleted by deputyId, and
        // MultiTiDelegateUpdate is posted.
        if (userInfo.getId() == contentId) {
            AppContextHolder.getInstance().logout(viewDelegate.getActivity(), getString(R.string.multi_cancel), getUserInfo());
        } else {
            MsgLogDao.getInstance().getAllDeputy(contentId);
            ChatMsgDao.getInstance().deleteByFiled(ChatMsgTable.class, "deputyId=?", contentId);
            EventBus.getDefault().post(new EventBusManager.MultiTiDelegateUpdate());
        }
    }

    private AppInfoTable getAppInfo() {
        return AppInfoDbManager.getInstance().getAppInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.CancelManageMultiTiDelegate manageMultiTiDelegate) throws Exception {
        long contentId = Long.parseLong(manageMultiTiDelegate.getManageContentId());
        AppInfoTable appInfo = getAppInfo();
        if (appInfo == null) {
            appInfo = new AppInfoTable();
            appInfo.setLoginerId(userInfo.getId());
        }
        // Only deputies under the login id are checked. For the matching one, the delegate flag
        // and delegate name in its config are cleared before it is saved.
        List<DeputyTable> deputyTables = DeputyDao.getInstance().getDeputyList(appInfo.getLoginerId());
        for (DeputyTable table : deputyTables) {
            if (table.getId() == contentId) {
                table.getConfig().setDelegate(false);
                table.getConfig().setDelegateName("");
                saveOrUpdateByParentId(table, appInfo.getLoginerId());
            }
        }
    }

    private void saveOrUpdateByParentId(DeputyTable table, long parentId) {
        // Saves the row through DeputyDao.updateDeputy under the given parent id.
        DeputyDao.getInstance().updateDeputy(table, parentId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ChatEvent event) throws Exception {
        // Chat events from offline batches are skipped, since the offline round refreshes at its
        // end. While a chat is open, the badge and the list are also left alone.
        if (event.isOffline()) {
            return;
        }
        LogUtils.d("ChatEvent-------------------------------------------");
        if (!HgApp.getInstance().isChatting()) {
            updateChatUnReadNum();
            updateChatList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ChatMsgUnreadUpdate unreadUpdate) throws Exception {
        updateChatUnReadNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.GroupErrorForMapSharing groupError) throws Exception {
        LogUtils.d("GroupErrorForMapSharing-------------------------------------------");
        updateChatUnReadNum();
        updateChatList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerBase.KickOutEvent kickOutEvent) throws Exception {
        String showMsg = kickOutEvent.showMsg;
        // Falls back to the token-error text when no message is given. The logout is passed
        // HgApp.mContext instead of this activity.
        if (TextUtils.isEmpty(showMsg)) {
            showMsg = getString(R.string.token_error_tip);
        }
        AppContextHolder.getInstance().logout(HgApp.mContext, showMsg, getUserInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.SendActionFinishEvent actionFinishEvent) throws Exception {
        // Passes the message key, result code and server time on to
        // MsgSendAction.countDownTimerFinish.
        MsgSendAction.getInstance().countDownTimerFinish(actionFinishEvent.getMsgUniqueKey(), actionFinishEvent.getCode(), actionFinishEvent.getServerTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerSocket.SyncEvent syncEvent) throws Exception {
        // Command type 11 logs the user out with the cancellation text. Every other type goes to
        // SyncEvent.getEvent with its data.
        if (syncEvent.getCmdType() == 11) {
            AppContextHolder.getInstance().logout(viewDelegate.getActivity(), getString(R.string.toast_cancellation), userInfo);
        } else {
            SyncEvent.getEvent(syncEvent.getCmdType(), syncEvent.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.SetFirstInAppTipedEvent event) throws Exception {
        // Turns off the first-use tip that initView turns on when it has not been shown before.
        viewDelegate.setFirstTip(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerBase.ScreenShotEvent screenShotEvent) throws Exception {
        // Forwards the event's activity and screenshot flag to AppContextHolder.
        AppContextHolder.getInstance().setScreenshotAllowed(screenShotEvent.activity, screenShotEvent.canScreenShot);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.log("屏幕变化 ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.OutMapShareLocationEvent event) throws Exception {
        LogUtils.d("OutMapShareLocationEvent-------------------------------------------");
        updateChatList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.SyncMySelfEvent syncMySelfEvent) throws Exception {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
