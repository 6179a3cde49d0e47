/*
 * Keeps one shared cache of per-user remark names and collected user ids, taken from the alert
 * configuration table that MessageListManager supplies, and writes changes back through it. Each
 * read returns an Observable whose subscriber fetches the table with roomIoMain, fills the cached
 * list and emits one value. If no table exists, the stream completes without a value instead. Each
 * write loads the table, patches the cached list and the table, then calls setAlertConfig followed
 * by saveAlertConfig. setRemark2 also renames the message list entry and stores the remark through
 * MsgLogUtils. Relationship rows are mapped onto RoleConfig using the role groups from
 * MenuDataProvider.
 */
package com.pelnono.imbase.group

import com.yh.app_core.log.Logger

import android.content.Context
import android.text.TextUtils
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.model.entity.Remark
import com.pelnono.imbase.model.param.RoleConfig
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.table.UserRelationshipTable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 增加和修改方式
 * 1、先读取缓存里面的数据,缓存没有的话再读取本地数据库,增加到缓存
 * 2、修改此次修改的值到本地数据库
 */

class AlertCache {

    /**
     * Null until loadRemark or setRemark loads the table. loadRemark replaces it on every
     * subscription, while setRemark only fills it while it is still null.
     */
    private var remarkList: ArrayList<Remark>? = null
    /**
     * Null until the first collection read or setCollection. Once set, it is kept and becomes the
     * table's collectionList on each setCollection save, so later reads answer from this list
     * rather than from a fresh table.
     */
    private var collectionList: ArrayList<Long>? = null

    companion object {
        /**
         * Holder creates the single instance on first use, so every caller shares the same cached
         * lists.
         */
        private val INSTANCE: AlertCache = Holder.cache

        fun getInstance() = INSTANCE
    }

    private inner class RemarkSubscriber(private val userId: Long) : ObservableOnSubscribe<String> {

        override fun subscribe(emitter: ObservableEmitter<String>) {
            // Each subscription fetches the table again. If there is no table, the stream
            // completes with no value; otherwise one remark is emitted, which is "" when the user
            // has none.
            roomIoMain(RemarkTableFetcher) { table ->
                if (table == null) {
                    emitter.onComplete()
                    return@roomIoMain
                }
                remarkList = table.RemarkList
                emitter.onNext(findRemark(userId))
            }
        }
    }

