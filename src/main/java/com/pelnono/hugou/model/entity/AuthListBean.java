/*
 * Holds one permission entry as a type code and a list of ids. The two-argument constructor builds
 * that list from the given contacts, in their order, and keeps the contacts too. Passing null
 * leaves both lists null, as does the one-argument constructor.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 用户权限
 */
@Data
public class AuthListBean<T> implements Serializable {
    private static final long serialVersionUID = 6097637007164283292L;
    private int Type;
    private List<Long> Val;//既是人Id也是公司Id也是部门Id

    /**
     * 这里提供曝露一个变形字段给前端页面使用，后端不需要传这个字段过来
     */
    @Expose
    private List<ContactEntity> contactEntities;

    public AuthListBean(int type) {
        Type = type;
    }

    public AuthListBean(int type, List<ContactEntity> contactEntities) {
        Type = type;
        if (contactEntities == null) {
            return;
        }
        this.contactEntities = contactEntities;
        Val = new ArrayList<>();
        // Ids are copied once, so later changes to contactEntities do not update Val.
        for (int i = 0; i < contactEntities.size(); i++) {
            ContactEntity entity=contactEntities.get(i);
            Val.add(entity.getId());
        }

    }
}
