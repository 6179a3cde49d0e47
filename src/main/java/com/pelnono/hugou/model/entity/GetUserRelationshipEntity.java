/*
 * Holds two lists of relationship rows, one typed as UserRelationshipTable and one as
 * OtherRelationshipTable. The getters and setters pass each list through by reference, with no
 * copying or checks.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.db.table.OtherRelationshipTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;

import java.util.List;

/**
 * 用户关系，我关注的人，我的关注什么人
 */
public class GetUserRelationshipEntity {

    /**
     * Both lists stay null until a setter runs, so callers must handle a null list.
     */
    private List<UserRelationshipTable> MyRelationships;
    private List<OtherRelationshipTable> OtherRelationships;

    public List<UserRelationshipTable> getMyRelationships() {
        return MyRelationships;
    }

    public void setMyRelationships(List<UserRelationshipTable> myRelationships) {
        MyRelationships = myRelationships;
    }

    public List<OtherRelationshipTable> getOtherRelationships() {
        return OtherRelationships;
    }

    public void setOtherRelationships(List<OtherRelationshipTable> otherRelationships) {
        OtherRelationships = otherRelationships;
    }

}
