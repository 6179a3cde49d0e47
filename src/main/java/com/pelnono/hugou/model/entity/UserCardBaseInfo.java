/*
 * Serializable card entry holding a field id, name, value, order and data-type code, filled by
 * Gson from capitalized or camel-case keys.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UserCardBaseInfo implements Serializable{
    private static final long serialVersionUID = 6887856672506672445L;
    @SerializedName(value = "Field", alternate = {"field"})
    private long field;

    @SerializedName(value = "Name", alternate = {"name"})
    private String name;
    @SerializedName(value = "Value", alternate = {"value"})
    private String value;
    @SerializedName(value = "Order", alternate = {"order"})
    private int order;
    @SerializedName(value = "VisitCardDataType", alternate = {"visitCardDataType"})
    private int visitCardDataType;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
