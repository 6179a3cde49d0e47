/*
 * Processes one incoming chat message, either live or offline. It works out the conversation id,
 * the deputy (secondary) account it belongs to, and whether it was sent from our side, then
 * refreshes stranger-talk records. A key containing "Fire" deletes the referenced stored message,
 * and a key containing "Recall" marks stored copies with status 4. Any other message is stored as
 * a new ChatMsgTable and announced with a ChatEvent. After that it records @-mentions and chooses
 * vibration, ringtone and notifications from the saved alert config and the conversation's
 * do-not-disturb state, and runs the callback last.
 */
package com.pelnono.hugou.socket.event;

import android.media.Ringtone;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.callback.CallBack;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.dao.StrangerTalkDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.PeerEventModel;
import com.pelnono.hugou.model.entity.AlertConfigEntity;
import com.pelnono.imbase.model.entity.AtUserEntity;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.model.param.StrangerTalkInfo;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.chat.utils.SaveDraftUtils;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.AlertManager;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DisturbManager;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.RemarkManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收到聊天消息
 */

public class PeerEvent {
    /**
     * The ringtone is fetched once when the class loads and reused for every alert.
     */
    static Ringtone ringtone = AlertManager.getInstance().getRingtone();

    /**
     * Parse failures propagate: a non-numeric msgType or To key throws before the callback runs.
     */
    public static void getPeer(PeerEventModel peerEventModel, CallBack back) throws Exception {
        boolean isChating = peerEventModel.isChating();
        long currentChatPeerId = peerEventModel.getChatingId();
        boolean isOffLine = peerEventModel.isOffLineMsg();
        int currentChatType = peerEventModel.getChatType();

        ImSends imSends = peerEventModel.getImSends();
        int chatType = imSends.getChatType();
        long myUserId = peerEventModel.getMyUserId();
        long deputyId = imSends.getRecieverId();
        long serverTime = peerEventModel.getImSends().getServerTime();
        int enabledType = peerEventModel.getImSends().getGroupType();

        // Chat type 5 is treated as a group chat throughout this method.
        boolean isGroupMsg = chatType == 5;
        int msgType = Integer.parseInt(imSends.getMsgType());
        // The marker words sit inside the unique key, so "abcRecall" recalls message "abc" and
        // "abcFire" burns message "abc".
        boolean isRecall = imSends.getUniqueKey().contains("Recall");
        boolean isFireMsg = imSends.getUniqueKey().contains("Fire");
        //是否是我发出去的消息
        boolean isSend = imSends.getFrom().getKey() == myUserId && deputyId < 1;
        // targetId keeps the sender key from before the swap below, and is later compared with the
        // deputy id for group messages.
        long targetId = 0;
        if (isGroupMsg || isSend)
            targetId = imSends.getFrom().getKey();

        if (isGroupMsg || isSend)  //群需要把发送者Id变为targetId
            imSends.turnFromTo();

        // chatId is read after turnFromTo, so for group and self-sent messages it comes from the
        // swapped side.
        long chatId = imSends.getFrom().getKey();

        ImSoureModel imSoureModel = new ImSoureModel(imSends.getFrom().getKey(),
                imSends.getFrom().getAvatar(), imSends.getFrom().getName());

        //是否是别人给我发的消息,有副号别人通过副号发消息给我主号
        boolean isSendDeputy = false;
        // isRecive is true only for messages not sent by us that carry a positive deputy id other
        // than our own user id.
        boolean isRecive = false;
        if (isSend || deputyId <= 0 || deputyId == myUserId) {
            // Sent messages, messages without a deputy, and messages to our own id are all
            // normalised to deputy -1, both on imSends and locally.
            imSends.setRecieverId(-1);
            deputyId = -1;
        } else {
            isRecive = true;
            // Example: with deputy 200, a one-to-one message whose sender key is 200 came from
            // that deputy itself. The partner is then read from To, and the row is later typed as
            // sent.
            if (!isGroupMsg && chatId == deputyId) {
                chatId = Long.parseLong(imSends.getTo().getKey());
                imSoureModel = new ImSoureModel(chatId, imSends.getTo().getAvatar(), imSends.getTo().getName());
                isSendDeputy = true;
            } else if (isGroupMsg && targetId == deputyId) {
                isSendDeputy = true;
            }
        }

        if (!isGroupMsg && !isRecive) {
            // One-to-one messages on the main account get the logged-in user's id, nickname and
            // avatar as recipient, taken from preferences.
            imSends.getTo().setKey(String.valueOf(PreferenceUtils.getUserId()));
            imSends.getTo().setName(PreferenceUtils.getUserNickName());
            imSends.getTo().setAvatar(PreferenceUtils.getUserAvatar());
        }
        if (msgType == 5) {
            // For msgType 5 the text becomes a localised prefix plus the card's nickname, or the
            // empty-card string when the card is invalid.
            String cardName = imSends.getRemark().isInvalidCard() ?
                    AppContextHolder.getInstance().getContext().getString(R.string.empty_card)
                    : imSends.getRemark().getCardNickName();
            imSends.setMessage(AppContextHolder.getInstance().getContext().getString(R.string.recommend_it_to_you) + cardName);
        }

        if (!isGroupMsg && RemarkManager.getInstance().isStranger(chatId)) {
            // Each message from a stranger sets that stranger's count to -1, creating the row if
            // missing, and posts the record on EventBus.
            StrangerTalkInfo talkInfo = StrangerTalkDao.getInstance().getQueryByColumnValue(StrangerTalkInfo.class,
                    "UserId", chatId + "");
            if (talkInfo == null) {
                talkInfo = new StrangerTalkInfo();
                talkInfo.setUserId(chatId);

            }
            talkInfo.setCount(-1);
            StrangerTalkDao.getInstance().saveOrUpdate(talkInfo);
            EventBus.getDefault().post(talkInfo);
        }

        if (isFireMsg) {
            String uniqueKey = imSends.getUniqueKey().replace("Fire", "");
            // The fire event is posted only while this conversation is open, but the stored copy
            // is deleted either way.
            if (isChating && chatId == currentChatPeerId) {
                List<ChatMsgTable> chatMsgTables = ChatMsgDao.getInstance().getQueryByWhere(ChatMsgTable.class,
                        "UniqueKey", uniqueKey);
                if (chatMsgTables != null && !chatMsgTables.isEmpty()) {
                    ChatMsgTable chatMsgTable = chatMsgTables.get(0);
                    chatMsgTable.setUniqueKey(uniqueKey);
                    EventBusManager.MsgFireEvent msgFire = new EventBusManager.MsgFireEvent();
                    msgFire.setChatMsgTable(chatMsgTable);
                    EventBus.getDefault().post(msgFire);
                }
            }
            ChatMsgDao.getInstance().delChatMsgByFieldofFire(chatId, chatType, "uniqueKey", uniqueKey, AccountSwitcher.getInstance().getCurrentAccountId());
        } else {
            ChatMsgTable chatMsgTable = new ChatMsgTable();
            // Type 2 marks a row as sent from our side and 1 as received. Deputy messages follow
            // isSendDeputy; all others follow isSend.
            if (deputyId >= 1 && deputyId != myUserId) { //哪个副号收到的消息
                chatMsgTable.setType(isSendDeputy ? 2 : 1);
            } else {
                chatMsgTable.setType(isSend ? 2 : 1);
            }
            if (isRecall) {
                String uniqueKey = imSends.getUniqueKey().replace("Recall", "");
                List<ChatMsgTable> chatMsgTables = ChatMsgDao.getInstance().getQueryByWhere(ChatMsgTable.class,
                        "uniqueKey", uniqueKey);
                if (chatMsgTables != null && !chatMsgTables.isEmpty()) {
                    // At this point deputyId is -1 or a deputy id. The main-account path updates
                    // only the first stored copy and refreshes @-records; the deputy path updates
                    // every copy stored under that deputy.
                    if (deputyId <= 1) {
                        chatMsgTable = chatMsgTables.get(0);
                        chatMsgTable.setMsgStatus(4);
                        ChatMsgDao.getInstance().updateForReCall(chatMsgTable);
                        // A recalled @all or @me message has its mention record re-saved with the
                        // true flag.
                        if (isGroupMsg && imSends.getRemark().isAtAll()) {
                            SaveDraftUtils.getInstance().saveAtAllDb(chatId, chatType, chatMsgTable.getUniqueKey(),
                                    chatMsgTable.getServerTime(), true, deputyId);
                        } else if (isGroupMsg && !TextUtils.isEmpty(imSends.getRemark().getAtUserIds())) {
                            Gson gson = new Gson();
                            // AtUserIds is a JSON array; the loop stops at the first entry that is
                            // our user id or the deputy id.
                            List<AtUserEntity> list = gson.fromJson(imSends.getRemark().getAtUserIds(), new TypeToken<List<AtUserEntity>>() {
                            }.getType());
                            for (AtUserEntity entity : list) {
                                if (entity.getUserId() == myUserId || entity.getUserId() == deputyId) {
                                    SaveDraftUtils.getInstance().saveAtDb(chatId, chatType, chatMsgTable.getUniqueKey(),
                                            chatMsgTable.getServerTime(), true, deputyId);
                                    break;
                                }
                            }
                        }
                        // A recall event goes out only when the same conversation and chat type
                        // are on screen.
                        if (isChating && chatId == currentChatPeerId && chatType == currentChatType) {
                            EventBusManager.MsgReCallEvent msgReCall = new EventBusManager.MsgReCallEvent();
                            msgReCall.setChatMsgTable(chatMsgTable);
                            EventBus.getDefault().post(msgReCall);
                        }
                    } else {
                        for (ChatMsgTable msg : chatMsgTables) {
                            if (msg.getDeputyId() == deputyId) {
                                msg.setMsgStatus(4);
                                ChatMsgDao.getInstance().updateForReCall(msg);
                                if (isChating && chatId == currentChatPeerId && chatType == currentChatType) {
                                    EventBusManager.MsgReCallEvent msgReCall = new EventBusManager.MsgReCallEvent();
                                    msgReCall.setChatMsgTable(msg);
                                    EventBus.getDefault().post(msgReCall);
                                }
                            }
                        }
                    }
                }
            } else {
                chatMsgTable.setTo(imSoureModel);
                chatMsgTable.setChatId(chatId);
                chatMsgTable.setUniqueKey(imSends.getUniqueKey());
                chatMsgTable.setTime(peerEventModel.getImSends().getTime());
                chatMsgTable.setMessage(imSends.getMessage());
                chatMsgTable.setMsgType(msgType);
                chatMsgTable.setIsFire(imSends.isFire());
                chatMsgTable.setAtPrivate(imSends.isAtPrivate());
                chatMsgTable.setRemark(imSends.getRemark());
                chatMsgTable.setChatType(chatType);
                // Newly received messages are stored with status 2.
                chatMsgTable.setMsgStatus(2);
                chatMsgTable.setServerTime(serverTime);
                chatMsgTable.setGroupType(enabledType);
                chatMsgTable.setDeputyId(deputyId);

                if (isGroupMsg) {
                    GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, chatId);
                    // A local group whose enabled type is zero or below is switched to enabled
                    // when a message arrives for it.
                    if (groupTable != null && groupTable.getEnabledType() <= 0) {
                        groupTable.setEnabled(true);
                        DbManager.getInstance().saveOrUpdate(groupTable);
                    }

                    // For group messages the To side is parsed as the member who sent it; a local
                    // remark for that id replaces their display name.
                    long formId = Long.parseLong(imSends.getTo().getKey());

                    ImSoureModel fromSource = new ImSoureModel(formId, imSends.getTo().getAvatar(), imSends.getTo().getName());
                    String reamrk = RemarkManager.getInstance().getRemark(formId);

                    if (!TextUtils.isEmpty(reamrk)) {
                        fromSource.setName(reamrk);
                    }
                    chatMsgTable.setFrom(fromSource);
                }

                // save(…, true) is used when the conversation is open in the foreground or the
                // message is ours; otherwise saveNoChating is used. Example: the chat is open but
                // the app is in the background, so a received message goes through saveNoChating.
                if (isChating && chatId == currentChatPeerId && chatType == currentChatType) { //当前聊天ID一致
                    if (HgApp.getInstance().isRunInBackground() && !isSend) {
                        ChatMsgDao.getInstance().saveNoChating(chatMsgTable);
                    } else {
                        ChatMsgDao.getInstance().save(chatMsgTable, true);
                    }
                } else if (isSend) {
                    ChatMsgDao.getInstance().save(chatMsgTable, true);
                } else {
                    ChatMsgDao.getInstance().saveNoChating(chatMsgTable);
                }
                // Every stored normal message is announced, whichever save path was taken.
                EventBusManager.ChatEvent chatEvent = new EventBusManager.ChatEvent();
                chatEvent.setChatMsgTable(chatMsgTable);
                EventBus.getDefault().post(chatEvent);
            }

            // Mentions are recorded only for non-recall messages to a conversation that is not on
            // screen. isMe then lets the mention override do-not-disturb in ignoreCondition.
            boolean isReadMsg = !isRecall && (!isChating || chatId != currentChatPeerId);
            boolean isMe = false;
            if (isReadMsg) {
                if (isGroupMsg && imSends.getRemark().isAtAll()) {
                    SaveDraftUtils.getInstance().saveAtAllDb(chatId, chatType, chatMsgTable.getUniqueKey(),
                            chatMsgTable.getServerTime(), false, deputyId);
                    isMe = true;
                } else if (isGroupMsg && !TextUtils.isEmpty(imSends.getRemark().getAtUserIds())) {
                    Gson gson = new Gson();
                    List<AtUserEntity> list = gson.fromJson(imSends.getRemark().getAtUserIds(), new TypeToken<List<AtUserEntity>>() {
                    }.getType());
                    for (AtUserEntity entity : list) {
                        if (entity.getUserId() == myUserId || entity.getUserId() == deputyId) {
                            isMe = true;
                            SaveDraftUtils.getInstance().saveAtDb(chatId, chatType, chatMsgTable.getUniqueKey(),
                                    chatMsgTable.getServerTime(), false, deputyId);
                            break;
                        }
                    }
                }
            }

            // Alerts need both the conversation's log row and the saved alert config, and are
            // skipped for offline messages.
            MsgLogTable msgLogTable = MsgLogDao.getInstance()
                    .getDataByChatIdAndChatType(chatId, chatType, deputyId);
            AlertConfigEntity entity = PreferenceUtils.getObject("user_data",
                    "alertConfig", AlertConfigEntity.class);
            boolean isAlert = false;
            // An alert is wanted for messages not sent by us when no chat is open, a different
            // chat is open, or the app is in the background.
            if (!isSend && (!isChating || chatId != currentChatPeerId || HgApp.getInstance().isRunInBackground())) {
                isAlert = true;
            }
            //消息提醒
            if (isAlert && (msgLogTable != null && !isOffLine && entity != null) && entity.isNewAlert()
                    && !ignoreCondition(msgLogTable, isMe)) {
                // Vibration and ringtone are skipped for recalls and during a phone call, and each
                // records the alert time; the notification is still shown for recalls.
                if (!isRecall && !AlertManager.getInstance().isInCall()) {
                    if (entity.isVibrationAlert()) {
                        AlertManager.getInstance().vibrate();
                        AlertManager.getInstance().recordAlertTime();
                    }

                    if (entity.isVoiceAlert()) {
                        ringtone.play();
                        AlertManager.getInstance().recordAlertTime();
                    }
                }
                AlertManager.getInstance().showNotification(imSends, chatType);
            }

            boolean isNotification = false;
            // Background notification applies only to messages not sent by us, while the app runs
            // in the background and an alert config exists.
            if (!isSend && HgApp.getInstance().isRunInBackground() && entity != null) {
                isNotification = true;
            }
            //通知消息
            if (isNotification && entity.isNewAlert() && msgLogTable != null && !isOffLine) {
                // The background alert fires only when the conversation is not marked
                // do-not-disturb and the message is not a recall.
                if (!msgLogTable.isDistub() && !isRecall) {
                    AlertManager.getInstance().onBackgroundAlert();
                }
            }
        }
        // The callback runs only after all processing has finished, so an exception earlier skips
        // it.
        if (back != null)
            back.callBack();
    }

    /**
     * Returns true when the alert should be suppressed, and a mention always overrides. For a
     * deputy conversation, an existing non-aggregated deputy uses the log row's own flag; a
     * missing or aggregated deputy uses DisturbManager's setting. Example: deputy 200 is
     * aggregated and DisturbManager says disturb, so the alert is suppressed unless isMe is true.
     */
    private static boolean ignoreCondition(MsgLogTable msgLogTable, boolean isMe) {
        long vicePeerId = msgLogTable.getDeputyId();
        boolean flag = msgLogTable.isDistub();
        if (vicePeerId > 0) {
            DeputyTable deputyTable = DeputyDao.getInstance().getQueryById(DeputyTable.class, vicePeerId);

            if (deputyTable != null && !deputyTable.isAggregation()) {
                flag = msgLogTable.isDistub();
            } else {
                flag = DisturbManager.getInstance().isDisturb(vicePeerId);
            }
        }
        return flag && !isMe;
    }
}
