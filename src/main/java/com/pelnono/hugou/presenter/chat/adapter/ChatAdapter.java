/*
 * Backs the chat message list. It pairs left, right and system item views with the chat's message
 * rows, and answers their bubble-click and long-press menu callbacks (delete, recall, forward,
 * multi-select, check). Bubble clicks dispatch on the message's type code: they open maps, media
 * viewers, cards, files or login screens, or play voice notes. Voice playback runs through a
 * shared OpusPlayer. The fields currentChatMsgTable, currentHolder, playTime and isGoOn carry
 * state between playVoice, the player's callbacks, voicePlayFinish and setOpusPlayerPause.
 * Finishing an unread received voice note can auto-click the next unread one.
 */
package com.pelnono.hugou.presenter.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.reflect.TypeToken;
import com.yh.app_core.log.Logger;
import com.pelnono.http.retrofit.downlaod.DownLoadFileManager;
import com.pelnono.http.retrofit.downlaod.DownLoadFileTable;
import com.pelnono.http.retrofit.listener.HttpDownOnNextListener;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.MediaInfo;
import com.pelnono.imbase.model.entity.MediaInfoBean;
import com.pelnono.hugou.model.param.DealInviteDeputyAccountParam;
import com.pelnono.hugou.presenter.activity.AccountSharingPersonalActivity;
import com.pelnono.hugou.presenter.activity.ChooseFriendsActivity;
import com.pelnono.hugou.presenter.activity.FileInfoActivity;
import com.pelnono.hugou.presenter.activity.MapSeeLocationActivity;
import com.pelnono.hugou.presenter.activity.QrCodeLoginActivity;
import com.pelnono.hugou.presenter.activity.ShowBigMediaActivity;
import com.pelnono.hugou.presenter.activity.UserCardActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.delegate.ChatActDelegateBase;
import com.pelnono.hugou.presenter.chat.listener.ChatBubbleClickListener;
import com.pelnono.hugou.presenter.chat.listener.PromptViewItemListener;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImRemarkUtils;
import com.pelnono.hugou.presenter.chat.utils.MsgSendAction;
import com.pelnono.hugou.presenter.chat.utils.MsgSendUtil;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.AppContextUtils;
import com.pelnono.hugou.utils.FireMsgManager;
import com.pelnono.hugou.utils.LocationUtils;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.oply.opuslib.OpusPlayer;

/**
 * desc   :聊天详情
 */
