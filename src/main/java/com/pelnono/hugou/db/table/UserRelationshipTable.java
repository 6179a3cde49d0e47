package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.Table;

/**
 * 好友关系表
 */
@Table("userRelationship")
public class UserRelationshipTable extends BaseUserRelation {

}
