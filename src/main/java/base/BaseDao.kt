package base

/**
 * The insert, delete and save calls of the untyped DAOs; each DAO declares them for Room.
 */
interface BaseDao {
    fun insert(vararg obj: Any)

    fun insert(list: ArrayList<Any>)

    fun delete(list: ArrayList<Any>)

    fun saveOrInsert(obj: Any): Long
}
