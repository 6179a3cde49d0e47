/*
 * Extends the attachment parameters with a server id and an update time. The copy constructor
 * reads type, file address, name, size and mime from the given CareerFileParam and passes them to
 * the superclass in that order, so the source param must be non-null.
 */
package com.pelnono.hugou.model.dto;

import com.pelnono.hugou.model.param.CareerFileParam;

import java.io.Serializable;

/**
 * 附件信息
 */

public class CareerFileModel extends CareerFileParam implements Serializable {
    private static final long serialVersionUID = -4301023176441375070L;
    private long Id;

    private String UpdateTime;
    public CareerFileModel() {
    }
    public CareerFileModel(CareerFileParam careerFileParam, long Id, String UpdateTime) {
        super(careerFileParam.getType(),careerFileParam.getFileAddress(),careerFileParam.getName(),careerFileParam.getSize(),careerFileParam.getMime());
        this.Id = Id;
        this.UpdateTime = UpdateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }
}
