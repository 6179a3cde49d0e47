/*
 * Gson target wrapping a list of group rows read from a "List" or "list" key; when neither key is
 * present the list stays null.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.db.table.CommonGroupTable;

import java.util.List;

public class GetGroupByIds {

    @SerializedName(value = "List",alternate = "list")
    private List<CommonGroupTable> list;

    public List<CommonGroupTable> getList() {
        return list;
    }

    public void setList(List<CommonGroupTable> list) {
        this.list = list;
    }
}
