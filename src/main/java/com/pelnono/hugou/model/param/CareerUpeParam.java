/*
 * Describes one experience entry: a description, a name, a role, start and end times as long
 * values, and a display config. Lombok's @Data generates the remaining getters and setters,
 * equals, hashCode and toString.
 */
package com.pelnono.hugou.model.param;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.model.entity.VisitCardConfig;

import java.io.Serializable;

import lombok.Data;

/**
 * 经历
 */
@Data
public class CareerUpeParam implements Serializable {

    private static final long serialVersionUID = 3519321771600564582L;
    @SerializedName(value = "Describe",alternate = {"describe"})
    String describe;
    @SerializedName(value = "EndTime",alternate = {"endTime"})
    long endTime;
    @SerializedName(value = "PeName",alternate = {"peName"})
    String peName;
    @SerializedName(value = "Role",alternate = {"role"})
    String role;
    @SerializedName(value = "StartTime",alternate = {"startTime"})
    long startTime;

    @SerializedName(value = "Config",alternate = {"config"})
    private VisitCardConfig config;

    /**
     * Because this setter is written by hand, Lombok skips generating setConfig; the five-argument
     * constructor leaves config null, so callers set it here.
     */
    public void setConfig(VisitCardConfig config) {
        this.config = config;
    }

    public CareerUpeParam() {
    }

    public CareerUpeParam(String describe, long endTime, String peName, String role, long startTime) {
        this.describe = describe;
        this.endTime = endTime;
        this.peName = peName;
        this.role = role;
        this.startTime = startTime;
    }

    /**
     * Returns this same instance.
     */
    public CareerUpeParam getCareerUpeParam() {
        return this;
    }
}