public class ChatAdapter extends MultiItemTypeAdapter<ChatMsgTable>
        implements ChatBubbleClickListener, PromptViewItemListener {

    /**
     * Shared voice player, set by the five-argument constructor or by setOpusPlayer. Every
     * playback and stop path reads this field, and playVoice does nothing while it is null.
     */
    OpusPlayer opusPlayer = null;
    /**
     * The current user's info. It is sent along with voice-read notices, and case 14 of
     * onBubbleClick reads its id for messages the user sent.
     */
    private GetUserInfo userInfo = null;
    /**
     * Auto-advance gate. playPaused clears it so that the next playFinish does not jump to the
     * following unread voice. voicePlayFinish then sets it back to true.
     */
    boolean isGoOn = true;

    /**
     * Passes isResult 1, so the left and right item views get no ChatBubbleClickListener.
     * mViewDelegate, opusPlayer and userInfo stay null with this constructor.
     */
    public ChatAdapter(Activity context, List<ChatMsgTable> datas) {
        super(context, datas);
        setAdapter(context, datas, 1);
    }


    /**
     * Passes isResult 0, which wires this adapter as the bubble-click listener of both sides. It
     * also supplies the player, the activity delegate and the user info that the click paths need.
     */
    public ChatAdapter(Activity context, List<ChatMsgTable> datas, OpusPlayer opusPlayer, ChatActDelegateBase delegate, GetUserInfo userInfo1) {
        super(context, datas);
        setAdapter(context, datas, 0);
        this.opusPlayer = opusPlayer;
        this.userInfo = userInfo1;
        this.mViewDelegate = delegate;
    }

    /**
     * Replaces the player after construction. Later voice clicks, recalls and deletes use
     * whichever player is set here.
     */
    public void setOpusPlayer(OpusPlayer opusPlayer) {
        this.opusPlayer = opusPlayer;
    }

    /**
     * 初始化View
     *
     * @param datas
     */
    public void setAdapter(Activity context, List<ChatMsgTable> datas, int isResult) {
        // isResult 0 makes this adapter the click listener for both bubble sides, while any other
        // value passes null. isResult is also handed to both system item views. The left, right
        // and link-system views are kept in fields because showSelect, showPopDismiss and
        // getHolder call them later.
        this.mActivity = context;
        this.chatMsgTablesList = datas;
        chatLeft = new ChatLeftItemView(isResult == 0 ? this : null, this);
        chatRight = new ChatRightItemView(isResult == 0 ? this : null, this);
        chatSystemForLink = new ChatSystemView(getDatas(), isResult);

        // Registers the four item view delegates with MultiItemTypeAdapter. Each delegate decides
        // which rows it renders.
        this.addItemViewDelegate(chatLeft);
        this.addItemViewDelegate(new ChatSystemReCallItemView(getDatas(), isResult));
        this.addItemViewDelegate(chatRight);
        this.addItemViewDelegate(chatSystemForLink);
    }

    /**
     * Null when the three-argument constructor was used. onBubbleClick guards it, but multiSelect
     * calls it directly.
     */
    private ChatActDelegateBase mViewDelegate;
    private ChatLeftItemView chatLeft;
    private ChatRightItemView chatRight;
    private ChatSystemView chatSystemForLink;

    /**
     * The message most recently handed to playVoice. setOpusPlayerPause and upCurrentHolder read
     * it to find what is playing.
     */
    private ChatMsgTable currentChatMsgTable;
    private List<ChatMsgTable> chatMsgTablesList;
    private Activity mActivity;

    //删除消息
    @Override
    public void delMsg(final ChatMsgTable data, final int position) {

        // Nothing is removed until the user confirms the dialog. The confirm action edits the
        // adapter's list, drops any pending send of the message, and posts a DelChatMsgEvent
        // carrying the message and its position for listeners to act on.
        new ConfirmDialog(mContext, mContext.getResources().getString(R.string.pop_title_normal),
                mContext.getResources().getString(R.string.affirm_tip_chat_delmsg),
                () -> {
                    // Removes every row whose unique key matches, not just the first. The i--
                    // keeps the index on the element that shifted into the removed slot. For keys
                    // [a, b, b], i=1 removes b, i drops back to 0, and i++ moves it to 1, where
                    // the second b is then checked.
                    for (int i = 0; i < chatMsgTablesList.size(); i++) {
                        ChatMsgTable tempBean = chatMsgTablesList.get(i);
                        if (tempBean.getUniqueKey().equals(data.getUniqueKey())) {
                            chatMsgTablesList.remove(i--);
                        }
                    }
                    MsgSendAction.getInstance().delSendingMsg(data);

                    EventBusManager.DelChatMsgEvent delChatMsgEvent = new EventBusManager.DelChatMsgEvent();
                    delChatMsgEvent.setChatMsgTable(data);
                    delChatMsgEvent.setPosition(position);
                    EventBus.getDefault().post(delChatMsgEvent);
                }).show(((Activity) mContext).getWindow().getDecorView());


        // Runs as soon as the dialog is shown, before the user confirms. A playing voice message
        // is stopped even if the delete is cancelled.
        checkIsVoice(data);
    }

    //撤回
    @Override
    public void reCall(final ChatMsgTable data) {
        // Recall needs a connection, and a message in a group chat (chatType 5) also needs a local
        // GroupTable row that is enabled. When either check fails, a toast is shown and nothing is
        // recalled.
        if (!NetworkUtils2.isNetworkConnected(HgApp
                .mContext)) {
            ToastUtils.showToast(R.string.recall_net_error);
            return;
        }
        //判断群聊是否被封禁
        if (data.getChatType() == 5) {
            // A missing group row is treated the same as a disabled group.
            GroupTable row = DbManager.getInstance().getQueryById(GroupTable.class,
                    data.getChatId());
            if (row == null
                    || !row.isEnabled()) {
                ToastUtils.showToast(R.string.recall_error);
                return;
            }
        }

        MsgSendAction.getInstance().reCallMsg(data);

        //撤回的消息为语音时交给语音工具处理
        checkIsVoice(data);
    }

    /**
     * Only message type 3 (voice) is handed to the voice stopper, together with the current
     * player.
     */
    private void checkIsVoice(ChatMsgTable data) {
        if (data.getMsgType() == 3) {
            AppContextHolder.getInstance().stopVoice(data, opusPlayer);
        }
    }

    //转发
    @Override
    public void froward(ChatMsgTable model) {

        // Builds a fresh ChatMsgTable by copying the fields listed below, so the original row in
        // the list is not changed.
        ChatMsgTable data = new ChatMsgTable();
        data.setDeputyId(model.getDeputyId());

        data.setChatId(model.getChatId());
        data.setAtPrivate(model.isAtPrivate());
        data.setChatType(model.getChatType());
        data.setCheck(model.isCheck());
        data.setIsFire(model.getIsFire());
        data.setIsRead(model.getIsRead());
        data.setMessage(model.getMessage());
        data.setMsgStatus(model.getMsgStatus());
        data.setMsgType(model.getMsgType());
        data.setRemark(model.getRemark());
        data.setSystemRemark(model.getSystemRemark());
        data.setTime(model.getTime());
        data.setTogether(model.isTogether());
        data.setType(model.getType());
        data.setUniqueKey(model.getUniqueKey());

        List<ChatMsgTable> list = new ArrayList<>();
        // Card messages (type 5) are rebuilt by ChatMsgDao.setRemarkNew, using 2 and the current
        // time. The copied time and key are not used for them.
        if (data.getMsgType() == 5) {//名片重置msgid
            list.add(ChatMsgDao.getInstance().setRemarkNew(data, 2,
                    TimeManager.getInstance().currentTime()));
        } else {
            // Other types are re-stamped as outgoing (type 2) with atPrivate cleared. Their unique
            // key is the chat id followed by the current time, so chat 42 at time 1000 gets the
            // key "421000".
            long time = TimeManager.getInstance().currentTime();
            String timeStr = String.valueOf(time);
            String key = data.getChatId() + timeStr;
            data.setTime(time);
            data.setUniqueKey(key);
            data.setType(2);
            data.setAtPrivate(false);
            list.add(data);
        }
        // The contact passed to the picker is filled from the new copy. Its id is the source chat
        // id.
        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setId(data.getChatId());
        contactEntity.setAvatar(data.getFromAvatar());
        contactEntity.setName(data.getName());

        // Opens the friend picker with mode 9 and a one-element list holding the prepared message.
        ChooseFriendsActivity.startActivity(mActivity, 9, contactEntity, list);
    }

    @Override
    public void multiSelect() {
        // Turns on select boxes on both sides and tells the activity delegate that multi-select is
        // active.
        showSelect(true);
        mViewDelegate.setMuilSelect(true);
    }

    @Override
    public void delFireMsg(final ChatMsgTable data) {
        // Removes the row by object equality from the adapter's own list and redraws. It does not
        // touch storage, which setDelMsgAndLog handles separately.
        mDatas.remove(data);
        notifyDataSetChanged();
    }

    @Override
    public void checkMsg(ChatMsgTable data, boolean ischeck) {
        ((ChatActivity) mActivity).checkMsg(data, ischeck);
    }

    /**
     * Both item views must be switched together. The full refresh rebinds every visible row, so
     * the select boxes appear or disappear.
     */
    public void showSelect(boolean isShowSelect) {
        chatLeft.setShowSelect(isShowSelect);
        chatRight.setShowSelect(isShowSelect);
        notifyDataSetChanged();
    }

    /**
     * Forwards the message to both item views, since either side may own the open popup.
     */
    public void showPopDismiss(ChatMsgTable data) {
        chatRight.setPopDismiss(data);
        chatLeft.setPopDismiss(data);
    }

    /**
     * 点击聊天气泡
     *
     * @param chatIndex
     */
    @Override
    public void onBubbleClick(final ChatMsgTable chatIndex, RecyclerViewHolder holder) {

        // The message type picks the action. Types not listed in the switch only trigger the
        // delegate touch callback and, when it applies, the burn-after-reading open notice.
        int msgType = chatIndex.getMsgType();//聊天气泡类型

        if (mViewDelegate != null) {
            mViewDelegate.onTouchListener();
        }
        // True only for a burn-after-reading message that was received (type 1) and is still
        // unread (isRead 0).
        boolean isFront = false;//是否为对方发送的未读闪发
        if (chatIndex.getIsFire() && chatIndex.getIsRead() == 0 && chatIndex.getType() == 1) {
            isFront = true;
        }

        if (isFront) {//闪发消息
            if (!NetworkUtils2.isNetworkConnected(mContext)) {
                ToastUtils.showToast(R.string.error_net_hint);
                return;
            }
            // Marks the message read and sends the opened notice. Control then falls through to
            // the switch, so the content is still shown.
            sendFireOpen(chatIndex);
        }
        switch (msgType) {
            case 1://打开地图
                if (!NetworkUtils2.isNetworkConnected(mContext)) {
                    ToastUtils.showToast(R.string.error_net_hint);
                    return;
                }
                checkMapPermission(msgType, chatIndex, null);
                break;
            case 2://显示大图
                showBigImgNew(chatIndex, true);
                break;
            case 3://播放语音

                // Read before clickVoiceFn marks the message read. This keeps the original state
                // for the network check and for the auto-advance decision in voicePlayFinish.
                boolean unRead = chatIndex.getIsRead() == 0;
                //未读的对方语音才需要网络
                if (!NetworkUtils2.isNetworkConnected(mContext) && unRead && chatIndex.getType() == 1) {
                    ToastUtils.showToast(R.string.error_net_hint);
                    return;
                }

                long currentTime = TimeManager.getInstance().currentTime();
                // Debounce: a click within 1000 ms of the last accepted voice click is ignored.
                // With playTime 5000, a click at 5800 returns early, and a click at 6000 is
                // accepted and sets playTime to 6000.
                if (currentTime - playTime < 1000) {
                    return;
                }
                playTime = currentTime;
                //切换提醒类型
                AppContextHolder.getInstance().switchAudioMode((Activity) mContext);

                //如果是未读状态
                //1.设置信息为已读
                //2.不是副账号的信息 发送通知
                clickVoiceFn(chatIndex);

                //播放本地语音文件
                String file = chatIndex.getRemark().getFileOldUrl();

                // For a message the user sent, the local recording is played when it still exists,
                // with no download.
                if (chatIndex.getType() == 2 && FileUtils.isFileExists(file)) {
                    playVoice(file, chatIndex, unRead, holder);
                    return;
                }
                //播放IM语音文件存放路径
                String fileId = chatIndex.getRemark().getFileId();
                // Received voice files are cached in the media record folder, named by their file
                // id, and downloaded from the upload host when missing.
                String url = AppConfig.getUploadFileDownIp() + fileId;

                String recordDir = AppConfig.getMediaRecord();
                String path = recordDir + fileId;

                // The cache path must resolve to a location strictly inside the record folder. A
                // file id that escapes it, for example through "..", stops the click here.
                if (!isInsideFolder(recordDir, path)) {
                    return;
                }

                if (FileUtils.isFileExists(path)) {
                    playVoice(path, chatIndex, unRead, holder);
                    return;
                }

                final boolean finalUnRead = unRead;
                // Downloads from offset 0 into the cache path. When the file arrives, onNext plays
                // it with the unRead value captured before the click marked the message read.
                DownLoadFileTable mFileDownInfo = new DownLoadFileTable(url, new HttpDownOnNextListener<DownLoadFileTable>() {
                    @Override
                    public void onNext(DownLoadFileTable downInfo) {
                        // Stops any current playback first, with a nested stop as its stop
                        // callback, before the new file is played.
                        opusPlayer.stop(() -> opusPlayer.stop((OpusPlayer.OnStopListener) null));
                        playVoice(downInfo.getSavePath(), chatIndex, finalUnRead, holder);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void updateProgress(long readLength, long countLength) {

                    }

                });

                //设置存放路径
                mFileDownInfo.setSavePath(path);
                //从头开始下载
                mFileDownInfo.setReadLength(0L);
                DownLoadFileManager.getInstance().startDown(mFileDownInfo);


                break;
            case 4://显示图片
                showBigImgNew(chatIndex, false);
                break;
            case 5: // 名片
                // An invalid card shows nothing. Otherwise the card's user id, nickname (used as
                // both title and name) and avatar open UserCardActivity in mode 4.
                if (ImRemarkUtils.getInstance().getImRemark(chatIndex).isInvalidCard()) {
                    return;
                }
                long userid = ImRemarkUtils.getInstance().getImRemark(chatIndex).getCardUserId();
                String title = ImRemarkUtils.getInstance().getImRemark(chatIndex).getCardNickName();
                String nickName = ImRemarkUtils.getInstance().getImRemark(chatIndex).getCardNickName();
                String avatar = ImRemarkUtils.getInstance().getImRemark(chatIndex).getCardAvatar();
                UserCardActivity.startActivity(mContext, userid, title, avatar, nickName, 4, chatIndex);


                break;
            case 19://账号共享
                if (!NetworkUtils2.isNetworkConnected(mContext)) {
                    ToastUtils.showToast(R.string.error_net_hint);
                    return;
                }

                // Account-sharing messages with publicType 2 are only logged. All others open the
                // sharing screen with the message body.
                if (chatIndex.getRemark().getPublicType() == 2) {
                    Logger.log("SYNC_DATA_JURISDICTION");
                } else {
                    AccountSharingPersonalActivity.startActivity(mActivity,
                            chatIndex.getMessage());
                }

                break;
            case 20:
                Logger.log("IM_MESSAGE_TYPE_ACCOUNT_SYNC_CONTACT");
                break;
            case 21:
                QrCodeLoginActivity.startActivity(mActivity, chatIndex, 2);
                break;
            case 18:
                QrCodeLoginActivity.startActivity(mActivity, chatIndex.getChatId(), chatIndex, 4);
                break;
            case 11:
                String id = chatIndex.getRemark().getFileId();
                // A received file with no file id shows an error toast. The user's own files open
                // even without an id.
                if (TextUtils.isEmpty(id) && chatIndex.getType() != 2) {
                    Toast.makeText(mActivity,
                            R.string.error_file, Toast.LENGTH_SHORT).show();
                    return;
                }
                FileInfoActivity.startActivity(mContext, chatIndex.getRemark());
                break;
            case 12://共享定位
                if (!NetworkUtils2.isNetworkConnected(mContext)) {
                    ToastUtils.showToast(R.string.error_net_hint);
                    return;
                }
                // Looks up the location-sharing row for this chat. When there is none, an event
                // with finish true is posted at once, with no permission request.
                MapShareTable row = MapShareDao.getInstance().queryByChat(chatIndex.getChatId(),
                        chatIndex.getChatType());
                if (row != null) {
                    checkMapPermission(msgType, chatIndex, row);
                } else {
                    EventBusManager.ChatBubbleClickEvent chatBubbleClickEvent = new EventBusManager.ChatBubbleClickEvent();
                    chatBubbleClickEvent.setMsgType(msgType);
                    chatBubbleClickEvent.setFinish(true);
                    EventBus.getDefault().post(chatBubbleClickEvent);
                }
                break;
            case 13://扫码登录
                QrCodeLoginActivity.startActivity(mActivity, chatIndex.getChatId(), chatIndex, 1);
                break;
            case 14://主账号邀请副账号结果
                // Builds an accepted invite parameter. Its key is the message body and its
                // password is empty.
                DealInviteDeputyAccountParam agreeParam = new DealInviteDeputyAccountParam();
                agreeParam.setIsAgreed(true);
                agreeParam.setCode("1478963");
                agreeParam.setKey(chatIndex.getMessage());
                agreeParam.setPassWord("");
                long userId;
                // For a message the user sent (type 2), the user's own id is used. Otherwise the
                // chat id is used.
                if (chatIndex.getType() == 2) {
                    userId = userInfo.getId();
                } else {
                    userId = chatIndex.getChatId();
                }
                QrCodeLoginActivity.startActivity(mActivity, userId, agreeParam, 3);
                break;
        }
    }

    //去展示大图
    private void showBigImgNew(ChatMsgTable chatIndex, boolean origin) {

        // Burn-after-reading media from others shows only the clicked item, with a countdown. All
        // other media shows the chat's full media list, opened at the clicked item.
        ArrayList<MediaInfoBean> list = new ArrayList<>();

        boolean isFireMsg = chatIndex.getIsFire() && chatIndex.getType() != 2;

        MediaInfo mediaInfo = new MediaInfo();
        int index = 0;

        long time = 0;

        if (isFireMsg) {
            setMediaIsFire(chatIndex, list);
            long msgId = chatIndex.getId();
            // Uses the remaining seconds from FireMsgManager when a record exists for this message
            // id, and 10 when it does not.
            time = FireMsgManager.getInstance().findRecord(msgId) == null ? 10 : FireMsgManager.getInstance()
                    .getRemainSeconds(msgId);
        } else {
            index = setMedia(chatIndex, index, list);
        }

        mediaInfo.setMediaInfoBeans(list);
        mediaInfo.setFire(isFireMsg);
        mediaInfo.setIndex(index);
        ShowBigMediaActivity
                .startActivity(mContext, mediaInfo, origin, time, true);
    }

    //设置大图集合
    private int setMedia(ChatMsgTable chatIndex, int index, ArrayList<MediaInfoBean> list) {
        // Builds one MediaInfoBean per stored media row for this chat and deputy id, and returns
        // the position of the clicked row. If no row matches its unique key, the incoming index (0
        // from the caller) is returned.
        List<ChatMsgTable> mediaList = ChatMsgDao
                .getInstance()
                .getMediaList(chatIndex.getChatId(), chatIndex.getDeputyId());
        for (int i = 0; i < mediaList.size(); i++) {
            ChatMsgTable chat = mediaList.get(i);
            MediaInfoBean mediaInfoBean = new MediaInfoBean();

            // Matches by unique key. If keys repeat, the last match wins.
            if (chat.getUniqueKey().equals(chatIndex.getUniqueKey())) {
                index = i;
            }

            String url;
            if (chat.getMsgType() == 4) {
                url = setMediaForImg(chat, mediaInfoBean);
            } else {
                url = chat.getRemark().getFileOldUrl();
                // Non-image media uses the local file only when the user sent it and the file
                // exists. Otherwise it is streamed from the drive host plus the file id, and that
                // URL is also used as the thumbnail.
                if (chat.getType() != 2 || !FileUtils.isFileExists(url)) {
                    url = AppConfig.getSkyDriveMediaIp() + chat.getRemark().getFileId();
                }
                mediaInfoBean.setDuration(chat.getRemark().getDuration());
                mediaInfoBean.setThumbUrl(url);

            }
            mediaInfoBean.setType(chat.getMsgType());
            mediaInfoBean.setOriginUrl(url);
            mediaInfoBean.setMySend(chatIndex.getType() == 2);

            list.add(mediaInfoBean);
        }
        return index;
    }

    /**
     * Returns the image source, which is the remark's file URL unless the user sent it and the
     * older local file still exists. The thumbnail URL is chosen by getThumbUrl.
     */
    private String setMediaForImg(ChatMsgTable chat, MediaInfoBean mediaInfoBean) {
        ImRemarkModel remark = chat.getRemark();
        String local = remark.getFileUrl();
        if (chat.getType() == 2) {
            String mine = remark.getFileOldUrl();//自己发送的本地文件
            if (FileUtils.isFileExists(mine)) {
                local = mine;
            }
        }
        mediaInfoBean.setOrigin(remark.getIsSelectOriginalPhoto());
        mediaInfoBean.setThumbUrl(getThumbUrl(chat, local, remark));
        return local;
    }

    //设置闪发大图
    private void setMediaIsFire(ChatMsgTable chatIndex, ArrayList<MediaInfoBean> list) {
        // Same source rules as setMedia and setMediaForImg, but applied to only the clicked
        // message, producing a single-element list.
        String filePath;
        MediaInfoBean bean = new MediaInfoBean();
        if (chatIndex.getMsgType() == 4) {
            ImRemarkModel remark = chatIndex.getRemark();
            filePath = remark.getFileUrl();
            if (chatIndex.getType() == 2) {
                String mine = remark.getFileOldUrl();
                if (FileUtils.isFileExists(mine)) {
                    filePath = mine;
                }
            }
            bean.setThumbUrl(getThumbUrl(chatIndex, filePath, remark));
        } else {
            String url = chatIndex.getRemark().getFileOldUrl();
            if (chatIndex.getType() != 2 || !FileUtils.isFileExists(url)) {
                url = AppConfig.getSkyDriveMediaIp() + chatIndex.getRemark().getFileId();
            }
            filePath = url;
            bean.setThumbUrl(filePath);
        }
        bean.setType(chatIndex.getMsgType());
        bean.setOriginUrl(filePath);
        list.add(bean);
    }

    /**
     * True only when the canonical form of path lies under the canonical form of base and is not
     * base itself. Any IOException gives false.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            String prefix = new File(base).getCanonicalPath();
            // Canonical paths drop a trailing separator, so it is added back when base was given
            // with one. For base "/r/" the prefix is "/r/", which accepts "/r/x" and rejects
            // "/rx".
            if (base.isEmpty() || base.endsWith("/") || base.endsWith(File.separator)) {
                prefix = prefix.endsWith(File.separator) ? prefix : prefix + File.separator;
            }
            String target = new File(path).getCanonicalPath();
            // Example: base "/r/" with path "/r/a/../b" resolves to "/r/b", which starts with
            // "/r/" and returns true. A path of "/r" equals base and returns false.
            return target.startsWith(prefix) && !target.equals(new File(base).getCanonicalPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The user's own images use the URL as given. Received images use a thumbnail URL from
     * ImageDisplayUtil when the original photo was selected, and the plain URL otherwise.
     */
    private String getThumbUrl(ChatMsgTable chatIndex, String url, ImRemarkModel remark) {
        return chatIndex.getType() == 2 ? url : (remark.getIsSelectOriginalPhoto() ?
                ImageDisplayUtil.getThumPic(url) : url);
    }


    //判断用户的位置权限,然后根据位置权限判断是否启动页面,更新状态的
    private void checkMapPermission(final int msgType, final ChatMsgTable chatIndex, final MapShareTable row) {
        // Requests location permissions and, after a grant, requires device location to be
        // switched on. Type 1 opens the single-location view. Other types post a
        // ChatBubbleClickEvent describing whether this user is sharing (value) and whether sharing
        // has ended (finish).
        PermissionUtils.permission(AppContextUtils.getLocationPermissions())
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        //判断手机定位是否开启
                        if (!LocationUtils.getInstance().isLocationEnabled(mActivity)) {
                            ToastUtils.showToast(R.string.open_location_try);
                        } else {
                            TypeToken<ArrayList<MapShare>> typeToken = new TypeToken<ArrayList<MapShare>>() {
                            };
                            if (msgType == 1) {//单次共享
                                MapSeeLocationActivity.startActivity(mContext, chatIndex);
                            } else {
                                // No row or an empty share list gives value false and finish true.
                                // A row where this user is sharing gives value true and finish
                                // false. Others sharing gives value false and finish false.
                                boolean isCurrent = false;
                                boolean isFinish = true;
                                if (row != null && row.isMySharing()) {
                                    isCurrent = true;
                                    isFinish = false;
                                } else if (row != null && !row.getShareArrayList(typeToken).isEmpty()) {
                                    Logger.log("sharing");
                                    isFinish = false;
                                }
                                EventBusManager.ChatBubbleClickEvent chatBubbleClickEvent = new
                                        EventBusManager.ChatBubbleClickEvent();
                                chatBubbleClickEvent.setMsgType(msgType);
                                chatBubbleClickEvent.setValue(isCurrent);
                                chatBubbleClickEvent.setFinish(isFinish);
                                EventBus.getDefault().post(chatBubbleClickEvent);
                            }
                        }
                    }

                    // Any denial, permanent or not, only shows the same hint as a switched-off
                    // location service.
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        ToastUtils.showToast(R.string.open_location_try);
                    }
                }).request();
    }


    //通知对方语音已读
    private void sendVoiceStateToIm(ChatMsgTable chatMsgTable) {
        // Sends the voice-read state for this message, along with the current user info.
        MsgSendUtil.getInstance().sendVoiceStateMsg(userInfo, chatMsgTable);
    }

    /**
     * Marks every adapter row with the same id as read, so the visible copies stay in step. It
     * then marks and saves the passed row itself.
     */
    private void updateMsgState(final ChatMsgTable chatBean) {
        List<ChatMsgTable> chatMsgTables = getDatas();
        for (ChatMsgTable data : chatMsgTables) {
            if (data.getId() == chatBean.getId()) {
                data.setIsRead(1);
            }
        }

        chatBean.setIsRead(1);
        ChatMsgDao.getInstance().saveOrUpdate(chatBean);
        Logger.log("up");
    }

    /**
     * Returning false for every view type marks all item types as not enabled in the base adapter.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return false;
    }

    //语音
    public void upCurrentHolder() {
        // Re-fetches the holder of the playing message. A recycled view may now show another row,
        // and the player callbacks write to currentHolder.
        if (currentChatMsgTable != null) {
            currentHolder = getHolder(currentChatMsgTable);
        }
    }

    /**
     * Returns the holder that the right (type 2) or left view currently binds to this unique key.
     * It can be null when the row is not bound.
     */
    private RecyclerViewHolder getHolder(final ChatMsgTable chatMsgTable) {
        RecyclerViewHolder holder1;
        if (chatMsgTable.getType() == 2) {
            holder1 = chatRight
                    .getHolder(chatMsgTable.getUniqueKey());
        } else {
            holder1 = chatLeft.getHolder(chatMsgTable.getUniqueKey());
        }
        return holder1;
    }

    /**
     * Only unread voice messages are marked read. The read notice is sent only when deputyId is
     * below 1.
     */
    private void clickVoiceFn(ChatMsgTable chatIndex) {
        if (chatIndex.getIsRead() == 0) {
            updateMsgState(chatIndex);
            if (chatIndex.getDeputyId() < 1) {
                sendVoiceStateToIm(chatIndex);
            }
        }
    }

    /**
     * Holder that the player listener updates. It is replaced on each playVoice call and by
     * upCurrentHolder.
     */
    RecyclerViewHolder currentHolder;

    //上次点击播放的时间，用于过滤重复点击
    long playTime;

    /**
     * Nothing plays unless a player exists and the message's row is currently bound. The path,
     * message and holder are remembered first so that pause and finish handling can find them.
     */
    final void playVoice(String path, final ChatMsgTable chatBean, final boolean unRead, final RecyclerViewHolder holder) {
        currentChatMsgTable = chatBean;

        currentHolder = getHolder(chatBean);

        if (opusPlayer != null && currentHolder != null) {
            //闪发语音正在播放同一文件时不再处理
            if (chatBean.getIsFire() && path.equals(opusPlayer.getPlayingFile())) {
                return;
            }
            currentHolder.setVisible(R.id.tv_voice_unread, false);

            // toggle either starts or pauses the file. A returned "Pause" shows the stop icon, and
            // any other state shows the play icon.
            String voiceState = opusPlayer.toggle(path);

            if ("Pause".equals(voiceState)) {
                currentHolder.setImageResource(R.id.iv_voice_state, R.drawable.icon_voice_stop);
            } else {
                currentHolder.setImageResource(R.id.iv_voice_state, R.drawable.icon_voice_play);
            }
            // A new listener replaces the old one on each call. Its UI changes are posted to the
            // holder's activity thread, because the player reports from its own callbacks.
            opusPlayer.setEventListener(new OpusPlayer.OpusPlayerListener() {

                @Override
                public void recording(String msgID, long millisecond) {
                    String text = AppContextHolder.getInstance().formatTime(millisecond);
                    currentHolder.getActivity().runOnUiThread(() -> {
                        currentHolder.setImageResource(R.id.iv_voice_state, R.drawable.icon_voice_stop);
                        currentHolder.setText(R.id.tv_seconds_play, text);
                    });
                }

                @Override
                public void playPaused(final long second) {
                    String time = AppContextHolder.getInstance().formatTime(second);
                    currentHolder.getActivity().runOnUiThread(() -> {
                        currentHolder.setText(R.id.tv_seconds_play, time);
                        currentHolder.setImageResource(R.id.iv_voice_state, R.drawable.icon_voice_play);
                    });
                    // A pause blocks auto-advance on the next finish.
                    isGoOn = false;
                }

                @Override
                public void playFinish() {
                    voicePlayFinish(chatBean, unRead, holder);
                }

            });
        }

    }

    /**
     * Does nothing unless the player is working. A burn-after-reading message is stopped and
     * deleted from storage and from the list, while other messages are paused with the play icon
     * shown. It expects currentChatMsgTable and currentHolder to have been set by playVoice.
     */
    public void setOpusPlayerPause() {
        if (opusPlayer != null && opusPlayer
                .isWorking()) {
            if (currentChatMsgTable.getIsFire()) {
                opusPlayer.stop();
                mActivity.runOnUiThread(() -> {
                    setDelMsgAndLog(currentChatMsgTable);
                    delFireMsg(currentChatMsgTable);
                });

            } else {
                opusPlayer.pause();
                currentHolder.setImageResource(R.id.iv_voice_state, R.drawable.icon_voice_play);
            }
        }
    }

    /**
     * Deletes the burn-after-reading row for the current account, then posts a message-log update
     * event.
     */
    private void setDelMsgAndLog(ChatMsgTable chatBean) {
        ChatMsgDao.getInstance().delFireChatMsg(chatBean, AccountSwitcher.getInstance().getCurrentAccountId());
        EventBusManagerSocket.MsgLogUpdateEvent msgEvent = new EventBusManagerSocket.MsgLogUpdateEvent();
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * A received burn-after-reading voice is removed from the list when it finishes. Otherwise
     * both the clicked holder and the current holder are reset to 0 and the play icon, and
     * auto-advance may follow.
     */
    final void voicePlayFinish(final ChatMsgTable chatBean, final boolean unRead, final RecyclerViewHolder holder) {
        if (chatBean.getIsFire() && chatBean.getType() == 1) {
            mActivity.runOnUiThread(() -> delFireMsg(chatBean));
        } else {
            String time = AppContextHolder.getInstance().formatTime(0L);
            mActivity.runOnUiThread(() -> {
                holder.setText(R.id.tv_seconds_play, time);
                holder.setImageResource(R.id.iv_voice_state, R.drawable.icon_voice_play);

                currentHolder.setText(R.id.tv_seconds_play, time);
                currentHolder.setImageResource(R.id.iv_voice_state, R.drawable.icon_voice_play);
            });

            // After a pause, this finish only re-arms the gate.
            if (!isGoOn) {
                isGoOn = true;
            } else if (!chatBean.getIsFire() && chatBean.getType() == 1 && unRead) {
                // For a received, unread, normal voice, the next unread voice in the same chat and
                // deputy is fetched. It is clicked on the UI thread only if it is not
                // burn-after-reading, its row is bound, and its status is not 4. That click can
                // chain again when it finishes.
                final ChatMsgTable nextVoice = ChatMsgDao
                        .getInstance()
                        .getNextUnreadVoice(chatBean.getId(), chatBean.getChatId(), chatBean.getDeputyId());

                if (nextVoice != null && !nextVoice.getIsFire()
                        && getHolder(nextVoice) != null && nextVoice.getMsgStatus() != 4) {
                    mActivity.runOnUiThread(() -> onBubbleClick(nextVoice, getHolder(nextVoice)));
                }
            }
        }
    }

    //发送闪发已打开
    private void sendFireOpen(ChatMsgTable chatIndex) {
        // Saves the read state first. The same object is then given a unique key with "Fire"
        // appended and status 2, and sent as the opened notice.
        chatIndex.setIsRead(1);
        ChatMsgDao.getInstance().saveOrUpdate(chatIndex);
        String unKey = chatIndex.getUniqueKey() + "Fire";
        chatIndex.setUniqueKey(unKey);
        chatIndex.setMsgStatus(2);
        MsgSendAction.getInstance().sendMsg(chatIndex);
    }

    public void update() {

        // Sets time labels visible, never hidden. The first row always shows one. A later row
        // shows one when it is 10 minutes or more after the last anchor, or 5 minutes or more
        // after the previous row. A row already marked visible moves the anchor to its own time.
        long tt = 0;
        for (int i = 0; i < getDatas().size(); i++) {
            ChatMsgTable model = getDatas().get(i);
            if (i == 0) {//第一个时间显示
                model.setTimeVisible(true);
                tt = model.getTime();
            } else {
                long d = model.getTime() - tt;
                ChatMsgTable model2 = getDatas().get(i - 1);
                // Example in minutes, 0, 3, 7, 12: 0 shows and anchors. 3 and 7 stay inside both
                // limits. 12 is 12 after the anchor, so it shows and becomes the new anchor.
                if (d < 10 * 60 * 1000 && (model.getTime() - model2.getTime() < 5 * 60 * 1000)) {
                    if (model.isTimeVisible()) {
                        tt = model.getTime();
                    }
                } else {
                    model.setTimeVisible(true);
                    tt = model.getTime();
                }
            }
        }
        notifyDataSetChanged();
    }
}
