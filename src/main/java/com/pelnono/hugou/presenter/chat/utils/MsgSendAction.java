/*
 * Queues outgoing chat messages, writes them to the Netty socket and resends them on a timer,
 * first uploading an attached file when the message needs one. One app-wide instance holds two
 * lists: messages waiting to be sent or acknowledged, and messages waiting for their file upload.
 * A 3-second interval, observed on the main thread, walks the send list and then starts the next
 * upload, and it disposes itself once both lists are empty. A finished upload moves its message
 * into the send list. An acknowledgement through countDownTimerFinish removes the message and
 * records the outcome in the database and on EventBus. Before sending, checkMsg and
 * peerLookMeAsFriend turn blacklisted, muted, disabled-group or over-limit stranger messages into
 * local system tips instead.
 */
package com.pelnono.hugou.presenter.chat.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.FileEntity;
import com.pelnono.base.model.UploadFileEntity;
import com.pelnono.http.impl.api.FileApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.StrangerTalkDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.UploadEntity;
import com.pelnono.hugou.model.param.StrangerTalkInfo;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.socket.utils.SocketUtils;
import com.pelnono.hugou.utils.BaseEventHandler;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.ChatNameResolver;
import com.pelnono.hugou.utils.FileEntityUtils;
import com.pelnono.base.extensions.FileExtensionKt;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UploadManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MsgSendAction extends BaseEventHandler {

    /**
     * Messages sent at least once and still waiting for a server acknowledgement; an entry leaves
     * only on an acknowledgement with state 0, on a blocking check, or after too many resends.
     */
    private List<ChatMsgTable> chatMsgTablesList = new ArrayList<>();
    /**
     * Messages whose attachment must be uploaded first; only the head entry is uploaded, and only
     * one at a time.
     */
    private List<ChatMsgTable> fileList = new ArrayList<>();
    /**
     * The running resend timer; null means no timer, and loopMsg and uploadFileSuccessToSendMsg
     * use that to decide whether to start one or to send at once.
     */
    private Disposable mDisposable;
    /**
     * Count of consecutive failed upload attempts, shared across files and reset on any success or
     * on a final failure.
     */
    private int maxErorNum = 0;
    /**
     * True while an upload is in flight, so that a timer tick does not start a second one.
     */
    private boolean isUpLoading;

    private MsgSendAction() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that happen once.
     */
    private static class MsgSendActionHolder {
        private static final MsgSendAction instance = new MsgSendAction();
    }

    public static MsgSendAction getInstance() {
        return MsgSendActionHolder.instance;
    }

    //只发送,不上传文件
    public void sendMsg(ChatMsgTable msg) {
        uploadFileSuccessToSendMsg(msg, false);
    }

    //多人发送
    public void sendMsgs(List<ChatMsgTable> list) {
        // These messages skip the stranger-limit check that sendMsg applies.
        chatMsgTablesList.addAll(list);
        loopMsg();
    }

    //需要上传文件的消息发送成功后再发送
    private void uploadFileSuccessToSendMsg(ChatMsgTable table, boolean fromFile) {
        // Messages coming from a finished upload were already checked in uploadAction, so the
        // stranger counter is not bumped twice.
        if (!fromFile) {
            if (peerLookMeAsFriend(table)) {
                return;
            }
        }
        chatMsgTablesList.add(table);
        // With no timer, starting one sends the message on its first tick at zero delay. With a
        // timer already running, the message is sent right away and then resent by later ticks.
        if (mDisposable == null) {
            loopMsg();//先发N次
        } else {//直接发送
            sendSingleMsgToServer(table);
        }
    }

    //上传文件
    public void uploadAction(ChatMsgTable msg) {
        // A blocked stranger message is not queued for upload.
        if (peerLookMeAsFriend(msg)) {
            return;
        }
        fileList.add(msg);
        loopMsg();
    }

    private void loopMsg() {
        if (mDisposable == null) {
            // Emits at 0, 3 s, 6 s and so on; each tick first resends queued messages, where the
            // empty check can stop the timer, and then starts the next upload.
            mDisposable = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
                    .map(i -> i + 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(i -> {
                        LogUtils.d(i + "--loopMsg----socket");
                        loopMsgListToServer();
                        uploadFile();
                    });
        }
    }

    //是否停止定时发消息和上传文件
    private boolean isCloseLoop() {
        // Only loopMsgListToServer calls this, so the timer stops on the first tick that finds
        // both queues empty.
        if (chatMsgTablesList.isEmpty() && fileList.isEmpty()) {
            mDisposable.dispose();
            mDisposable = null;
            return true;
        }
        return false;
    }

    //发送单人-文本消息
    protected void sendSingleMsgToServer(ChatMsgTable msg) {
        // A blocked message is dropped from the queue; checkMsg has already stored the tip shown
        // in its place.
        if (checkMsg(msg)) {
            removeChatMsgTablesList(msg.getUniqueKey());
        } else {
            LogUtils.d(msg.getMessage() + "---" + msg.getTime() + "---checkMsg success   start send  to socket");
            NettyTcpClient.sendMsgToServer(SocketUtils.sendPeerMsgNew(msg), null);
            // Sets the count to 1 rather than incrementing it, so the message counts as sent once
            // before the timer resends it.
            msg.setResendCount(1);//重发的次数
        }
    }

    //发送list消息
    protected void loopMsgListToServer() {
        if (isCloseLoop()) {
            return;
        }
        // Indexed loop because entries are removed while walking; the i-- after each removal keeps
        // the next entry from being skipped.
        for (int i = 0; i < chatMsgTablesList.size(); i++) {
            ChatMsgTable msg = chatMsgTablesList.get(i);
            if (checkMsg(msg)) {
                removeChatMsgTablesList(msg.getUniqueKey());
                i--;
            } else {
                LogUtils.d(msg.getMessage() + "---" + msg.getUniqueKey() + "---checkMsg success   start send  to " + "---socket");

                int resendCount = msg.getResendCount();
                // Each tick sends once and increments the count, so a message whose count reaches
                // 7 without acknowledgement is marked failed (status 3) on the following tick and
                // removed from both queues. Starting from 1 after sendSingleMsgToServer, that is
                // six more resends about 3 seconds apart.
                if (resendCount > 6) {//超过重发次数就算发送失败
                    LogUtils.d("sendFail");
                    updateMessageAction(msg, false, 0);
                    delSendingMsg(msg);
                    i--;
                    continue;
                }
                NettyTcpClient.sendMsgToServer(SocketUtils.sendPeerMsgNew(msg));
                resendCount++;
                msg.setResendCount(resendCount);
                LogUtils.d("sendSuccess");
            }
        }
    }


    //陌生人计数
    private void updateStrangerCount(StrangerTalkInfo info, ChatMsgTable msg) {
        // The first counted message for this peer creates a record with count 1, keyed to that
        // message.
        if (info == null) {
            info = new StrangerTalkInfo();
            info.setUserId(msg.getChatId());
            info.setUniqueKey(msg.getUniqueKey());
            info.setCount(1);
            Log.e("MsgSendAction", "=======1");
        } else {
            // The stored key is set only when the record is created, so a message with that same
            // key is not counted again, while every other message adds one. For example, messages
            // A, B and C give counts 1, 2 and 3, and a fourth message is then blocked by
            // peerLookMeAsFriend.
            if (!msg.getUniqueKey().equals(info.getUniqueKey())) {//如果每次发消息都不成功的话
                if (info.getCount() == -1) {//加了好友
                    info.setCount(1);
                } else {
                    info.setCount(info.getCount() + 1);
                }

            }
            Log.e("MsgSendAction", "null====" + info.getCount());
        }
        StrangerTalkDao.getInstance().saveOrUpdate(info);
    }

    /*----------撤回------*/
    public void reCallMsg(ChatMsgTable msg) {
        // The suffix gives the recall packet its own key, which updateMessageForReCall strips
        // again; "abc" goes out as "abcRecall" and is stored back as "abc".
        msg.setUniqueKey(msg.getUniqueKey() + "Recall");
        msg.setMsgStatus(4);
        // Success here only means the socket write completed. On failure, the suffixed key and
        // status 4 stay on the object and a toast is shown.
        NettyTcpClient.sendMsgToServer(SocketUtils.sendPeerMsgNew(msg), future -> {
            if (future.isSuccess()) {
                updateMessageForReCall(msg);
            } else {
                ToastUtils.showToast(R.string.chat_reCall_err);
            }
        });
    }


    //撤回后修改消息
    public void updateMessageForReCall(ChatMsgTable msg) {
        String uniqueKey = msg.getUniqueKey();
        // Only a key still carrying the suffix is restored and written to the database; the events
        // are posted in either case so that listeners refresh.
        if (uniqueKey.indexOf("Recall") != -1) {
            uniqueKey = uniqueKey.replace("Recall", "");
            msg.setUniqueKey(uniqueKey);
            ChatMsgDao.getInstance().updateForReCall(msg);
        }
        EventBusManagerSocket.MsgSendActionEvent msgSendActionEvent = new EventBusManagerSocket.MsgSendActionEvent();
        msgSendActionEvent.setChatMsgTable(msg);
        EventBus.getDefault().post(msgSendActionEvent);

        EventBusManagerSocket.MsgLogUpdateEvent msgLogUpdateEvent = new EventBusManagerSocket.MsgLogUpdateEvent();
        EventBus.getDefault().post(msgLogUpdateEvent);
    }


    /**
     * 删除不可用的消息
     */
    public void delSendingMsg(ChatMsgTable msg) {
        // Removing from the upload list also cancels the upload in progress and clears the
        // in-flight flag.
        String uniqueKey = msg.getUniqueKey();
        removeFileList(uniqueKey);
        removeChatMsgTablesList(uniqueKey);
    }


    //更新状态
    public void countDownTimerFinish(String uniqueKey, int state, long serverTime) {
        // Iterator removal avoids a ConcurrentModificationException while deleting from the list
        // being walked.
        for (Iterator<ChatMsgTable> iterator = chatMsgTablesList.iterator(); iterator.hasNext(); ) {
            ChatMsgTable chatMsgTable = iterator.next();
            if (chatMsgTable.getUniqueKey().equals(uniqueKey)) {
                if (state == 0) {
                    updateMessageAction(chatMsgTable, true, serverTime);
                    // After removal, the head of the remaining queue is sent at once instead of
                    // waiting for the next tick.
                    iterator.remove();//发送成功才移除

                    //继续发
                    if (chatMsgTablesList != null && !chatMsgTablesList.isEmpty()) {
                        sendSingleMsgToServer(chatMsgTablesList.get(0));
                    }
                    break;
                } else {
                    // A non-zero state marks the message failed but leaves it queued, so the timer
                    // keeps resending it until it is acknowledged or passes the resend limit.
                    updateMessageAction(chatMsgTable, false, 0);
                }
            }
        }
        // Runs for every state, so an acknowledged or rejected key also leaves the upload queue.
        removeFileList(uniqueKey);
        LogUtils.d("countDownTimerFinish---" + uniqueKey);
    }

    /**
     * 发送状态  更新数据库
     */
    private void updateMessageAction(ChatMsgTable msg, boolean isSendSuccess, long serverTime) {
        // Status 2 means sent and 3 means failed; callers pass 0 as the server time on failure.
        int msgState = isSendSuccess ? 2 : 3;
        // A burn-after-reading message is set to read once it has been sent.
        if (isSendSuccess && msg.getIsFire()) {//阅后即焚  发送成功后置位已读
            msg.setIsRead(1);
        }

        msg.setMsgStatus(msgState);
        msg.setServerTime(serverTime);
        // The database is updated first, then two events are posted: one carrying the message, and
        // one with no payload for the message log.
        ChatMsgDao.getInstance().update(msg);
        EventBusManagerSocket.MsgSendActionEvent msgSendActionEvent = new EventBusManagerSocket.MsgSendActionEvent();
        msgSendActionEvent.setChatMsgTable(msg);
        EventBus.getDefault().post(msgSendActionEvent);
        EventBusManagerSocket.MsgLogUpdateEvent msgLogUpdateEvent = new EventBusManagerSocket.MsgLogUpdateEvent();
        EventBus.getDefault().post(msgLogUpdateEvent);
        LogUtils.d("updateMessageAction");
    }


    /*-----------上传文件--------*/
    private void uploadFile() {
        LogUtils.d(isUpLoading+"--isUpLoading--uploadProgress----socket");
        // One upload runs at a time; further entries wait for onFileSuccess or the next tick.
        if (isUpLoading || fileList.isEmpty()) {
            return;
        }

        ChatMsgTable chatMsgTable = fileList.get(0);


        if (checkMsg(chatMsgTable)) {
            removeFileList(chatMsgTable.getUniqueKey());
            return;
        } else {
            // The message is saved before uploading, and a log refresh is posted.
            ChatMsgDao.getInstance().update(chatMsgTable);
            EventBusManagerSocket.MsgLogUpdateEvent msgLogUpdateEvent = new EventBusManagerSocket.MsgLogUpdateEvent();
            EventBus.getDefault().post(msgLogUpdateEvent);
        }

        int msgType = chatMsgTable.getMsgType();

        // Set before the type branches; each upload callback clears it through onFileSuccess or
        // onFileError.
        isUpLoading = true;
        // Types 3 and 11 upload the file at the remark's fileUrl and copy the server's id, name,
        // size, type and mime back into the remark; a null result counts as an error.
        if (msgType == 3 || msgType == 11) {
            ImRemarkModel remark = chatMsgTable.getRemark();
            FileEntity fileEntity = FileEntityUtils.getInstance().getFileEntity(remark.getFileUrl());
            ImRemarkModel remarkModel = chatMsgTable.getRemark();
            UploadManager.getInstance().upload(fileEntity, new CommonCallback<UploadFileEntity>() {
                @Override
                public void onSuccess(UploadFileEntity entity, String showMsg) {
                    if (entity != null) {
                        remarkModel.setFileId(entity.getId());
                        remarkModel.setFileName(entity.getName());
                        remarkModel.setFileOldUrl(fileEntity.getFilePath());
                        remarkModel.setFileSize(String.valueOf(entity.getSize()));
                        remarkModel.setFileType(entity.getType());
                        remarkModel.setFileMime(entity.getMime());
                        remarkModel.setFileTypeName(FileExtensionKt.getFileMime(entity.getName()));
                        chatMsgTable.setRemark(remarkModel);
                        onFileSuccess(chatMsgTable);
                    } else {
                        onFileError(chatMsgTable);
                    }
                }

                @Override
                public void onError(String errMsg) {
                    onFileError(chatMsgTable);
                }
            });
        } else if (msgType == 2) {
            // Type 2 uploads the local file at fileOldUrl with the extra flag false; a null result
            // still counts as success, only without a file id.
            ImRemarkModel remark = ImRemarkUtils.getInstance().getImRemark(chatMsgTable);
            String fileOldUrl = remark.getFileOldUrl();
            FileEntity fileEntity = FileEntityUtils.getInstance().getFileEntity(fileOldUrl);
            UploadManager.getInstance().upload(fileEntity, new CommonCallback<UploadFileEntity>() {
                @Override
                public void onSuccess(UploadFileEntity entity, String showMsg) {
                    ImRemarkModel remark = chatMsgTable.getRemark();
                    if (entity != null) {
                        remark.setFileId(entity.getId());
                    }
                    chatMsgTable.setRemark(remark);
                    onFileSuccess(chatMsgTable);
                }

                @Override
                public void onError(String errMsg) {
                    LogUtils.d(" uploadVideo--onError--uploadProgress----socket");
                    onFileError(chatMsgTable);
                }
            }, false);
        } else if (msgType == 4) {
            ImRemarkModel remark = ImRemarkUtils.getInstance().getImRemark(chatMsgTable);
            String fileOldUrl = remark.getFileOldUrl();
            // Type 4 goes through FileApi instead of UploadManager and keeps the returned server
            // URL; success also requires the response's own success flag.
            FileApi.getInstance().uploadProgress(fileOldUrl, new CommonCallback<CommonEntity<UploadEntity>>() {
                @Override
                public void onSuccess(CommonEntity<UploadEntity> entity, String showMsg) {
                    if (entity.isSuccess()) {
                        ImRemarkModel remark = chatMsgTable.getRemark();
                        // The current time, as a string, becomes the file name.
                        String toString = String.valueOf(TimeManager.getInstance().currentTime());//当前上次的时间当文件名
                        String url = entity.getData().getUrl();
                        remark.setFileName(toString);
                        remark.setFileUrl(url);//文件的server地址也保存起来
                        chatMsgTable.setRemark(remark);
                        onFileSuccess(chatMsgTable);

                    } else {
                        onFileError(chatMsgTable);
                    }

                }

                @Override
                public void onError(String errMsg) {
                    onFileError(chatMsgTable);
                }
            }, null);
        }
    }

    private void onFileSuccess(ChatMsgTable chatMsgTable) {
        LogUtils.d("uploadProgress onFileSuccess ");
        isUpLoading = false;
        // The message leaves the upload queue before joining the send queue, with fromFile true so
        // that the stranger check is not run again.
        removeFileList(chatMsgTable.getUniqueKey());
        uploadFileSuccessToSendMsg(chatMsgTable, true);
        // Starts the next queued upload at once rather than on the next tick.
        uploadFile();//继续上传
        maxErorNum = 0;
    }

    private void onFileError(ChatMsgTable chatMsgTable) {
        LogUtils.d("uploadProgress error  maxErorNum === " + maxErorNum);
        isUpLoading = false;
        // The counter is checked before it is incremented. Starting from 0, the first three errors
        // raise it to 3, and the fourth marks the message failed and drops it. Until then the
        // message stays at the head of the queue and is retried on the next tick.
        if (maxErorNum >= 3) {
            updateMessageAction(chatMsgTable, false, 0);
            removeFileList(chatMsgTable.getUniqueKey());
            maxErorNum = 0;
            return;
        }
        maxErorNum++;
    }

    private void removeChatMsgTablesList(String uniqueKey) {
        for (Iterator<ChatMsgTable> iterator = chatMsgTablesList.iterator(); iterator.hasNext(); ) {
            ChatMsgTable chatMsgTable1 = iterator.next();
            if (chatMsgTable1.getUniqueKey().equals(uniqueKey)) {
                iterator.remove();
                // Only the first entry with the key is removed.
                break;
            }
        }

    }

    private void removeFileList(String key) {
        for (Iterator<ChatMsgTable> iterator = fileList.iterator(); iterator.hasNext(); ) {
            ChatMsgTable chatMsgTable1 = iterator.next();
            if (chatMsgTable1.getUniqueKey().equals(key)) {
                iterator.remove();
                // A match cancels the current UploadManager upload and clears the in-flight flag.
                UploadManager.getInstance().cancelUpload();
                isUpLoading = false;
                break;
            }
        }
    }


    //是否可以发送

    public boolean checkMsg(ChatMsgTable msg) {
        // Returns true when the message must not go out. For chat type 2 with a blacklisted peer,
        // the message itself is rewritten into a system tip (msgType 101, status 2) and saved.
        if (msg.getChatType() == 2) {
            if (RemarkManager.getInstance().isBlack(msg.getChatId())) {//加入黑名单判断
                msg.setMessage(HgApp.mContext.getString(R.string.whoblack_tip));
                msg.setType(0);
                msg.setMsgStatus(2);
                msg.setMsgType(101);
                onSystemError(msg, false);
                return true;
            }

        } else if (msg.getChatType() == 5) {//群里禁言
            long chatId = msg.getChatId();
            GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, chatId);
            if (groupTable != null) {
                String message = null;
                //已被删除
                if (!groupTable.isEnabled()) {
                    // The checks run in order and a later match overwrites the tip. Personal
                    // muting wins over group-wide muting, which wins over the disabled-group tip.
                    message = ChatNameResolver.getInstance().getDisabledTip(chatId);
                }

                //禁言
                if (groupTable.isKeepSilence() && groupTable.getRole() < 1) {
                    // Group-wide muting applies only to members whose role is below 1.
                    message = HgApp.mContext
                            .getString(R.string.tip_group_dis_send_open);
                }

                //个人禁言
                if (getMyIsKeepSilence(groupTable)) {
                    message = HgApp.mContext.getString(R.string.disable_send_msg);
                }

                // The group tip is built as a new message and added as an item, and the original
                // message is deleted from the database.
                if (!TextUtils.isEmpty(message)) {
                    ChatMsgTable groupTipMsg = ChatMsgBuilder.getInstance()
                            .buildGroupTip(chatId, groupTable.getName(), groupTable.getAvatar(), message, true, chatId, msg.getChatType());
                    onSystemError(groupTipMsg, true);
                    ChatMsgDao.getInstance().delete(msg);
                    return true;
                }
            }
        }
        return false;
    }

    //是否陌生人
    private boolean peerLookMeAsFriend(ChatMsgTable chatMsgTable) {

        // Returns true only when a non-friend in chat type 2 already has a count of 3 or more;
        // that message then becomes a system tip, like a blacklisted one.
        if (chatMsgTable.getChatType() == 2) {
            if (!RemarkManager.getInstance().isFriend(chatMsgTable.getChatId())) {
                StrangerTalkDao talkDao = StrangerTalkDao.getInstance();
                long chatId = chatMsgTable.getChatId();
                StrangerTalkInfo strangerTalk = talkDao.getQueryByColumnValue(StrangerTalkInfo.class,
                        "UserId",
                        "" + chatId);
                if (strangerTalk != null && strangerTalk.getCount() >= 3) {//3条未回复，中断发送
                    chatMsgTable.setMessage(HgApp.mContext.getString(R.string.nofriend_tip));
                    chatMsgTable.setType(0);
                    chatMsgTable.setMsgStatus(2);
                    chatMsgTable.setMsgType(101);
                    onSystemError(chatMsgTable, false);
                    return true;
                } else {//只发送三条
                    //插入数据
                    if (strangerTalk == null || strangerTalk.getCount() != -1) {//-1表示已加好友，不再计数
                        // A count of -1 marks an added friend, so that record is left untouched
                        // and never counted.
                        updateStrangerCount(strangerTalk, chatMsgTable);
                    }
                }
            }
        }
        return false;
    }

    //记录系统错误消息
    private void onSystemError(ChatMsgTable msg, boolean isEntity) {
        // The UI is told first, with the flag saying whether to add a new item, and then the tip
        // is saved.
        EventBusManager.SocketAddressEvent addInfoEvent = new EventBusManager.SocketAddressEvent();
        addInfoEvent.setChatMsgTable(msg);
        addInfoEvent.setAddItem(isEntity);
        EventBus.getDefault().post(addInfoEvent);
        ChatMsgDao.getInstance().save(msg, true);
    }


    private boolean getMyIsKeepSilence(GroupTable groupTable) {
        List<GroupTable.GroupUser> imGroupUsers = groupTable.getImGroupUsers();
        // Looks up the current user among the group's members; a user who is not listed counts as
        // not muted.
        for (GroupTable.GroupUser groupUser : imGroupUsers) {
            if (groupUser.getUserId() == PreferenceUtils.getUserId()) {
                return groupUser.isKeepSilence();
            }
        }
        return false;
    }
}
