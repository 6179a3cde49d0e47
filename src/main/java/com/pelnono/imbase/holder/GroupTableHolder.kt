/*
 * Wraps one GroupTable, fixed at construction, so it travels as a single object.
 */
package com.pelnono.imbase.holder

import com.pelnono.imbase.db.table.GroupTable

class GroupTableHolder(val groupTable: GroupTable) {
}
