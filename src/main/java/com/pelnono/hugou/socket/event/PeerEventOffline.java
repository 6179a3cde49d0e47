/*
 * Turns one incoming peer message (a PeerEventModel wrapping ImSends) into chat database changes
 * and EventBus posts. getPeer first decides whether the message belongs to the main account or a
 * deputy account, and whether it is a synced copy of the account's own message. It then tries the
 * handlers in a fixed order: a uniqueKey containing "Recall" marks stored rows as recalled, chat
 * type 5 is stored as a group message, a uniqueKey containing "Fire" deletes the stored message,
 * and anything left is stored as a single chat. groupChat and singleChat both build a row with
 * buildTable and pass it to saveTable, which picks the save path and posts a ChatEvent.
 */
package com.pelnono.hugou.socket.event;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.StrangerTalkDao;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.PeerEventModel;
import com.pelnono.imbase.model.entity.AtUserEntity;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.model.param.StrangerTalkInfo;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.SaveDraftUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.BaseEventHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：P2P协议处理
 */
public class PeerEventOffline extends BaseEventHandler implements PeerStepIml {

    /**
     * The order of checks decides the outcome. Recall runs before group handling, so a recall
     * notice is never stored as a new message. The fire check runs after groupChat, so a type 5
     * message whose key contains "Fire" is stored as a group message and not deleted.
     */
    public void getPeer(PeerEventModel model) {

        boolean isMajor = isMajor(model);
        boolean isSycn = isSycn(model, isMajor);

        if (isRecall(model.getImSends())) {
            return;
        }

        if (groupChat(isMajor, isSycn, model)) return;

        if (isFire(model)) return;

        singleChat(isMajor, isSycn, model);
    }

    private boolean hasAt(ImRemarkModel imRemarkModel, long userId, long groupId) {
        if (imRemarkModel.isAtAll()) {
            return true;
        }
        if (!TextUtils.isEmpty(imRemarkModel.getAtUserIds())) {
            //集合不为空
            List<AtUserEntity> allAtUserEntities = new Gson().fromJson(imRemarkModel.getAtUserIds(),
                    new TypeToken<List<AtUserEntity>>() {
                    }.getType());
            for (AtUserEntity atUserEntity : allAtUserEntities) {
                if (atUserEntity.getUserId() == userId || atUserEntity.getUserId() == groupId) {
                    return true; //被@的用户
                }
            }
        }
        return false;
    }

    /**
     * A receiver id below 1 (such as 0 or -1), or one equal to the current user's own id, means
     * the main account. Any other id is treated as a deputy account.
     */
    @Override
    public boolean isMajor(PeerEventModel model) {
        long deputyId = model.getImSends().getRecieverId();
        long selfUserId = model.getMyUserId();//当前用户id
        return deputyId < 1 || deputyId == selfUserId ? true : false;
    }

    /**
     * A synced message is one the account sent itself. For the main account the sender must be the
     * current user; for a deputy the sender must be the receiver id. Example: self 10, receiver 0,
     * sender 10 gives major and synced.
     */
    @Override
    public boolean isSycn(PeerEventModel model, boolean isMajor) {
        ImSends imSends = model.getImSends();
        long deputyId = imSends.getRecieverId();
        long selfUserId = model.getMyUserId();//当前用户id
        long fromUserId = imSends.getFrom().getKey();//发消息人的id
        //副id界面如果显示的是以自己发送的消息则为同步消息
        if (isMajor) {
            return fromUserId == selfUserId ? true : false;
        } else {
            return fromUserId == deputyId ? true : false;
        }
    }

    /**
     * Any uniqueKey containing "Recall" is consumed here and returns true, even when no stored row
     * matches, so getPeer stops. Removing the marker gives the key of the original message.
     */
    @Override
    public boolean isRecall(ImSends imSends) {

        //消息撤回
        if (imSends.getUniqueKey().contains("Recall")) {
            String uniqueKey = imSends.getUniqueKey().replace("Recall", "");

            List<ChatMsgTable> chatMsgTableList = ChatMsgDao.getInstance().getQueryByWhere(ChatMsgTable.class, "uniqueKey", uniqueKey);//根据消息id查询聊天信息
            if (chatMsgTableList != null && !chatMsgTableList.isEmpty()) {
                for (ChatMsgTable chatMsgTable : chatMsgTableList) {
                    chatMsgTable.setMsgStatus(4);//撤回
                    ChatMsgDao.getInstance().updateForReCall(chatMsgTable);
                }

                // Every matching row was set to status 4 and written back, but only the first row
                // is carried in the event to the UI.
                EventBusManager.MsgReCallEvent msgReCallEvent = new EventBusManager.MsgReCallEvent();
                msgReCallEvent.setChatMsgTable(chatMsgTableList.get(0));
                EventBus.getDefault().post(msgReCallEvent);
            }
            return true;
        }
        return false;
    }

