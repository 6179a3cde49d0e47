/*
 * Pairs an id with remark text through plain accessors; unlike SetRemarkParam, which has the same
 * two fields, it is Serializable.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

public class RemarkParam implements Serializable {
    private long Id;
    private String Remark;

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
