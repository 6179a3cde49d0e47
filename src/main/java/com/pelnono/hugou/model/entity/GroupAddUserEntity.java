package com.pelnono.hugou.model.entity;

/**
 * One user of the result of adding users to a group; nothing reads its fields.
 */
public class GroupAddUserEntity {
}
