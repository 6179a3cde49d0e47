package base

/**
 * The insert, delete and save calls every DAO declares for its own row type.
 */
interface BaseDao<T> {
    fun insert(vararg obj: T)

    fun insert(list: ArrayList<T>)

    fun delete(list: ArrayList<T>)

    fun saveOrInsert(obj: T): Long
}
