/*
 * Room DAO that reads DictionarieInfo rows whose codeType column equals the given value; other
 * operations come from BaseDao.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.model.entity.DictionarieInfo

@Dao
interface DictionarieInfoDao : BaseDao<DictionarieInfo> {
    @Query("SELECT * FROM DictionarieInfo WHERE codeType = :type")
    fun queryAllInfoByType(type: Int): List<DictionarieInfo>?
}
