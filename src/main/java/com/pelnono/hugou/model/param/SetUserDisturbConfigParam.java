/*
 * Carries an object id with two int codes, Type and ObjectType, each changeable through a setter.
 */
package com.pelnono.hugou.model.param;

public class SetUserDisturbConfigParam {
    private long ObjectId;
    private int Type;
    private int ObjectType;

    /**
     * Arguments go id, type, then object type; because both codes are ints, swapping them still
     * compiles.
     */
    public SetUserDisturbConfigParam(long objectId, int type, int objectType) {
        ObjectId = objectId;
        Type = type;
        ObjectType = objectType;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
