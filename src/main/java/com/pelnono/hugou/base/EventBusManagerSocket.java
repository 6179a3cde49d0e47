/*
 * Groups mutable holder classes for socket-related events: connection state, send actions and
 * their completion, map sharing, offline-message fetches, group notices and applies, and a generic
 * sync payload. None has behavior beyond getters and setters, so each carries only what a caller
 * sets on it. Unset fields keep Java defaults except where an initializer says otherwise. Several
 * types are empty, so their class alone is the signal. The three SocketBaseEvent subclasses all
 * carry ImSends and differ only by type.
 */
package com.pelnono.hugou.base;

import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.ImState;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

import java.util.Map;

public class EventBusManagerSocket {



    public static final class SocketStateEvent {
        private ImState imState;

        public ImState getImState() {
            return imState;
        }

        public void setImState(ImState imState) {
            this.imState = imState;
        }
    }


    /**
     * Empty marker type; its class is the only information a receiver gets.
     */
    public static final class MsgLogUpdateEvent {
    }


    /**
     * socket 发送动作
     */
    public static final class MsgSendActionEvent {
        private int code;
        private ChatMsgTable chatMsgTable;

        public int getCode() {
            return code;
        }

        public ChatMsgTable getChatMsgTable() {
            return chatMsgTable;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setChatMsgTable(ChatMsgTable chatMsgTable) {
            this.chatMsgTable = chatMsgTable;
        }
    }

    /**
     * socket 发送动作完成
     */
    public static final class SendActionFinishEvent {
        private int code;
        /**
         * Stays 0 until setServerTime is called, so an unset time cannot be told apart from epoch
         * zero by this field alone.
         */
        private long serverTime;
        private String msgUniqueKey;

        public long getServerTime() {
            return serverTime;
        }

        public int getCode() {
            return code;
        }

        public String getMsgUniqueKey() {
            return msgUniqueKey;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public void setMsgUniqueKey(String msgUniqueKey) {
            this.msgUniqueKey = msgUniqueKey;
        }
    }


    public static final class MapShareEvent {
        private MapShare share;
        /**
         * Starts false, so a share event reads as offline unless setOnline(true) is called.
         */
        private boolean isOnline = false;

        public MapShare getShare() {
            return share;
        }

        public boolean isOnline() {
            return isOnline;
        }

        public void setOnline(boolean online) {
            isOnline = online;
        }

        public void setShare(MapShare share) {
            this.share = share;
        }
    }

    public static final class GetImOfflineMessageEvent {
        private boolean isUpdate;

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }
    }


    /**
     * Carries no data, not even a group id, so a receiver cannot tell from it which group is
     * meant.
     */
    public static final class UpdateGroupInfoEvent {

    }

    /**
     * Sync Event
     */
    public static final class SyncEvent {
        private int cmdType;
        /**
         * The setter stores the caller's map reference as given, so later changes to that map show
         * through getData.
         */
        private Map<String, Object> data;

        public int getCmdType() {
            return cmdType;
        }

        public Map<String, Object> getData() {
            return data;
        }

        public void setData(Map<String, Object> data) {
            this.data = data;
        }

        public void setCmdType(int cmdType) {
            this.cmdType = cmdType;
        }
    }

    /**
     * 针对群聊
     */
    public static final class GroupNotice {
        private long groupId;
        private String dynamicNo;
        /**
         * Defaults to true, unlike isDeleted and the other boolean flags here, so a notice reads
         * as shown unless setShow(false) is called.
         */
        private boolean show = true;
        private boolean isDeleted;

        public long getGroupId() {
            return groupId;
        }

        public String getDynamicNo() {
            return dynamicNo;
        }

        public boolean isShow() {
            return show;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setDynamicNo(String dynamicNo) {
            this.dynamicNo = dynamicNo;
        }

        public boolean isDeleted() {
            return isDeleted;
        }

        public void setDeleted(boolean deleted) {
            isDeleted = deleted;
        }
    }

    public static final class GroupUserApply {
        private long groupId;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }
    }



    /**
     * socket event transfer
     */
    public static class SocketBaseEvent<T> {
        /**
         * Typed payload; the three subclasses below fix T to ImSends, so getData on them returns
         * ImSends without a cast.
         */
        private T data;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    /**
     * The subclasses add nothing; separate classes let a receiver tell peer, trends and group
     * payloads apart by type alone.
     */
    public static final class SocketPeerEvent extends SocketBaseEvent<ImSends> {
    }

    public static final class SocketTrendsEvent extends SocketBaseEvent<ImSends> {
    }

    public static final class SocketGroupEvent extends SocketBaseEvent<ImSends> {
    }
}
