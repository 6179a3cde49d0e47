package com.pelnono.hugou.listener;

import com.pelnono.hugou.model.entity.GetGroupUserApplysEntity;

/** A request to join a group was agreed to or rejected. */
public interface ApplyActionListener {
    void agreedData(int position, GetGroupUserApplysEntity.ListBean listBean);

    void rejectData(int position, GetGroupUserApplysEntity.ListBean listBean);
}
