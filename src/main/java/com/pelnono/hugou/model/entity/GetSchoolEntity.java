/*
 * Gson target for a list of school entities under "List" or "list"; the list stays null when
 * neither key appears.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.imbase.model.entity.SchoolEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSchoolEntity {

    @SerializedName(value = "List", alternate = "list")
    private List<SchoolEntity> list;

    public List<SchoolEntity> getList() {
        return list;
    }

    public void setList(List<SchoolEntity> list) {
        this.list = list;
    }

}
