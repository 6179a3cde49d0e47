/*
 * Keeps one shared alert configuration and checks whether a sender id and handler type appear in a
 * table's do-not-disturb or sticky list. instance() builds the object once; init starts with an
 * empty table and list, then loads the stored config through roomIoMain and swaps it in from the
 * callback, so readers see the empty defaults until then. Both checks read the table passed in,
 * not the field.
 */
package com.pelnono.imbase.utils

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imdb.db.table.AlertConfigTable

class AlertConfigTableUtils {

    var alertConfigTable: AlertConfigTable
    var collectionList: ArrayList<Long>
    fun containsUserDisturb(
        sendId: Long,
        handlerType: Int,
        alertConfigTable: AlertConfigTable?
    ): Boolean {
        val userDisturbConfigList = alertConfigTable?.userDisturbConfigs
        // A null table, null list or empty list all give false.
        if (userDisturbConfigList != null && userDisturbConfigList.isNotEmpty()) {
            for (sticky in userDisturbConfigList) {
                // Both fields must match: sendId 5 with handlerType 2 does not match an entry with
                // objectId 5 and objectType 1.
                if (sticky.objectId == sendId && sticky.objectType == handlerType) {
                    return true
                }
            }
        }
        return false
    }

    fun containsSticky(
        sendId: Long,
        handlerType: Int,
        alertConfigTable: AlertConfigTable?
    ): Boolean {
        val stickyList = alertConfigTable?.stickyList
        if (stickyList != null && stickyList.isNotEmpty()) {
            for (sticky in stickyList) {
                if (sticky.objectId == sendId && sticky.objectType == handlerType) {
                    return true
                }
            }
        }
        return false
    }

    init {
        alertConfigTable = AlertConfigTable()
        collectionList = ArrayList()
        roomIoMain({ MsgLogUtils.instance().alertConfig!! }) { alertConfigTable ->
            if (alertConfigTable != null) {
                this@AlertConfigTableUtils.alertConfigTable = alertConfigTable
                // If the loaded table has no collection list, the empty default list from init is
                // kept.
                if (alertConfigTable.collectionList != null) {
                    collectionList = alertConfigTable.collectionList!!
                }
            }
        }
    }

    companion object {
        private var instance: AlertConfigTableUtils? = null

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun instance(): AlertConfigTableUtils {
            if (instance == null) {
                instance = AlertConfigTableUtils()
            }
            return instance!!
        }
    }
}
