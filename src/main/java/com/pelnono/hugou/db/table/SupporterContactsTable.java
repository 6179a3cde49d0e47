/*
 * Maps the fields inherited from BaseContacts to the supporterContacts table and adds nothing
 * else.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.Table;

@Table("supporterContacts")
public class SupporterContactsTable extends BaseContacts {

}
