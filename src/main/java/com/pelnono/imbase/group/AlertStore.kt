/*
 * Holds a shared list of collected user ids, filled from the alert configuration table when the
 * single instance is created. It also answers sticky and do-not-disturb lookups against a table
 * the caller passes in. getInstance creates the instance under a lock on first use.
 */
package com.pelnono.imbase.group

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.db.table.AlertConfigTable

class AlertStore {

    private var collectionList: ArrayList<Long> = ArrayList()

    /**
     * The table load goes through roomIoMain, so until its callback runs, getCollectionList
     * returns the empty initial list. A missing table or a null collectionList leaves the list
     * empty.
     */
    init {
        var alertConfig = AlertConfigTable()
        roomIoMain(TableLoader) {
            if (it != null) {
                alertConfig = it
                // onTableLoaded receives the table before the collection list is replaced; its
                // body is empty.
                onTableLoaded(alertConfig)
                alertConfig.collectionList?.let { list ->
                    setCollectionList(list)
                }
            }
        }
    }

    private object TableLoader : () -> AlertConfigTable? {
        override fun invoke(): AlertConfigTable? {
            return MessageListManager.instance.getAlertConfig()
        }
    }

    fun onTableLoaded(t: AlertConfigTable) {

    }

    /**
     * Returns the held list itself, so edits by callers change it.
     */
    fun getCollectionList(): ArrayList<Long> = collectionList

    fun setCollectionList(list: ArrayList<Long>) {
        collectionList = list
    }

    companion object {
        private var instance: AlertStore? = null

        @Synchronized
        fun getInstance(): AlertStore {
            if (instance == null) {
                instance = AlertStore()
            }
            return instance!!
        }
    }

    /**
     * True only when an entry matches both id and type. A null table, or a null or empty list,
     * gives false.
     */
    fun hasStickyObject(id: Long, type: Int, alertTable: AlertConfigTable?): Boolean {
        val stickyList = alertTable?.stickyList
        return if (null == stickyList || stickyList.isEmpty()) {
            false
        } else {
            stickyList.any {
                it.objectId == id && it.objectType == type
            }
        }
    }

    /**
     * Same matching rule as hasStickyObject, applied to userDisturbConfigs.
     */
    fun hasUserDisturb(id: Long, type: Int, alertTable: AlertConfigTable?): Boolean {
        val userDisturbConfigs = alertTable?.userDisturbConfigs
        return if (null == userDisturbConfigs || userDisturbConfigs.isEmpty()) {
            false
        } else {
            userDisturbConfigs.any {
                it.objectId == id && it.objectType == type
            }
        }
    }

}
