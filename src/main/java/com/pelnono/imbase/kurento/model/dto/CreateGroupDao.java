package com.pelnono.imbase.kurento.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelnono.imbase.kurento.model.entity.ImGroupUser;

import java.util.ArrayList;

/**
 * What creating or adding to a call room (brief group) sends: its type, members and settings. It
 * travels between screens as its JSON.
 */
public class CreateGroupDao implements Parcelable {
    @Expose
    @SerializedName(value = "Type", alternate = {"type"})
    private int type = 0;

    @Expose
    @SerializedName(value = "ImGroupUsers", alternate = {"imGroupUsers"})
    private ArrayList<ImGroupUser> imGroupUsers = new ArrayList<>();

    @Expose
    @SerializedName(value = "OtherParam", alternate = {"otherParam"})
    private ImOtherParam otherParam = null;

    /** 1 on, 2 off. */
    @Expose
    @SerializedName(value = "VideoStatus", alternate = {"videoStatus"})
    private int videoStatus = 0;

    /** 1 on, 2 off. */
    @Expose
    @SerializedName(value = "AudioStatus", alternate = {"audioStatus"})
    private int audioStatus = 0;

    @Expose
    @SerializedName(value = "AbleInvite", alternate = {"ableInvite"})
    private boolean ableInvite = false;

    @Expose
    @SerializedName(value = "NoSendMsg", alternate = {"noSendMsg"})
    private boolean noSendMsg = false;

    @Expose
    @SerializedName(value = "TurnOffVideo", alternate = {"turnOffVideo"})
    private boolean turnOffVideo = false;

    @Expose
    @SerializedName(value = "Password", alternate = {"password"})
    private String password = null;

    /** Null lets the server choose the room number. */
    @Expose
    @SerializedName(value = "RoomNum", alternate = {"roomNum"})
    private Integer roomNum = null;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<ImGroupUser> getImGroupUsers() {
        return imGroupUsers;
    }

    public void setImGroupUsers(ArrayList<ImGroupUser> imGroupUsers) {
        this.imGroupUsers = imGroupUsers;
    }

    public ImOtherParam getOtherParam() {
        return otherParam;
    }

    public void setOtherParam(ImOtherParam otherParam) {
        this.otherParam = otherParam;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
    }

    public boolean getAbleInvite() {
        return ableInvite;
    }

    public void setAbleInvite(boolean ableInvite) {
        this.ableInvite = ableInvite;
    }

    public boolean getNoSendMsg() {
        return noSendMsg;
    }

    public void setNoSendMsg(boolean noSendMsg) {
        this.noSendMsg = noSendMsg;
    }

    public boolean getTurnOffVideo() {
        return turnOffVideo;
    }

    public void setTurnOffVideo(boolean turnOffVideo) {
        this.turnOffVideo = turnOffVideo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(Integer roomNum) {
        this.roomNum = roomNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CreateGroupDao> CREATOR = new Creator<CreateGroupDao>() {
        @Override
        public CreateGroupDao createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CreateGroupDao.class);
        }

        @Override
        public CreateGroupDao[] newArray(int size) {
            return new CreateGroupDao[size];
        }
    };
}
