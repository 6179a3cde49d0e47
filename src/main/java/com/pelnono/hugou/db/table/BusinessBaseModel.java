package com.pelnono.hugou.db.table;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What every enterprise (business) row carries: its code, name, abbreviation and logo.
 */
public class BusinessBaseModel implements Serializable {

    @SerializedName(value = "Code", alternate = "code")
    protected String code;

    @SerializedName(value = "Name", alternate = "name")
    protected String name;

    @SerializedName(value = "Abbr", alternate = "abbr")
    protected String abbr;

    @SerializedName(value = "Logo", alternate = "logo")
    protected String logo;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAbbr() { return abbr; }
    public void setAbbr(String abbr) { this.abbr = abbr; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
}
