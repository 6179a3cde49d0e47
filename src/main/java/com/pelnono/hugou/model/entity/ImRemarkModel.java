/*
 * Mutable bag of extra message fields, grouped by kind: invite and delegate details, voice
 * duration, location, timestamps, file data, contact-card data, mention targets and public-post
 * data. Both constructors stamp sendTime and reciveTime with the current clock reading. Values
 * move between components as a Parcelable. writeToParcel emits a fixed sequence of file, card,
 * mention and public-operator fields, and the Parcel constructor reads the same sequence back, so
 * the two lists must change together. Fields outside that sequence arrive on the receiving side
 * holding their defaults.
 */
package com.pelnono.hugou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：图片视频等消息备注字段
 */
public class ImRemarkModel implements Parcelable {

    private String inviteCode;//邀请码
    private String delegateName;//网信代表方
    private long delegateId;//网信代表方id

    private long duration; //语音长度
    private double latitude; //纬度
    private double longitude; //经度
    private String address;//详细地址
    private String locationName;//出面的地址名称
    private long sendTime;// 消息的发送时间
    private long reciveTime;// 消息的接收时间
    private int offline;

    /*圈子*/
    private String dynamicNo;

    private String fileName;
    private String fileUrl;
    private String fileOldUrl;
    private String fileSize;
    private String fileMime;
    /**
     * Starts false. The Parcel constructor overwrites it from the stream.
     */
    private boolean isSelectOriginalPhoto = false; // 是否选择原图

    private long cardUserId;
    private String cardNickName;
    private String cardAvatar;
    private long cardReferrerUserId;
    private String cardReferrerNickName;
    private String cardReferrerAvatar;
    private boolean isInvalidCard = false; // 是否是失效的名片

    private String realMessage;

    private boolean isAtAll;
    /**
     * Starts as an empty string rather than null and holds ids joined by commas. For example, two
     * users 12 and 34 give "12,34".
     */
    private String atUserIds = ""; // 用 , 隔开的用户id字符串

    /*文件*/
    private String fileId;
    private int fileType;
    private String fileTypeName;

    /*公共号信息*/
    private int publicType;//公共号信息类型
    private String publicTitle;//公共号文章标题
    private String publicImgUrl;//公共号文章网络图片地址
    private long publicOperatorId;//操作人id
    private long publicTargetId;//目标id
    private long publicObjectId;//操作目标id

