/*
 * Holds one skill label together with its visibility config, mapped to and from JSON by Gson.
 */
package com.pelnono.hugou.model.param;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.model.entity.VisitCardConfig;

import java.io.Serializable;

public class CareerSkillParam implements Serializable {
    /**
     * Gson writes the key as "Label" but accepts either "Label" or "label" when reading; the
     * Config field follows the same rule.
     */
    @SerializedName(value = "Label",alternate = {"label"})
    public String label; //技巧内容
    @SerializedName(value = "Config",alternate = {"config"})
    private VisitCardConfig config;

    public CareerSkillParam() {
    }

    public CareerSkillParam(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setConfig(VisitCardConfig config) {
        this.config = config;
    }

    public VisitCardConfig getConfig() {
        return config;
    }
}
