package com.pelnono.im.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnono.im.protocol.Packet

/**
 * The IM debug log: every decoded packet, newest first.
 */
@Dao
interface ImLogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(packets: ArrayList<Packet>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg packet: Packet)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(packet: List<Packet>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsert(packet: Packet): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(packet: List<@JvmWildcard Packet>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg packet: Packet)

    @Delete
    fun delete(packets: ArrayList<Packet>)

    @Delete
    fun delete(vararg packet: Packet)

    @Query("DELETE FROM imLogs")
    fun deleteAll(): Int

    @Query("SELECT * FROM imLogs  order by id desc LIMIT (:limit) OFFSET (:offset)")
    fun queryByPage(limit: Int, offset: Int): List<Packet>

    @Query("SELECT * FROM imLogs where cmd = (:cmd) and map like '%' || (:uk) || '%' order by id desc")
    fun queryByPageByCmd(cmd: Int, uk: String): PagingSource<Int, Packet>

    @Query("SELECT * FROM imLogs where uk like '%' || (:uk) || '%' order by id desc")
    fun queryByPageByUk(uk: String): PagingSource<Int, Packet>

    @Query("SELECT * FROM imLogs where cmd !=4 and cmd !=7 and map like '%' || (:msg)  || '%' order by id desc")
    fun queryByPageByPaging(msg: String): PagingSource<Int, Packet>
}
