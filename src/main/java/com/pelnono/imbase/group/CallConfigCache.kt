package com.pelnono.imbase.group

import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imbase.db.table.CallConfigMapEntity
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.model.entity.RoomJoinEntity
import java.util.concurrent.CopyOnWriteArrayList

class CallConfigCache {


    val userInfo: GetUserInfo = App.instance.getUserInfo

    var currentUserId = userInfo.id

    //当前通话者
    val joinedUsers = CopyOnWriteArrayList<RoomJoinEntity>()

    var chatType = 2

    var currentTable: CallConfigTable? = null
        private set

    private var configMapEntity = CallConfigMapEntity()
    //  <roomId, CallConfigTable>
    private var tableMap = HashMap<Long, CallConfigTable>()


    /**
     * Loads the stored map on first use. An empty stored map stays empty, so each public call
     * reads storage again until a table is saved.
     */
    private fun isNull() {

        if (tableMap.isEmpty()) {
            loadConfig()
        }
    }

    fun setVideoInvite(roomId: Long) {
        isNull()
        tableMap[roomId]?.let {
            // Checked before updateChatType runs, so only a room that was already chatType 5 gets
            // flagged. A room that turns 5 during this call is not flagged.
            if (it.chatType == 5) {
                it.isVideoInvite = true
            }
        }
        updateChatType(roomId)
    }

    /**
     * Once more than two users have joined, chatType becomes 5. Nothing in this class sets it
     * back, so later rooms inherit 5 until the field is reset elsewhere. Nothing is persisted when
     * no table exists for roomId.
     */
    fun updateChatType(roomId: Long) {
        getTableByRoomId(roomId)?.let { table ->
            if (joinedUsers.size > 2) {
                chatType = 5
            }
            table.chatType = chatType
            syncUsers(table)
            saveTable(table)
        }
    }

    private fun syncUsers(table: CallConfigTable) {
        // Replaces the table's users with the current joinedUsers, so the table holds a snapshot
        // rather than a merge.
        table.users.clear()

        joinedUsers.forEach {
            table.users.add(it)
        }
    }

    fun loadConfig() {
        val configMapEntity: CallConfigMapEntity =
            App.instance.mmkv.decodeParcelable("call_config", CallConfigMapEntity::class.java)
                ?: CallConfigMapEntity()
        this.configMapEntity = configMapEntity
        // Discards the in-memory map. Only tables that went through saveTable or removeTable
        // survive a reload.
        this.tableMap = configMapEntity.map
    }

    fun getTableByRoomId(roomId: Long): CallConfigTable? {
        isNull()
        var tables = tableMap[roomId]
        if (tables == null) {
            // A miss reloads from storage once before giving up, to pick up tables written through
            // another instance.
            loadConfig()
            tables = tableMap[roomId]
        }
        return tables
    }

    fun findByChatId(chatId: Long): CallConfigTable? {
        isNull()
        // HashMap order is undefined, so if several rooms share a chatId, any one of them may be
        // returned.
        for (item in tableMap.entries) {
            val table = item.value
            if (table.chatId == chatId) {
                return table
            }
        }
        return null
    }

    fun getChatIdByRoomId(roomId: Long): Long {
        isNull()
        // Returns 0 when the room is unknown.
        return tableMap[roomId]?.chatId ?: 0
    }

    fun findJoinUser(userId: Long): RoomJoinEntity? {
        isNull()
        for (item in joinedUsers) {
            if (item.userId == userId) {
                return item
            }
        }
        return null

    }

    fun hasJoinUser(userId: Long): Boolean {
        isNull()
        for (item in joinedUsers) {
            if (item.userId == userId) {
                return true
            }
        }
        return false
    }

    fun saveTable(table: CallConfigTable) {
        isNull()
        tableMap[table.roomId] = table
        configMapEntity.map = tableMap
        // Every save rewrites the whole map under the single "call_config" key.
        App.instance.mmkv.encode("call_config", configMapEntity)
        currentTable = table
    }

    fun removeTable(roomId: Long) {
        isNull()
        if (tableMap[roomId] != null) {
            tableMap.remove(roomId)
            configMapEntity.map = tableMap
            App.instance.mmkv.encode("call_config", configMapEntity)
        }
    }


    fun createCall(roomId: Long, chatId: Long, type: Int, peerId: Long, mode: Int) {
        joinedUsers.clear()
        val table = CallConfigTable().create(
            roomId,
            chatId,
            mode,
            currentUserId,
            type
        )
        joinedUsers.add(
            RoomJoinEntity().create(currentUserId, 1, App.instance.serverTime, 2)
        )
        if (mode == 2) {
            joinedUsers.add(
                RoomJoinEntity().create(
                    peerId,
                    0,
                    App.instance.serverTime,
                    0
                )
            )
        }
        syncUsers(table)
        saveTable(table)
    }

    fun createCallWithUsers(
        roomId: Long, chatId: Long, type: Int,
        userId: Long, mode: Int, users: List<RoomJoinEntity>?
    ): CopyOnWriteArrayList<RoomJoinEntity> {
        joinedUsers.clear()
        val table = CallConfigTable().create(
            roomId,
            chatId,
            mode,
            userId,
            type
        )
        // With null users, syncUsers is skipped and the table keeps whatever users create() gave
        // it.
        users?.let {
            joinedUsers.addAll(it)
            syncUsers(table)
        }
        saveTable(table)
        // Returns the live cache list, not a copy, so changes by the caller alter joinedUsers.
        return joinedUsers

    }

    fun isVideoInvite(chatId: Long): Boolean {
        isNull()
        for (item in tableMap.entries) {
            val table = item.value
            if (table.chatId == chatId) {
                return table.isVideoInvite
            }
        }
        return false
    }

    fun updateJoinUser(roomId: Long, user: RoomJoinEntity): Boolean {
        isNull()
        var flag = false
        // Only the first entry with a matching userId is updated. Persistence goes through
        // updateChatType, so it needs a table for roomId.
        for (item in joinedUsers) {
            if (item.userId == user.userId) {
                item.update(user)
                updateChatType(roomId)
                flag = true
                break;
            }
        }
        return flag
    }
}
