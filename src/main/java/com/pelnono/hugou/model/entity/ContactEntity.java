package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.db.table.UserRelationshipTable;

import java.io.Serializable;

/**
 * A relationship row with the selection and display state of a contact list.
 */
public class ContactEntity extends UserRelationshipTable implements Serializable {

    private boolean check;          // 是否选中
    private String name;            // 用户名
    private int role;               // 1:创建者，2：管理员，0：普通用户
    private int status;             // 0申请加入中，1已加入，2拒绝加入
    private int chatType;           // 0聊天界面，其他批量分享
    private boolean cannotChoose;   // 地址本中已经入群的人不可选
    private boolean useNickName;    // false显示昵称
    private String inviteCode;      // 邀请码
    private int contactModuleType;  // 区分这是人还是地址本

    public ContactEntity() {
    }

    public ContactEntity(String showName, int contactModuleType, String code) {
        setShowName(showName);
        this.contactModuleType = contactModuleType;
        setCode(code);
    }

    public ContactEntity(long id) {
        setId(id);
    }

    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getChatType() { return chatType; }
    public void setChatType(int chatType) { this.chatType = chatType; }
    public boolean isCannotChoose() { return cannotChoose; }
    public void setCannotChoose(boolean cannotChoose) { this.cannotChoose = cannotChoose; }
    public boolean isUseNickName() { return useNickName; }
    public void setUseNickName(boolean useNickName) { this.useNickName = useNickName; }
    public String getInviteCode() { return inviteCode; }
    public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }
    public int getContactModuleType() { return contactModuleType; }
    public void setContactModuleType(int contactModuleType) { this.contactModuleType = contactModuleType; }
}
