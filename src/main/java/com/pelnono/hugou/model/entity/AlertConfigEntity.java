/*
 * Holds one user's notification and privacy settings: alert flags, do-not-disturb and sticky
 * entries, the ways others may add the user, block lists in both directions, a collection id list
 * and remarks. Most list and object getters return a new empty value when the field is null, but
 * never store it, so anything added to that value is lost unless passed back through the setter.
 * Most fields are also public, and reading them directly skips those null guards.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.model.param.DisturbConfigParam;
import com.pelnono.hugou.model.param.RemarkParam;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertConfigEntity implements Serializable{

    public long Id;
    public long UserId;
    /**
     * All five flags start false, so a fresh object reports every alert and the stranger option as
     * off.
     */
    public boolean ReceiveStranger=false;
    public boolean NewAlert=false;
    public boolean VoiceAlert=false ;
    public boolean VibrationAlert=false ;
    public boolean ShowDetails=false ;
    /**
     * The lists start empty, but the setters accept null, which the getters then mask.
     */
    public ArrayList<DisturbConfigParam> UserDisturbConfigs =new ArrayList<>();
    /**
     * Only this field starts null; until it is set, getAddWayConfig hands out a new AddWayEntity
     * with all six flags false.
     */
    public AddWayEntity AddWayConfig;
    public ArrayList<UserEntity> MyBlock = new ArrayList<>();
    public ArrayList<UserEntity> WhoBlock = new ArrayList<>();
    /**
     * Unlike the other lists this one is private, and its getter has no null guard, so it returns
     * null after setCollectionList(null).
     */
    private ArrayList<Long> CollectionList = new ArrayList<>();
    public ArrayList<DisturbConfigParam> StickyList = new ArrayList<>();
    public ArrayList<RemarkParam> RemarkList = new ArrayList<>();

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public boolean isReceiveStranger() {
        return ReceiveStranger;
    }

    public void setReceiveStranger(boolean receiveStranger) {
        ReceiveStranger = receiveStranger;
    }

    public boolean isNewAlert() {
        return NewAlert;
    }

    public void setNewAlert(boolean newAlert) {
        NewAlert = newAlert;
    }

    public boolean isVoiceAlert() {
        return VoiceAlert;
    }

    public void setVoiceAlert(boolean voiceAlert) {
        VoiceAlert = voiceAlert;
    }

    public boolean isVibrationAlert() {
        return VibrationAlert;
    }

    public void setVibrationAlert(boolean vibrationAlert) {
        VibrationAlert = vibrationAlert;
    }

    public boolean isShowDetails() {
        return ShowDetails;
    }

    public void setShowDetails(boolean showDetails) {
        ShowDetails = showDetails;
    }

    public ArrayList<DisturbConfigParam> getUserDisturbConfigs() {
        // On null this returns a new empty list that is not kept, so additions to it leave this
        // entity unchanged.
        return UserDisturbConfigs==null? new ArrayList<>() : UserDisturbConfigs;
    }

    public void setUserDisturbConfigs(ArrayList<DisturbConfigParam> userDisturbConfigs) {
        UserDisturbConfigs = userDisturbConfigs;
    }




    public AddWayEntity getAddWayConfig() {
       return  AddWayConfig==null?new AddWayEntity():AddWayConfig;
    }

    public void setAddWayConfig(AddWayEntity addWayConfig) {
        AddWayConfig = addWayConfig;
    }

    public ArrayList<UserEntity> getMyBlock() {
        return MyBlock==null?new ArrayList<>():MyBlock;
    }

    public void setMyBlock(ArrayList<UserEntity> myBlock) {
        MyBlock = myBlock;
    }

    public ArrayList<UserEntity> getWhoBlock() {
        return WhoBlock==null?new ArrayList<>():WhoBlock;
    }

    public void setWhoBlock(ArrayList<UserEntity> whoBlock) {
        WhoBlock = whoBlock;
    }

    public ArrayList<DisturbConfigParam> getStickyList() {
        return StickyList==null? new ArrayList<DisturbConfigParam>() : StickyList;
    }

    public void setStickyList(ArrayList<DisturbConfigParam> stickyList) {
        StickyList = stickyList;
    }

    public ArrayList<RemarkParam> getRemarkList() {
        return RemarkList ==null? new ArrayList<RemarkParam>() : RemarkList;
    }

    public void setRemarkList(ArrayList<RemarkParam> remarkList) {
        RemarkList = remarkList;
    }

    /**
     * Returns the field as is, including null.
     */
    public ArrayList<Long> getCollectionList() {
        return CollectionList;
    }

    public void setCollectionList(ArrayList<Long> collectionList) {
        CollectionList = collectionList;
    }



    /**
     * Six independent switches for the ways someone may add the user; each defaults to false.
     */
    public static class AddWayEntity implements Serializable{

        public boolean Mobile;
        public boolean HgNumber;
        public boolean QrCode;
        public boolean Card;
        public boolean ImGroup;
        public boolean Trends;

        public boolean isMobile() {
            return Mobile;
        }

        public void setMobile(boolean mobile) {
            Mobile = mobile;
        }

        public boolean isHgNumber() {
            return HgNumber;
        }

        public void setHgNumber(boolean hgNumber) {
            HgNumber = hgNumber;
        }

        public boolean isQrCode() {
            return QrCode;
        }

        public void setQrCode(boolean qrCode) {
            QrCode = qrCode;
        }

        public boolean isCard() {
            return Card;
        }

        public void setCard(boolean card) {
            Card = card;
        }

        public void setImGroup(boolean imGroup) {
            ImGroup = imGroup;
        }

        public boolean isImGroup() {
            return ImGroup;
        }

        public boolean isTrends() {
            return Trends;
        }

        public void setTrends(boolean trends) {
            Trends = trends;
        }
    }

    /**
     * One user in a block list. Equality and hash depend on UserId alone, so two entries with the
     * same id but different nickname or remark are equal and collapse into one in a HashSet.
     */
    public static class UserEntity implements Serializable {
        public long UserId;
        public String NickName;
        public String Avatar;
        public String Remark;
        public boolean Notice;
        public int mRole;
        public long mUid;

        public long getUserId()
        {
            return UserId;
        }

        public void setUserId(long userId)
        {
            UserId = userId;
        }

        public String getNickName()
        {
            return NickName;
        }

        public void setNickName(String nickName)
        {
            NickName = nickName;
        }

        public String getAvatar()
        {
            return Avatar;
        }

        public void setAvatar(String avatar)
        {
            Avatar = avatar;
        }

        public String getRemark()
        {
            return Remark;
        }

        public void setRemark(String remark)
        {
            Remark = remark;
        }

        public boolean isNotice()
        {
            return Notice;
        }

        public void setNotice(boolean notice)
        {
            Notice = notice;
        }

        public long getmUid()
        {
            return mUid;
        }

        public void setmUid(long mUid)
        {
            this.mUid = mUid;
        }

        public int getmRole()
        {
            return mRole;
        }

        public void setmRole(int mRole)
        {
            this.mRole = mRole;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            // Compares exact classes rather than using instanceof, so a subclass instance never
            // equals a UserEntity, even with the same UserId.
            if (o.getClass() == this.getClass()) {
               return ((UserEntity) o).getUserId()== this.getUserId();
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            long userId = this.getUserId();
            // Folds the 64-bit id into 32 bits by XOR of its high and low halves, as Long.hashCode
            // does; for example, UserId 4294967297 (high 1, low 1) hashes to 0.
            return (int) (userId ^ (userId >>> 32));
        }
    }
}
