/*
 * Room DAO over OtherRelationshipTable: lookups by id, the whole table as a list or LiveData, and
 * fan queries that keep only rows with roleType 0 and a type other than 7.
 */
package com.pelnono.user.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.db.table.OtherRelationshipTable

@Dao
interface OtherRelationshipDao : BaseDao<OtherRelationshipTable> {
    @Query("SELECT * FROM OtherRelationshipTable WHERE id in (:id)")
    fun getInfoById(id: Long): OtherRelationshipTable?

    @Query("SELECT * FROM OtherRelationshipTable")
    fun getAll(): MutableList<OtherRelationshipTable>?

    @Query("SELECT * FROM OtherRelationshipTable WHERE id in (:a)")
    fun getFansById(a: Long): OtherRelationshipTable?

    @Query("SELECT * FROM OtherRelationshipTable WHERE type != 7 AND roleType = 0")
    fun getFans(): MutableList<OtherRelationshipTable>

    /**
     * Pages fans from the newest id down and skips rows whose id is 0; for example, limit 20 with
     * offset 40 returns the third page.
     */
    @Query("SELECT * FROM OtherRelationshipTable WHERE type != 7 AND roleType = 0 AND id !=0 ORDER BY id DESC LIMIT (:limit) OFFSET (:offset)")
    fun getFans(limit: Int, offset: Int): MutableList<OtherRelationshipTable>

    /**
     * Room re-emits the whole table through this LiveData whenever the table changes.
     */
    @Query("SELECT * FROM OtherRelationshipTable")
    fun queryOtherShips(): LiveData<MutableList<OtherRelationshipTable>>?

}
