/*
 * Room DAO that loads the single FeedBackTable row with a given id, or null when none matches.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.db.table.FeedBackTable

@Dao
interface FeedBackDao : BaseDao<FeedBackTable> {
    // 获取意见反馈的本地数字
    @Query("SELECT * FROM FeedBackTable WHERE Id in (:id)")
    fun getFeedBackTable(id: Int): FeedBackTable?
}
