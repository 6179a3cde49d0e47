package com.pelnono.im.db.dao

/**
 * The insert, delete and save calls of the IM task and cipher DAOs; each DAO declares them for Room.
 */
interface BaseDao {
    fun insert(vararg items: Any?)

    fun insert(items: ArrayList<*>?)

    fun delete(items: ArrayList<*>?)

    fun saveOrInsert(item: Any?): Long
}
