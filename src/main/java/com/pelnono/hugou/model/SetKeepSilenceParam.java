/*
 * Carries two lists of user ids, one of users to mute and one of users to unmute. Either list
 * stays null until it is set.
 */
package com.pelnono.hugou.model;

import java.util.List;

/**
 * 设置禁言参数
 */
public class SetKeepSilenceParam {
    /**
     * The lists hold raw user ids rather than user objects. An id may appear in both lists, since
     * nothing here prevents it.
     */
    private List<Long> AddList;
    private List<Long> RemoveList;

    public List<Long> getAddList() {
        return AddList;
    }

    public void setAddList(List<Long> addList) {
        AddList = addList;
    }

    public List<Long> getRemoveList() {
        return RemoveList;
    }

    public void setRemoveList(List<Long> removeList) {
        RemoveList = removeList;
    }
}
