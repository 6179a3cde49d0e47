/*
 * Pairs an id with remark text; the constructor's userId argument is stored as Id, and getId
 * returns it.
 */
package com.pelnono.hugou.model.param;

public class SetRemarkParam {
    private long Id;
    private String Remark;

    public SetRemarkParam(long userId, String Remark) {
        this.Id = userId;
        this.Remark = Remark;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