    /**
     * Both times take the clock reading at construction, so an object starts with times even if
     * they are never set. The setters replace them when the real times are known.
     */
    public ImRemarkModel() {
        this.sendTime = System.currentTimeMillis();
        this.reciveTime = System.currentTimeMillis();
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getDelegateName() {
        return delegateName;
    }

    public long getDelegateId() {
        return delegateId;
    }

    public void setDelegateName(String delegateName) {
        this.delegateName = delegateName;
    }

    public void setDelegateId(long delegateId) {
        this.delegateId = delegateId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getReciveTime() {
        return reciveTime;
    }

    public void setReciveTime(long reciveTime) {
        this.reciveTime = reciveTime;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public String getDynamicNo() {
        return dynamicNo;
    }

    public void setDynamicNo(String dynamicNo) {
        this.dynamicNo = dynamicNo;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileMime() {
        return fileMime;
    }

    public void setFileMime(String fileMime) {
        this.fileMime = fileMime;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public boolean getIsSelectOriginalPhoto() {
        return isSelectOriginalPhoto;
    }

    public void setIsSelectOriginalPhoto(boolean isSelectOriginalPhoto) {
        this.isSelectOriginalPhoto = isSelectOriginalPhoto;
    }

    public boolean isInvalidCard() {
        return isInvalidCard;
    }

    public void setInvalidCard(boolean invalidCard) {
        isInvalidCard = invalidCard;
    }

    public long getCardUserId() {
        return cardUserId;
    }

    public void setCardUserId(long cardUserId) {
        this.cardUserId = cardUserId;
    }

    public String getCardNickName() {
        return cardNickName;
    }

    public void setCardNickName(String cardNickName) {
        this.cardNickName = cardNickName;
    }

    public String getCardAvatar() {
        return cardAvatar;
    }

    public void setCardAvatar(String cardAvatar) {
        this.cardAvatar = cardAvatar;
    }

    public long getCardReferrerUserId() {
        return cardReferrerUserId;
    }

    public void setCardReferrerUserId(long cardReferrerUserId) {
        this.cardReferrerUserId = cardReferrerUserId;
    }

    public String getCardReferrerNickName() {
        return cardReferrerNickName;
    }

    public void setCardReferrerNickName(String cardReferrerNickName) {
        this.cardReferrerNickName = cardReferrerNickName;
    }

    public String getCardReferrerAvatar() {
        return cardReferrerAvatar;
    }

    public void setCardReferrerAvatar(String cardReferrerAvatar) {
        this.cardReferrerAvatar = cardReferrerAvatar;
    }

    public String getRealMessage() {
        return realMessage;
    }

    public void setRealMessage(String realMessage) {
        this.realMessage = realMessage;
    }

    public String getFileOldUrl() {
        return fileOldUrl;
    }

    public void setFileOldUrl(String fileOldUrl) {
        this.fileOldUrl = fileOldUrl;
    }

    public String getAtUserIds() {
        return atUserIds;
    }

    /**
     * The value is stored as given, including null. After unparcelling it may also be null if null
     * was written.
     */
    public void setAtUserIds(String atUserIds) {
        this.atUserIds = atUserIds;
    }

    public void setAtAll(boolean atAll) {
        isAtAll = atAll;
    }

    public boolean isAtAll() {
        return isAtAll;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public void setFileTypeName(String fileTypeName) {
        this.fileTypeName = fileTypeName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }


    public int getPublicType() {
        return publicType;
    }

    public void setPublicType(int publicType) {
        this.publicType = publicType;
    }

    public String getPublicTitle() {
        return publicTitle;
    }

    public void setPublicTitle(String publicTitle) {
        this.publicTitle = publicTitle;
    }

    public String getPublicImgUrl() {
        return publicImgUrl;
    }

    public void setPublicImgUrl(String publicImgUrl) {
        this.publicImgUrl = publicImgUrl;
    }

    public long getPublicOperatorId() {
        return publicOperatorId;
    }

    public void setPublicOperatorId(long publicOperatorId) {
        this.publicOperatorId = publicOperatorId;
    }

    public long getPublicTargetId() {
        return publicTargetId;
    }

    public void setPublicTargetId(long publicTargetId) {
        this.publicTargetId = publicTargetId;
    }

    public long getPublicObjectId() {
        return publicObjectId;
    }

    public void setPublicObjectId(long publicObjectId) {
        this.publicObjectId = publicObjectId;
    }

    /**
     * Restores fields in exactly the order writeToParcel writes them. That order is: five file
     * strings, the original-photo byte, card id, name and avatar, referrer id, name and avatar,
     * the invalid-card byte, realMessage, the at-all byte, fileId, fileType, fileTypeName,
     * atUserIds and publicOperatorId. Any change in order or type shifts every later read.
     */
    protected ImRemarkModel(Parcel in) {
        // The times come from the current clock here, not from the parcel, so the receiving side
        // sees the moment of unparcelling.
        this.sendTime = System.currentTimeMillis();
        this.reciveTime = System.currentTimeMillis();
        // This preset is replaced by the read further down. If the writer sent a null string,
        // atUserIds ends up null.
        atUserIds = "";

        fileName = in.readString();
        fileUrl = in.readString();
        fileOldUrl = in.readString();
        fileSize = in.readString();
        fileMime = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        isSelectOriginalPhoto = in.readByte() != 0;
        cardUserId = in.readLong();
        cardNickName = in.readString();
        cardAvatar = in.readString();
        cardReferrerUserId = in.readLong();
        cardReferrerNickName = in.readString();
        cardReferrerAvatar = in.readString();
        isInvalidCard = in.readByte() != 0;
        realMessage = in.readString();
        isAtAll = in.readByte() != 0;
        fileId = in.readString();
        fileType = in.readInt();
        fileTypeName = in.readString();
        atUserIds = in.readString();
        // publicOperatorId is the only public field read here. publicType, title, image URL,
        // target id and object id keep their defaults, as do location, duration, invite, delegate,
        // offline and dynamicNo.
        publicOperatorId = in.readLong();

    }

    /**
     * Writes in the same order the Parcel constructor reads. A new field needs its write here and
     * its read there placed at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeString(fileOldUrl);
        dest.writeString(fileSize);
        dest.writeString(fileMime);
        // Writes 1 or 0 as a single byte to match the readByte call on the other side.
        dest.writeByte((byte) (isSelectOriginalPhoto ? 1 : 0));
        dest.writeLong(cardUserId);
        dest.writeString(cardNickName);
        dest.writeString(cardAvatar);
        dest.writeLong(cardReferrerUserId);
        dest.writeString(cardReferrerNickName);
        dest.writeString(cardReferrerAvatar);
        dest.writeByte((byte) (isInvalidCard ? 1 : 0));
        dest.writeString(realMessage);
        dest.writeByte((byte) (isAtAll ? 1 : 0));
        dest.writeString(fileId);
        dest.writeInt(fileType);
        dest.writeString(fileTypeName);
        dest.writeString(atUserIds);
        dest.writeLong(publicOperatorId);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ImRemarkModel> CREATOR = new Parcelable.Creator<ImRemarkModel>() {
        @Override
        public ImRemarkModel createFromParcel(Parcel in) {
            return new ImRemarkModel(in);
        }

        @Override
        public ImRemarkModel[] newArray(int size) {
            return new ImRemarkModel[size];
        }
    };
}
