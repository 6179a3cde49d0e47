/*
 * Holds one chat message as a row of the chatMsg table and as a Parcelable passed between Android
 * components. Sender, recipient and remark are kept as JSON strings, and Gson turns them into
 * model objects on each getter call. Each call returns a new object, so edits to that object are
 * not written back. Writing and reading the parcel cover the same fields in the same order.
 * isTimeVisible and resendCount stay out of both the database and the parcel, while isCheck is
 * parceled but not persisted.
 */
package com.pelnono.hugou.presenter.chat.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.utils.GsonHelper;

@Table("chatMsg")
public class ChatMsgTable implements Parcelable {

    /**
     * The database assigns this value on insert; it stays 0 until the row is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;

    /**
     * 消息基本类型
     */
    private int chatType = 2;
    /**
     * Identifies the conversation this message belongs to.
     */
    private long chatId;

    /**
     * 为了不重复存在记录
     */
    @UniqueCombine(1)
    private String uniqueKey;

    /**
     * 消息子类型
     */
    private int msgType;
    /**
     * Stores the sender as JSON of an ImSoureModel. The column is named _from rather than from.
     */
    @Column("_from")
    private String from;
    @Column("_to")
    private String to;
    private String message;
    /**
     * Together with uniqueKey it forms one unique combination, so the same key with a different
     * deputyId is still a separate row. The default of -1 applies when no deputyId is set.
     */
    @UniqueCombine(1)
    private long deputyId = -1;

    /**
     * 是否阅后即焚
     */
    private boolean isFire = false;

    /**
     * 是否多条
     */
    private boolean isTogether = false;

    /**
     * 服务器下发时间
     */

    private long serverTime = 0;

    private int isRead;
    private String remark;
    /**
     * 消息状态
     */
    private int msgStatus;

    /**
     * UI-only flag; it is neither stored nor parceled.
     */
    @Ignore
    private boolean isTimeVisible;

    /**
     * 是否@别人的消息 true: 是 false: 否
     */

    private boolean isAtPrivate;

    /**
     * Kept only in memory; a parcel copy or a row loaded from the database starts at 0.
     */
    @Ignore
    private int resendCount;
    /**
     * 是否选择 true 选中
     */
    @Ignore
    private boolean isCheck;

    private String systemRemark;

    private int type;

    private int groupType;

    private long time;

    public ChatMsgTable() {
    }


    /**
     * Must read fields in exactly the order writeToParcel writes them. isTimeVisible and
     * resendCount are not in the parcel, so a copy gets their initial values.
     */
    protected ChatMsgTable(Parcel in) {
        id = in.readLong();
        chatType = in.readInt();
        chatId = in.readLong();
        uniqueKey = in.readString();
        msgType = in.readInt();
        from = in.readString();
        to = in.readString();
        message = in.readString();
        isFire = in.readByte() != 0;
        isRead = in.readInt();
        remark = in.readString();
        msgStatus = in.readInt();
        systemRemark = in.readString();
        type = in.readInt();
        time = in.readLong();
        isAtPrivate = in.readByte() != 0;
        isCheck = in.readByte() != 0;
        deputyId = in.readLong();
        isTogether = in.readByte() != 0;
        serverTime = in.readLong();
        groupType = in.readInt();
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public boolean isTogether() {
        return isTogether;
    }

    public void setTogether(boolean together) {
        isTogether = together;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getResendCount() {
        return resendCount;
    }

    public void setResendCount(int resendCount) {
        this.resendCount = resendCount;
    }

    public long getDeputyId() {
        return deputyId;
    }

    public void setDeputyId(long deputyId) {
        this.deputyId = deputyId;
    }

    public boolean isAtPrivate() {
        return isAtPrivate;
    }

    public void setAtPrivate(boolean atPrivate) {
        isAtPrivate = atPrivate;
    }

    /**
     * Android uses this to rebuild messages and arrays of messages from a parcel.
     */
    public static final Creator<ChatMsgTable> CREATOR = new Creator<ChatMsgTable>() {
        @Override
        public ChatMsgTable createFromParcel(Parcel in) {
            return new ChatMsgTable(in);
        }

        @Override
        public ChatMsgTable[] newArray(int size) {
            return new ChatMsgTable[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ImSoureModel getFrom() {
        // Parses the stored JSON on every call. When from is null, Gson returns null.
        return new Gson().fromJson(from, ImSoureModel.class);
    }

    public ImSoureModel getTo() {
        return new Gson().fromJson(to, ImSoureModel.class);
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Gives the recipient's name, or an empty string if no recipient was ever set.
     */
    public String getName() {
        if (to == null) {
            return "";
        }
        return getTo().getName();
    }

    public boolean isTimeVisible() {
        return isTimeVisible;
    }

    public void setTimeVisible(boolean timeVisible) {
        isTimeVisible = timeVisible;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getAvatar() {
        if (to == null) {
            return "";
        }
        return getTo().getAvatar();
    }

    public boolean getIsFire() {
        return isFire;
    }

    public void setIsFire(boolean isFire) {
        this.isFire = isFire;
    }

    public ImRemarkModel getRemark() {
        // Uses a plain new Gson for reading, while setRemark writes with GsonHelper's shared
        // instance.
        return new Gson().fromJson(remark, ImRemarkModel.class);
    }

    /**
     * Returns the raw JSON text without parsing it.
     */
    public String getStrRemark() {
        return remark;
    }

    public void setRemark(ImRemarkModel remark) {
        this.remark = GsonHelper.getGson().toJson(remark);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Returns -1 when no sender is stored; otherwise it gives the sender model's key.
     */
    public long getFromId() {
        if (from == null) {
            return -1;
        }
        return getFrom().getKey();
    }

    public void setFrom(ImSoureModel imSoureModel) {
        // Replaces the sender JSON completely. Later changes to imSoureModel are not reflected
        // here.
        this.from = new Gson().toJson(imSoureModel);
    }

    public void setTo(ImSoureModel imSoureModel) {
        this.to = new Gson().toJson(imSoureModel);
    }

    public String getFromAvatar() {
        if (from == null) {
            return "";
        }
        return getFrom().getAvatar();
    }

    public String getFromName() {
        if (from == null) {
            return "";
        }
        return getFrom().getName();
    }


    public String getSystemRemark() {
        return systemRemark;
    }

    public void setSystemRemark(String systemRemark) {
        this.systemRemark = systemRemark;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(chatType);
        dest.writeLong(chatId);
        dest.writeString(uniqueKey);
        dest.writeInt(msgType);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(message);
        // Booleans are written as one byte, 1 or 0. The constructor reads any nonzero byte as
        // true.
        dest.writeByte((byte) (isFire ? 1 : 0));
        dest.writeInt(isRead);
        dest.writeString(remark);
        dest.writeInt(msgStatus);
        dest.writeString(systemRemark);
        dest.writeInt(type);
        dest.writeLong(time);
        dest.writeByte((byte) (isAtPrivate ? 1 : 0));
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeLong(deputyId);
        dest.writeByte((byte) (isTogether ? 1 : 0));
        dest.writeLong(serverTime);
        // groupType is last on both sides, so new fields are easiest to add after it.
        dest.writeInt(groupType);
    }
}
