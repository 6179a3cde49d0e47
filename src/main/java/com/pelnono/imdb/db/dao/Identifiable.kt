package com.pelnono.imdb.db.dao

/**
 * The insert, delete and save calls every typed imdb DAO offers for its own row type.
 */
interface Identifiable<T> {
    fun insert(vararg entries: T)

    fun insert(entries: ArrayList<T>?)

    fun delete(entries: ArrayList<T>?)

    fun saveOrInsert(entry: T): Long
}
