/*
 * Describes a dissolved group: its name, id and avatar, plus the note name of the operator who
 * acted.
 */
package com.pelnono.hugou.model;

import com.google.gson.annotations.SerializedName;

/**
 * 删除群
 */
public class ImGroupSystemForDissolveContent {
    private String Name;
    private long Id;
    private String Avatar;
    /**
     * Gson accepts either the capitalised or the lower-case key when reading this field and writes
     * the capitalised key. The other fields use their own names as keys.
     */
    @SerializedName(value = "OperatorUserNoteName", alternate = "operatorUserNoteName")
    private String operatorUserNoteName;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getOperatorUserNoteName() {
        return operatorUserNoteName;
    }

    public void setOperatorUserNoteName(String operatorUserNoteName) {
        this.operatorUserNoteName = operatorUserNoteName;
    }
}