    /**
     * The marker is stripped to get the stored key. The delete below runs whether or not a chat
     * screen is open. The fire event that drives the delete animation is posted only while
     * chatting and only when a row matches.
     */
    @Override
    public boolean isFire(PeerEventModel model) {

        ImSends imSends = model.getImSends();
        if (imSends.getUniqueKey().contains("Fire")) {
            String uniqueKey = imSends.getUniqueKey().replace("Fire", "");

            //当前正在聊天界面
            if (model.isChating()) {
                List<ChatMsgTable> chatMsgTableList = ChatMsgDao.getInstance().getQueryByWhere(ChatMsgTable.class, "UniqueKey", uniqueKey);//根据消息id查询聊天信息
                if (chatMsgTableList != null && !chatMsgTableList.isEmpty()) {
                    ChatMsgTable chatMsgTable = chatMsgTableList.get(0);
                    chatMsgTable.setUniqueKey(uniqueKey);

                    //阅后即焚消息删除后动画
                    EventBusManager.MsgFireEvent msgFireEvent = new EventBusManager.MsgFireEvent();
                    msgFireEvent.setChatMsgTable(chatMsgTable);
                    EventBus.getDefault().post(msgFireEvent);

                }
            }
            //自己发的消息也删除，因为自己在别的设备读了，同步已读，但是阅后即焚自己发的消息到了指定的时间应该也删除
            ChatMsgDao.getInstance().delChatMsgByFieldofFire(imSends.getFrom().getKey(), imSends.getChatType(), "uniqueKey", uniqueKey, AccountSwitcher.getInstance().getCurrentAccountId());

            return true;
        }

        return false;
    }

