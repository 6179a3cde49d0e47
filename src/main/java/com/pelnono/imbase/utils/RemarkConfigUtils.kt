/*
 * Supports message remarks and user display names. getRemark flattens an ImRemarkModel into a map
 * with short keys, choosing the fields by message type. The name helpers look up the current alert
 * config from MsgLogUtils and replace a user's display name with a matching remark entry. Users
 * come either from UserCheckUtils (one id, result through a callback) or from UserApi (many ids,
 * wrapped in an Observable). One shared instance is exposed through getInstance.
 */
package com.pelnono.imbase.utils

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.CommonUtils
import com.pelnono.im.extensions.insertValue
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.pelnono.user.api.UserApi
import com.pelnono.base.extensions.appScope

class RemarkConfigUtils {

    private val FILE_ID_NAME = "fi"
    private val FILE_SIZE = "fs"
    private val FILE_NAME = "fn"
    private val AUDIT_RESULT = "arc"

    /** ids备注 */
    fun getRemarkById(id: Long, remarkList: ArrayList<OtherRemarkEntity>): String {
        // Returns the first entry for this user with type 0, without checking groupId. Returns an
        // empty string when there is no match or the matched remark is null.
        remarkList.forEach {
            if (it.userId == id && it.type == 0) {
                return it.remark ?: ""
            }
        }
        return ""
    }

    /**
     * Types 4, 2 and 3 share the fi and arc keys, and types 2 and 3 add d. For example, msgType 11
     * yields the keys fs, fi, fn and ft. Type 502 uses full field names as keys. Any other type
     * returns an empty map.
     */
    fun getRemark(msgType: Int, remark: ImRemarkModel): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        when (msgType) {
            4 -> {
                map.insertValue(FILE_ID_NAME, remark.fileId)
                map.insertValue(AUDIT_RESULT, remark.auditResult)
            }

            5 -> {
                map.insertValue("cu", remark.cardUserId)

            }

            9 -> {
                map.insertValue("rm", remark.realMessage)
                map.insertValue("iaa", remark.isAtAll)
                map.insertValue("as", remark.atUserIds)
            }

            11 -> {
                map.insertValue(FILE_SIZE, remark.fileSize)
                map.insertValue(FILE_ID_NAME, remark.fileId)
                map.insertValue(FILE_NAME, remark.fileName)
                map.insertValue("ft", remark.fileType)
            }

            1 -> {
                map.insertValue("lo", remark.longitude)
                map.insertValue("la", remark.latitude)
                map.insertValue("ln", remark.locationName)
                map.insertValue("add", remark.address)
            }

            2, 3 -> {
                map.insertValue(FILE_ID_NAME, remark.fileId)
                map.insertValue(AUDIT_RESULT, remark.auditResult)
                map.insertValue("d", remark.duration)
            }

            502 -> {
                map.insertValue("cardUserId", remark.cardUserId)
                map.insertValue("cardReferrerUserId", remark.cardReferrerUserId)
            }

            else -> {}
        }


        return map

    }

    /**
     * 名字获取
     */
    fun getShowName(userId: Long?, showName: String?): String {
        if (userId == null) {
            return showName ?: ""
        }
        MsgLogUtils.instance().getAlertConfig()?.apply {
            RemarkList?.forEach {
                // Only entries with type 0 and groupId 0 apply. For example, an entry with userId
                // 7, type 0, groupId 0 and remark "A" makes user 7 show as "A". A matched entry
                // with a null remark falls back to showName.
                if (it.userId == userId && it.type == 0 && it.groupId == 0L) {
                    return it.remark ?: showName ?: ""
                }
            }
        }
        return showName ?: ""
    }

    fun getUserShowName(id: Long, commonForDataCallBack: CommonForDataCallBack<User>) {
        // The fetch starts on the IO dispatcher, and the callback runs on whatever thread
        // fetchUser uses for it.
        appScope().launch(Dispatchers.IO) {
            UserCheckUtils.getInstance().fetchUser(id) { data ->
                /** 原名 */
                data.showName = data.getUiShowName()
                // A non-empty remark from getRemarkById replaces the name set just above. Unlike
                // getShowName, this lookup does not require groupId 0.
                val list = MsgLogUtils.instance().getAlertConfig()?.remarkList
                if (list != null) {
                    if (list.isNotEmpty()) {
                        val s = getRemarkById(id, list)
                        if (s.isNotEmpty()) {
                            data.showName = s
                        }
                    }
                }
                commonForDataCallBack.callBack(data)
            }
        }
    }

    fun getUserShowNameByApi(ids: ArrayList<Long>): Observable<ArrayList<User>> {
        return Observable.create<ArrayList<User>> { e ->
            UserApi.getUserByIds(
                CommonUtils.segment,
                App.instance.getUserInfo.key,
                ids.getBody()
            )
                .io_main()
                .subscribeBy(onNext = {
                    it?.forEach {
                        // Each returned user's name is resolved through getShowName, so remarks
                        // override uiShowName. A null list is emitted as an empty list, and an
                        // error completes the stream without emitting anything.
                        it.showName =
                            getShowName(it.id, it.uiShowName)
                    }
                    e.onNext(it ?: arrayListOf<User>())
                }, onError = {
                    e.onComplete()
                })
        }
    }


    companion object {

        private val instance = SingletonHolder.holder

        fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = RemarkConfigUtils()
    }

}
