package com.pelnono.hugou.presenter.chat.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One row of the conversation list: the newest message of a chat (chat id and type) as one
 * account (deputy id, -1 for the main one) sees it, with its unread count. The row's key is made
 * of those three, so saving a row for the same chat replaces it. A row travels to a screen as a
 * Parcelable.
 */
@Table("msgLog")
public class MsgLogTable implements Parcelable {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String logKey;
    private long chatId;
    private int chatType = 2;
    private long deputyId = -1;
    private String name;
    private String avatar;
    private String content;
    private int msgType;
    private int type;
    private int state;
    private int num;
    private long time;
    private String uniqueKey;
    private int isTop;
    private boolean distub;
    /** 0 a chat row, 1 a search row, 2 and above a tool row. */
    private int layoutType;

    public MsgLogTable() {
        updateKey();
    }

    private void updateKey() {
        logKey = chatId + "_" + chatType + "_" + deputyId;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
        updateKey();
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
        updateKey();
    }

    public long getDeputyId() {
        return deputyId;
    }

    public void setDeputyId(long deputyId) {
        this.deputyId = deputyId;
        updateKey();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public boolean isDistub() {
        return distub;
    }

    public void setDistub(boolean distub) {
        this.distub = distub;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    protected MsgLogTable(Parcel in) {
        chatId = in.readLong();
        chatType = in.readInt();
        deputyId = in.readLong();
        updateKey();
        name = in.readString();
        avatar = in.readString();
        content = in.readString();
        msgType = in.readInt();
        type = in.readInt();
        state = in.readInt();
        num = in.readInt();
        time = in.readLong();
        uniqueKey = in.readString();
        isTop = in.readInt();
        distub = in.readByte() != 0;
        layoutType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(chatId);
        dest.writeInt(chatType);
        dest.writeLong(deputyId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(content);
        dest.writeInt(msgType);
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeInt(num);
        dest.writeLong(time);
        dest.writeString(uniqueKey);
        dest.writeInt(isTop);
        dest.writeByte((byte) (distub ? 1 : 0));
        dest.writeInt(layoutType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgLogTable> CREATOR = new Creator<MsgLogTable>() {
        @Override
        public MsgLogTable createFromParcel(Parcel in) {
            return new MsgLogTable(in);
        }

        @Override
        public MsgLogTable[] newArray(int size) {
            return new MsgLogTable[size];
        }
    };
}