    private inner class CollectionSubscriber(private val userId: Long) : ObservableOnSubscribe<Boolean> {

        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            roomIoMain(CollectionTableFetcher) { table ->
                if (table == null) {
                    emitter.onComplete()
                    return@roomIoMain
                }
                // Only the first load takes the table's list. After that, the cached list, which
                // setCollection edits, answers the contains check.
                if (null == collectionList) {
                    collectionList = table.collectionList
                }
                emitter.onNext(collectionList?.contains(userId) == true)
            }
        }
    }

    private object Holder {
        val cache: AlertCache = AlertCache()
    }

    /**
     * Returns "" when no entry matches or remarkList is null.
     */
    private fun findRemark(id: Long): String {
        // Linear scan where the first entry with a matching Id wins; for Ids [3, 8] and id 8, the
        // second entry's Remark is returned.
        for (remark in remarkList.orEmpty()) {
            if (remark.Id == id) {
                return remark.Remark
            }
        }
        return ""
    }

    fun loadRemark(userId: Long): Observable<String> = Observable.create(RemarkSubscriber(userId))

    /**
     * 读取配置并把备注名更新到缓存
     */
    private fun setRemark(name: String, userId: Long, onResponse: (AlertConfigTable?) -> Unit) {
        roomIoMain(TableFetcher) { alertTable ->
            if (null == remarkList && alertTable != null) {
                remarkList = alertTable.RemarkList
            }

            Logger.log("更新缓存")
            // Indexes come from the cached list but are written into the table's RemarkList, so
            // the two must line up entry for entry, as they do when the cache was filled from this
            // table.
            remarkList?.indices?.forEach {
                val remark = remarkList!![it]
                if (remark.Id == userId) {
                    alertTable!!.RemarkList!![it].Remark = name
                }
            }
            // The table is passed on even when null, so the caller decides whether anything is
            // saved.
            onResponse(alertTable)
        }
    }

    /**
     * 更新信息名字
     */
    private fun updateMsgName(name: String, userId: Long) {
        MessageListManager.instance.loadMsgListItem(userId) {
            if (null != it) {
                it.name = name
                MessageListManager.instance.saveMsgList(it, 4)
            }
        }
    }

    /**
     * 备注名
     */
    fun setRemark2(name: String, userId: Long, onResponse: (Boolean) -> Unit) {
        // The message list name and the MsgLogUtils copy are updated before the table is checked,
        // so they change even when no table exists.
        setRemark(name, userId) { alertTable ->
            updateMsgName(name, userId)
            // the contacts and the other readers name users from MsgLogUtils' copy of the alert configuration
            MsgLogUtils.instance().saveRemark(OtherRemarkEntity().apply { this.userId = userId; remark = name })
            if (null != alertTable) {
                val list = alertTable.RemarkList ?: ArrayList()
                // An empty list simply receives the new entry. An empty name here saves nothing,
                // because there is no entry to remove.
                if (list.isEmpty()) {
                    if (!TextUtils.isEmpty(name)) {
                        val remark = Remark()
                        remark.Id = userId
                        remark.Remark = name
                        list.add(remark)
                        alertTable.RemarkList = list
                        MessageListManager.instance.setAlertConfig(alertTable)
                        MessageListManager.instance.saveAlertConfig()
                        onResponse(true)
                    }
                } else {
                    // commitRemark edits this same list and stores it back into the table.
                    commitRemark(name, userId, alertTable, list) {
                        onResponse(true)
                    }
                }
            } else {
                // With no table, the remark exists only in the message list and MsgLogUtils, and
                // true is still reported.
                onResponse(true)
            }
        }
    }

    /**
     * Same fetch as the other fetcher objects; setRemark uses this one.
     */
    private object TableFetcher : () -> AlertConfigTable? {
        override fun invoke(): AlertConfigTable? {
            return MessageListManager.instance.getAlertConfig()
        }
    }

    private object RemarkTableFetcher : () -> AlertConfigTable? {
        override fun invoke(): AlertConfigTable? {
            return MessageListManager.instance.getAlertConfig()
        }
    }

    private object CollectionTableFetcher : () -> AlertConfigTable? {
        override fun invoke(): AlertConfigTable? {
            return MessageListManager.instance.getAlertConfig()
        }
    }

    private object AlertConfigFetcher : () -> AlertConfigTable? {
        override fun invoke(): AlertConfigTable? {
            return MessageListManager.instance.getAlertConfig()
        }
    }

    /**
     * Emits the current table once, or completes without a value when none is stored.
     */
    private object AlertConfigSubscriber : ObservableOnSubscribe<AlertConfigTable> {
        override fun subscribe(emitter: ObservableEmitter<AlertConfigTable>) {
            roomIoMain(AlertConfigFetcher) {
                if (it == null) {
                    emitter.onComplete()
                    return@roomIoMain
                }
                emitter.onNext(it)
            }
        }
    }

    /**
     * 用关系表里的设置填充角色配置,没有关系时重置
     */
    fun applyRoleRelationship(
            context: Context,
            roleParamId: Long,
            roleParam: RoleConfig,
            relationship: UserRelationshipTable?
    ) {
        if (relationship != null) {
            roleParam.isNoSeeHe = relationship.activityNoSeeHe
            // The relationship's activityNoHeSee flag fills isNoSeeMe, while activityNoSeeHe fills
            // isNoSeeHe.
            roleParam.isNoSeeMe = relationship.activityNoHeSee

            // When no role config matches, roleParam keeps its previous roleId, roleName,
            // parentRoleId and roleType.
            findRoleConfig(context, relationship.roleType)?.let { child ->
                roleParam.roleId = child.roleId
                roleParam.roleName = child.roleName
                roleParam.parentRoleId = child.parentRoleId
                // Same mapping findRoleConfig uses: roleType 7 is stored as 5, and any other
                // value, such as 3, is kept.
                roleParam.roleType = if (relationship.roleType == 7) 5 else relationship.roleType
            }
        } else {
            roleParam.resetVal()
        }
    }

    fun loadAlertConfig(): Observable<AlertConfigTable> = Observable.create(AlertConfigSubscriber)

    /**
     * 设置备注名
     */
    private fun commitRemark(name: String, userId: Long, alertTable: AlertConfigTable,
                             remarkList: ArrayList<Remark>, onResponse: (Boolean) -> Unit) {
        // Example with list [(1,"A"),(2,"B")] and userId 2: name "C" gives [(1,"A"),(2,"C")], and
        // name "" gives [(1,"A")]. With userId 5 and name "D", (5,"D") is appended.
        var foundRemark = false
        for (remark in remarkList) {
            if (remark.Id == userId) {
                if (TextUtils.isEmpty(name)) {
                    // The loop breaks right after this removal, so the for-each iterator never
                    // advances over the changed list, which would throw
                    // ConcurrentModificationException.
                    remarkList.remove(remark)
                } else {
                    remark.Remark = name
                }
                foundRemark = true
                break
            }
        }
        if (!foundRemark && !TextUtils.isEmpty(name)) {
            val remark = Remark()
            remark.Id = userId
            remark.Remark = name
            remarkList.add(remark)
            alertTable.RemarkList = remarkList
        }

        // The list is stored back and the whole table is saved in every case, including when
        // nothing matched and the name was empty.
        alertTable.RemarkList = remarkList
        MessageListManager.instance.setAlertConfig(alertTable)
        MessageListManager.instance.saveAlertConfig()
        onResponse(true)
        Logger.log("remarkParamLists = SharedPreferencesUtils.getAlertConfig().getRemarkList()")
    }

    /**
     * 根据角色类型查找对应的角色配置,类型 7 按 5 处理
     */
    fun findRoleConfig(context: Context, roleType: Int): RoleConfig? {
        val configType = if (roleType == 7) 5 else roleType
        val roleGroups = MenuDataProvider.getRoleGroups(context)
        val roleConfig = RoleConfig()
        // A group with children is matched only through its children, using the group's id as
        // parentRoleId. A childless group matches on its own roleType and uses its own id as both
        // roleId and parentRoleId. The first match in group order is returned, and null if nothing
        // matches.
        roleGroups.forEach {
            if (it.childInfos.isNotEmpty()) {
                for (item in it.childInfos) {
                    if (item.roleType == configType) {
                        roleConfig.parentRoleId = it.id
                        roleConfig.roleName = item.name
                        roleConfig.roleId = item.id
                        return roleConfig
                    }
                }
            } else {
                if (it.roleType == configType) {
                    roleConfig.parentRoleId = it.id
                    roleConfig.roleName = it.name
                    roleConfig.roleId = it.id
                    return roleConfig
                }
            }
        }
        return null
    }

    fun loadCollectionState(userId: Long): Observable<Boolean> = Observable.create(CollectionSubscriber(userId))

    fun setCollection(isCollection: Boolean, userId: Long, onResponse: ((Boolean) -> Unit)?) {
        // The first lambda does the read, edit and save, and its result goes to the second lambda.
        // Returning the table means true is reported only when a table existed.
        roomIoMain({
            val alertTable: AlertConfigTable? = MessageListManager.instance.getAlertConfig()
            if (collectionList == null) {
                // Without a table, the cache starts from an empty list.
                collectionList = alertTable?.collectionList ?: ArrayList()
            }
            if (isCollection) {
                // Adding skips ids already present, so each id appears at most once.
                if (!collectionList!!.contains(userId))
                    collectionList!!.add(userId)
            } else {
                // userId is a Long, so this removes by value rather than by index; an absent id
                // leaves the list unchanged.
                collectionList!!.remove(userId)
            }

            // With no table, the cached list is still changed but nothing is saved.
            if (null != alertTable) {
                alertTable.collectionList = collectionList
                Logger.log("保存新值")
                // If the message list entry exists, it gets the same collection flag and is saved
                // with the same argument updateMsgName uses.
                MessageListManager.instance.loadMsgListItem(userId) {
                    if (null != it) {
                        it.collection = isCollection
                        MessageListManager.instance.saveMsgList(it, 4)
                    }
                }
                MessageListManager.instance.setAlertConfig(alertTable)
                MessageListManager.instance.saveAlertConfig()
            }
            alertTable
        }) {
            if (it != null) {
                onResponse?.invoke(true)
            }
        }
    }
}
