/*
 * Answers questions about a locally stored group as RxJava Observables. Each method reads the
 * group row through roomIoMain and emits only from the second block, which receives the looked-up
 * row, so nothing is emitted until the lookup returns. A missing group counts as enabled but never
 * as admin.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.db.ImDb
import io.reactivex.Observable

class GroupStateChecker {
    fun isGroupEnabled(groupId: Long): Observable<Boolean> {
        return Observable.create { e ->
            roomIoMain(
                { ImDb.instance().groupDao().getGroupById(groupId) },
                { table ->
                    if (table == null) {
                        e.onNext(true)
                    } else {
                        e.onNext(table.enabled)
                    }
                }
            )
        }
    }

    fun isGroupAdmin(groupId: Long, userId: Long): Observable<Boolean> {
        return Observable.create { e ->
            roomIoMain(
                { ImDb.instance().groupDao().getGroupById(groupId) },
                { table ->
                    if (table == null) {
                        e.onNext(false)
                    } else {
                        // False is emitted when the user is not in the member list, and one
                        // value is emitted for each matching entry.
                        var found = false
                        for (groupUsersTable in table.imGroupUsers) {
                            if (groupUsersTable.userId == userId) {
                                found = true
                                // Admin means role 2 for that entry, and any other role emits
                                // false.
                                e.onNext(groupUsersTable.role == 2)
                            }
                        }
                        if (!found) {
                            e.onNext(false)
                        }
                    }
                }
            )
        }
    }

    companion object {
        val instance = SingletonHolder.instance
    }

    private object SingletonHolder {
        /**
         * One shared checker, created by the holder object and reached through instance.
         */
        val instance = GroupStateChecker()
    }
}
