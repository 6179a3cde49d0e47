/*
 * Extensions and helpers for user data. They cover relation checks on a nullable
 * OtherRelationshipTable, a date-plus-constellation formatter, and loaders that fill a list item
 * or avatar and name views from UserCheckUtils' local lookup. They also run the avatar upload
 * flow. uploadLocalAvatar passes a local file to UploadFileManager, and both its audit callback
 * and its upload-success callback call submitMediaFileAudit. That function posts a media record
 * only when the file has an audit result and a network id, and isResultPending holds for the
 * service result.
 */
package com.pelnono.user.extensions

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.audit.model.params.MediaFileAddParam
import com.pelnono.base.App
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.imdb.db.entity.BaseListItem
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.user.R
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.audit.repository.Service
import com.yh.app_core.log.Logger
import java.text.SimpleDateFormat

fun OtherRelationshipTable?.isInvalidRelation():Boolean{
    // A null relation counts as invalid, the same as roleType -1.
    return this == null || this.roleType == -1
}

fun OtherRelationshipTable?.isBlack():Boolean{
    // Null is never black; only roleType 7 is.
    return this != null && this.roleType == 7
}

//获取星座
fun Long.getConstellation(context: Context): String {
    val time = SimpleDateFormat("yyyy-MM-dd").getFormatTime(this)
    val constellationArr = context.resources.getStringArray(R.array.constellation_list)
    // The parsing works on the formatted text, so it relies on the pattern putting the month at
    // index 1 and the day at index 2.
    val dateArr = time.split("-".toRegex()).toTypedArray()
    val monthInt = dateArr[1].toInt()
    val dayInt = dateArr[2].toInt()
    // One boundary day per month, looked up at index (month+9)%12.
    val mond_day = intArrayOf(21, 20, 21, 22, 23, 23, 23, 24, 23, 22, 20, 19)
    // For March 25, the index is (3+9)%12 = 0 and 21 > 25 is false, so constellationArr[0] is
    // used; for March 10, 21 > 10 picks constellationArr[(3+8)%12 = 11]. The date text is
    // prefixed, separated by a space.
    return time +" "+ if (mond_day[(monthInt + 9) % 12] > dayInt) constellationArr[(monthInt + 8) % 12] else constellationArr[(monthInt + 9) % 12]
}

fun BaseListItem.loadUserIntoItem(itemChatId:Long, onResponse: (() -> Unit)?){
        // The user is set and onResponse runs inside fetchUserByLocal's callback, not when this
        // function returns.
        UserCheckUtils.getInstance().fetchUserByLocal(itemChatId){
            user = it
            onResponse?.invoke()
        }
}

//加载头像
fun Long.loadAvatarById(avatar: ImageView?){
    UserCheckUtils.getInstance().fetchUserByLocal(this){
        if (avatar != null) {
            avatar.loadAvatar(it.Avatar)
        }
    }
}

//加载头像和名字
fun Long.loadAvatarAndName(avatar: ImageView?,name: TextView?){
    UserCheckUtils.getInstance().fetchUserByLocal(this){
        if (avatar != null) {
            avatar.loadAvatar(it.Avatar)
        }
        if (name != null) {
            // Uses NickName directly, whereas loadAvatarAndShowName uses getUiShowName().
            name.text = it.NickName
        }
    }
}

//加载头像和名字
fun Long.loadAvatarAndShowName(avatar: ImageView?,name: TextView?){
    UserCheckUtils.getInstance().fetchUserByLocal(this){
        if (avatar != null) {
            avatar.loadAvatar(it.Avatar)
        }
        if (name != null) {
            name.text = it.getUiShowName()
        }
    }
}


fun submitMediaFileAudit(
    fileEntity: FileEntity, source: Int, sourceId: String? = null
) {
    // All three nested conditions must hold; if any fails, nothing is sent.
    if (!fileEntity.auditResult.isNullOrEmpty()) {
        if (!fileEntity.netUrlId.isNullOrEmpty()) {
            if (AuditQueueManager.instance.isResultPending(fileEntity.serviceAuditResult)) {
                Logger.logWithTag("kpv", "上传成功并且鉴黄结果也出来了----")
                val mFileResult = MediaFileAddParam().apply {
                    location = fileEntity.netUrlId
                    md5 = fileEntity.md5
                    mime = fileEntity.fileMime
                    ownerId = App.instance.getUserInfo.id
                    reportUserId = App.instance.getUserInfo.id
                    this.source = source
                    // A null or empty sourceId falls back to the current user's id as text.
                    this.sourceId =
                        if (sourceId.isNullOrEmpty()) App.instance.getUserInfo.id.toString() else sourceId
                    auditResult = fileEntity.auditResult
                }

                // The !! throws if getRetrofit() returns null. A failed request is shown through
                // ToastUtils.error.
                App.instance.httpManager.getRetrofit()!!.create(Service::class.java)
                    .addMediaFile(mFileResult.getBody(), App.instance.getUserInfo.key).io_main()
                    .subscribeBy({
                        Logger.log("mediaFileAdd succeed")
                    }, {
                        ToastUtils.error(it)
                    }, false)
            }
        }
    }
}

fun uploadLocalAvatar(
    avatarPath: String, successLisener: (String?) -> Unit
) {
    // If the path yields no FileEntity, nothing runs and successLisener is never called.
    val fileEntity = FileForSystemUtils.instance.getFileEntityForPath(avatarPath)
    fileEntity?.let {
        UploadFileManager.instance.checkFile(it, object : CommonCallback<UploadFileEntity> {
            override fun auditFile(entity: FileEntity) {
                AuditQueueManager.instance.submitAudit(
                    entity.filePath,
                    entity.md5,
                    entity.fileMime,
                    entity.auditResult
                ) {
                    // Results are written onto the outer fileEntity, the same object onSuccess
                    // updates. If the audit finishes before the upload, netUrlId is still empty
                    // and nothing is sent; the later onSuccess call then sends.
                    fileEntity.auditResult = it.auditResult
                    fileEntity.serviceAuditResult = entity.serviceAuditResult
                    submitMediaFileAudit(fileEntity, 9)
                }
            }

            override fun onError(error: String?) {
                // Passing null lets the caller tell a failed upload from a successful one.
                successLisener.invoke(null)
                Logger.logWithTag("rowan", error)
            }

            override fun onSuccess(result: UploadFileEntity, method: String?) {
                fileEntity.netUrlId = result.id
                fileEntity.serviceAuditResult = result.serviceAuditResult
                // The caller gets the uploaded id before the media record is attempted.
                successLisener.invoke(result.id)
                submitMediaFileAudit(fileEntity, 9)
            }
        })
    }
}