    /**
     * Only chat type 5 is handled, and it returns true so getPeer stops. Other types return false
     * with nothing changed. buildTable runs after turnFromTo, so the chat id it reads from
     * getFrom() reflects that call.
     */
    @Override
    public boolean groupChat(boolean isMajor, boolean isSycn, PeerEventModel model) {

        ImSends imSends = model.getImSends();

        if (imSends.getChatType() == 5) {//群聊消息
            imSends.turnFromTo();

            ChatMsgTable chatMsgTable = buildTable(imSends, isMajor, isSycn);

            ImSoureModel from = new ImSoureModel();
            from.setAvatar(imSends.getTo().getAvatar());
            // The to key is a string here, and Long.parseLong throws NumberFormatException if it
            // is not numeric.
            from.setKey(Long.parseLong(imSends.getTo().getKey()));
            from.setName(imSends.getTo().getName());
            chatMsgTable.setFrom(from);

            chatMsgTable.setGroupType(imSends.getGroupType());

            chatMsgTable.setAtPrivate(imSends.isAtPrivate());
            //判断是否有@自己的消息
            ImRemarkModel imRemarkModel = imSends.getRemark();
            // The receiver id is passed as the group id, so an @ entry carrying that id also
            // counts as a mention. A mention is recorded in the @ store before the row is saved.
            if (hasAt(imRemarkModel, model.getMyUserId(), imSends.getRecieverId())) {
                SaveDraftUtils.getInstance().saveAtDb(chatMsgTable.getChatId(), chatMsgTable.getChatType(),
                        chatMsgTable.getUniqueKey(), chatMsgTable.getServerTime(), false, imSends.getRecieverId());
            }
            saveTable(model, chatMsgTable, isSycn);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only synced messages call turnFromTo before building. A received message keeps its sender as
     * the chat id and as the row's from.
     */
    @Override
    public void singleChat(boolean isMajor, boolean isSycn, PeerEventModel model) {

        if (isSycn) {
            model.getImSends().turnFromTo();
        }

        //设置消息对象
        ChatMsgTable chatMsgTable = buildTable(model.getImSends(), isMajor, isSycn);

        ImSoureModel from = new ImSoureModel();
        ImSends imSends = model.getImSends();
        from.setAvatar(imSends.getFrom().getAvatar());
        from.setKey(imSends.getFrom().getKey());
        from.setName(imSends.getFrom().getName());
        chatMsgTable.setFrom(from);

        /////////////////////////////////////////////////////////////////////////////////////////

        //检测是否需要添加新的陌生人消息信息
        if (RemarkManager.getInstance().isStranger(chatMsgTable.getChatId())) {
            StrangerTalkDao strangerTalkDao = StrangerTalkDao.getInstance();
            long chatId = chatMsgTable.getChatId();
            StrangerTalkInfo strangerTalkInfo = strangerTalkDao.getQueryByColumnValue(StrangerTalkInfo.class, "UserId", "" + chatId);
            if (null == strangerTalkInfo) {
                strangerTalkInfo = new StrangerTalkInfo();
                strangerTalkInfo.setCount(-1);
                strangerTalkInfo.setUniqueKey(chatMsgTable.getUniqueKey());
                strangerTalkInfo.setUserId(chatMsgTable.getChatId());
            } else {
                strangerTalkInfo.setCount(-1);//个数置为显示感叹号
            }
            StrangerTalkDao.getInstance().saveOrUpdate(strangerTalkInfo);

            EventBus.getDefault().post(strangerTalkInfo);
        }
        saveTable(model, chatMsgTable, isSycn);
    }

    /**
     * Builds a new row from the message with status 2. The deputy id is -1 for the main account or
     * the receiver id otherwise; type is 2 for synced and 1 for received. msgType arrives as a
     * string, and Integer.parseInt throws NumberFormatException if it is not numeric.
     */
    @Override
    public ChatMsgTable buildTable(ImSends imSends, boolean isMajor, boolean isSync) {
        ChatMsgTable chatMsgTable = new ChatMsgTable();
        chatMsgTable.setChatId(imSends.getFrom().getKey());
        chatMsgTable.setUniqueKey(imSends.getUniqueKey());//消息唯一id
        chatMsgTable.setTime(imSends.getTime());
        chatMsgTable.setMessage(imSends.getMessage());
        chatMsgTable.setMsgType(Integer.parseInt(imSends.getMsgType()));//消息类型
        chatMsgTable.setRemark(imSends.getRemark());//其他额外属性
        chatMsgTable.setChatType(imSends.getChatType());//聊天类型
        chatMsgTable.setMsgStatus(2);
        chatMsgTable.setServerTime(imSends.getServerTime());//发送的时的服务器时间
        chatMsgTable.setIsFire(imSends.isFire());

        //区分主从
        if (isMajor) {
            chatMsgTable.setDeputyId(-1);
        } else {
            chatMsgTable.setDeputyId(imSends.getRecieverId());
        }
        chatMsgTable.setType(isSync ? 2 : 1);

        //特殊处理名片消息显示内容
        if (chatMsgTable.getMsgType() == 5) {
            String inviateStr = "向你推荐了 ";
            String inviateCardStr = chatMsgTable.getRemark().isInvalidCard() ? "空名片" : chatMsgTable.getRemark().getCardNickName();
            chatMsgTable.setMessage(inviateStr + inviateCardStr);
        }
        return chatMsgTable;
    }

    /**
     * While the open chat matches the row by both id and type, the row is saved with save, unless
     * the app is in the background and the message is not synced. Outside that chat, synced rows
     * use save and received rows use saveNoChating. Example: open chat 42, foreground, row for
     * chat 42 → save; the same case in background → saveNoChating. A ChatEvent is posted in every
     * case.
     */
    @Override
    public void saveTable(PeerEventModel model, ChatMsgTable chatMsgTable, boolean isSycn) {
        //在消息界面中 && 聊天人是相同的
        if (model.isChating() && chatMsgTable.getChatId() == model.getChatingId() && chatMsgTable.getChatType() == model.getChatType()) {

            if (HgApp.getInstance().isRunInBackground() && !isSycn) { //当前为后台模式
                ChatMsgDao.getInstance().saveNoChating(chatMsgTable);
            } else {

                //更新数据存储
                ChatMsgDao.getInstance().save(chatMsgTable, true);

            }
        } else {
            if (isSycn) {//如果是同步消息
                ChatMsgDao.getInstance().save(chatMsgTable, true);
            } else {//不在聊天界面保持未读消息数+1
                ChatMsgDao.getInstance().saveNoChating(chatMsgTable);
            }
        }

        //通知聊天界面刷新消息
        EventBusManager.ChatEvent chatEvent = new EventBusManager.ChatEvent();
        chatEvent.setChatMsgTable(chatMsgTable);
        //离线消息标志
        chatEvent.setOffline(model.isOffLineMsg());
        EventBus.getDefault().post(chatEvent);
    }

    private PeerEventOffline() {
    }

    public static PeerEventOffline getInstance() {
        return PeerEventOfflineHolder.instance;
    }

    /**
     * The holder class creates the single instance the first time getInstance is called. Class
     * initialization guarantees it is built only once.
     */
    private static class PeerEventOfflineHolder {
        private static final PeerEventOffline instance = new PeerEventOffline();
    }

}
