/*
 * Mutable holder for a list of dictionary entries that starts empty, so getList returns null only
 * after setList is given null.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.user.model.entity.DictionarieInfo;

import java.util.ArrayList;
import java.util.List;

public class DictionarieInfos {
    private List<DictionarieInfo> list = new ArrayList<>();

    public List<DictionarieInfo> getList() {
        return list;
    }

    public void setList(List<DictionarieInfo> list) {
        this.list = list;
    }
}
