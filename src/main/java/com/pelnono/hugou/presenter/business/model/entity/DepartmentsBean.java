/*
 * Describes one department read from JSON. Gson accepts each key in capitalized or lower-camel
 * form, and Lombok supplies accessors, equals and hashCode.
 */
package com.pelnono.hugou.presenter.business.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class DepartmentsBean implements Serializable {

    @SerializedName(value = "Id", alternate = "id")
    protected long id;

    @SerializedName(value = "Name", alternate = "name")
    protected String name;


    @SerializedName(value = "ParentId", alternate = "parentId")
    protected long parentId;

    /**
     * Because this boolean name already starts with "is", Lombok generates isHide() and setHide().
     */
    @SerializedName(value = "IsHide", alternate = "isHide")
    protected boolean isHide;

    @SerializedName(value = "ManageId", alternate = "manageId")
    protected long manageId;

    /**
     * createTime is a long here, while BusinessTable keeps its createTime as a String.
     */
    @SerializedName(value = "CreateTime", alternate = "createTime")
    protected long createTime;

    @SerializedName(value = "Logo", alternate = "logo")
    protected String logo;

}
