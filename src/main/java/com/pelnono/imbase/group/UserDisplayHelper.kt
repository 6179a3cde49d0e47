/*
 * Works out the names users are shown by, using a remark from MessageListManager's alert config in
 * place of the nickname, and builds the type-specific extra fields of a message. loadUser gets one
 * user through UserCheckUtils and sets showName before answering. loadUsers wraps a server lookup
 * of many ids in an Observable whose users get showName the same way. The resolveDisplayName
 * overloads apply this lookup to rows the caller already has. The remark list is read on each
 * call, so names follow the current config.
 */
package com.pelnono.imbase.group

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.im.extensions.insertValue
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.imbase.model.entity.Remark
import com.pelnono.imdb.db.table.User
import com.pelnono.user.repository.Service
import com.pelnono.user.utils.UserCheckUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class UserDisplayHelper {

    /**
     * The file id and file size keys are shared by types 4, 11, 2 and 3 in buildMessageExtras.
     */
    private val fileIdKey = "fileId"
    private val fileSizeKey = "fileSize"

    /**
     * showName starts as the nickname. A matching remark replaces it only when the remark text is
     * non-empty. The callback fires once, with or without a remark list. Off the main thread (a group
     * page fills its rows on an io thread) a user kept in the database answers at once, before the rows
     * are filled, as UserCache's did; on the main thread, where no database is read, it answers later.
     */
    fun loadUser(id: Long, back: CommonForDataCallBack<User>) {
        val users = UserCheckUtils.getInstance()
        val load: (Long, ((User?) -> Unit)?) -> Unit = if (Looper.myLooper() == Looper.getMainLooper()) users::loadUser else users::fetchUser
        load(id) answer@{ found ->
            val user = found ?: return@answer
            user.showName = user.NickName
            // The config is read when the user arrives, not when loadUser is called.
            val table = MessageListManager.instance.alertConfig
            val remarks = table?.RemarkList
            if (remarks.isNullOrEmpty()) {
                back.callBack(user)
            } else {
                // Example: with remarks [(7, "Ann")] and id 7, showName becomes "Ann"; a remark
                // (7, "") leaves the nickname in place.
                val remarkName = findRemarkName(id, remarks)
                if (remarkName.isNotEmpty()) {
                    user.showName = remarkName
                }
                back.callBack(user)
            }
        }
    }

    fun loadUsers(ids: ArrayList<Long>): Observable<ArrayList<User>> {
        return Observable.create(UserListSource(this, ids))
    }

    fun resolveDisplayName(user: User): String = resolveDisplayName(user.Id, user.NickName)

    /** The same for the user table that UserCache keeps. */
    fun resolveDisplayName(user: com.pelnono.user.db.table.User): String = resolveDisplayName(user.Id, user.NickName)

    /**
     * The first remark with a matching Id wins, and its text is returned even when empty, unlike
     * loadUser, which keeps the nickname for an empty remark. With no alert config or no match,
     * the nickname is returned.
     */
    private fun resolveDisplayName(id: Long, nickName: String): String {
        val remarks = MessageListManager.instance.alertConfig?.RemarkList
        return if (remarks != null) {
            for (remark in remarks) {
                if (remark.Id == id) {
                    return remark.Remark
                }
            }
            nickName
        } else {
            nickName
        }
    }

    /**
     * Returns the first matching remark's text, or an empty string when none matches; loadUser
     * treats that the same as an empty remark.
     */
    private fun findRemarkName(id: Long, remarks: ArrayList<Remark>): String {
        for (remark in remarks) {
            if (remark.Id == id) {
                return remark.Remark
            }
        }
        return ""
    }

    // The extra fields depend on the message type
    fun buildMessageExtras(type: Int, remark: ImRemarkModel): Map<String, Any?> {
        // Types not listed below give an empty map. Type 11 writes the same three keys as type 4
        // plus fileType, and types 2 and 3 share one branch.
        val extras = HashMap<String, Any?>()
        if (type == 4) {
            insertValue(extras, fileIdKey, remark.fileId)
            insertValue(extras, fileSizeKey, remark.fileSize)
            insertValue(extras, "fileName", remark.fileName)
        } else if (type == 5) {
            insertValue(extras, "cardUserId", remark.cardUserId)
            insertValue(extras, "isInvalidCard", remark.isInvalidCard)
        } else if (type == 9) {
            insertValue(extras, "realMessage", remark.realMessage)
            insertValue(extras, "isAtAll", remark.isAtAll)
            insertValue(extras, "atUserIds", remark.atUserIds)
        } else if (type == 11) {
            insertValue(extras, fileSizeKey, remark.fileSize)
            insertValue(extras, fileIdKey, remark.fileId)
            insertValue(extras, "fileName", remark.fileName)
            insertValue(extras, "fileType", remark.fileType)
        } else if (type == 1) {
            insertValue(extras, "longitude", remark.longitude)
            insertValue(extras, "latitude", remark.latitude)
            insertValue(extras, "locationName", remark.locationName)
            insertValue(extras, "address", remark.address)
        } else if (type == 3 || type == 2) {
            insertValue(extras, fileIdKey, remark.fileId)
            insertValue(extras, fileSizeKey, remark.fileSize)
            insertValue(extras, "duration", remark.duration)
        }
        return extras
    }

    /**
     * Observable.create runs subscribe once per subscriber, so every subscription sends its own
     * getUserByIds request.
     */
    private class UserListSource(
        private val helper: UserDisplayHelper,
        private val ids: ArrayList<Long>
    ) : ObservableOnSubscribe<ArrayList<User>> {
        override fun subscribe(source: ObservableEmitter<ArrayList<User>>) {
            val request = App.instance.httpManager.getRetrofit()!!.create(Service::class.java).getUserByIds(
                AppInfoUtils.getPlatformCode(),
                App.instance.getUserInfo.key,
                ids.getBody()
            ).io_main()
            request.subscribeBy(onResponse = { list ->
                    for (item in list!!) {
                        // Each item's showName is overwritten with the remark or the nickname
                        // before the whole list is emitted as one item.
                        item.showName = helper.resolveDisplayName(item)
                    }
                    source.onNext(list)
                }, onFailure = { source.tryOnError(IllegalStateException("User request failed")) })
        }
    }

    companion object {
        /**
         * The one shared instance is created through the nested holder object.
         */
        val instance: UserDisplayHelper = InstanceHolder.instance

        private object InstanceHolder {
            val instance = UserDisplayHelper()
        }
    }
}
