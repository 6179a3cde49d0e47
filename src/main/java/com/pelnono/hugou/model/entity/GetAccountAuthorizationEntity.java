/*
 * Plain bean for one authorization record: an int type, a nickname, a name and an add time kept as
 * a long. The fields are capitalized and carry no serialization annotations, and the accessors
 * read and write them directly with no checks.
 */
package com.pelnono.hugou.model.entity;

public class GetAccountAuthorizationEntity {

    private int Type;
    private String NickName;
    private String Name;
    private long AddTime;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getAddTime() {
        return AddTime;
    }

    public void setAddTime(long addTime) {
        AddTime = addTime;
    }
}
