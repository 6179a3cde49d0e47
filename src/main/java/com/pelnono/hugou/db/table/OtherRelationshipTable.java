package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.Table;

/**
 * 联系人的其他关系
 */
@Table("otherRelationship")
public class OtherRelationshipTable extends BaseUserRelation {

}
