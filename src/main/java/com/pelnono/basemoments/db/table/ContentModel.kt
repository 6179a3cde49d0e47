package com.pelnono.basemoments.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.pelnono.basemoments.db.converter.AuthListBeanConverter
import com.pelnono.basemoments.db.converter.ContenBeanConverter
import com.pelnono.basemoments.db.converter.NoSeeConverter
import com.pelnono.basemoments.db.converter.RemarkBeanConverter
import com.pelnono.basemoments.db.converter.SessionModelConverter
import com.pelnono.basemoments.db.converter.StringConverter
import com.pelnono.basemoments.model.base.AuthListBean
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.basemoments.model.base.RemarkBean
import java.io.Serializable

/**
 * A moment (dynamicNo): its blocks of text and media, labels, who may see it (authList, noSee),
 * its event sessions, and the author's remark (name, avatar, share and comment rights). aType
 * tells a published moment from one still uploading (totalSize/currentSize bytes).
 */
@Entity
@TypeConverters(ContenBeanConverter::class, StringConverter::class, RemarkBeanConverter::class, AuthListBeanConverter::class,
    NoSeeConverter::class, SessionModelConverter::class)
class ContentModel : Serializable {
    @SerializedName(value = "EffectiveTime", alternate = ["effectiveTime"])
    var effectiveTime: Long = 0
    @SerializedName(value = "Title", alternate = ["title"])
    var title: String? = null
    @SerializedName(value = "Contents", alternate = ["contents"])
    var contents: ArrayList<ContentsBean>? = null
    @SerializedName(value = "Labels", alternate = ["labels"])
    var labels: ArrayList<String>? = null
    @SerializedName(value = "Remark", alternate = ["remark"])
    var remark: RemarkBean? = null
    @PrimaryKey
    @SerializedName(value = "DynamicNo", alternate = ["dynamicNo"])
    var dynamicNo: String = ""
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0
    @SerializedName(value = "AuthList", alternate = ["authList"])
    var authList: ArrayList<AuthListBean>? = null
    @SerializedName(value = "NoSee", alternate = ["noSee"])
    var noSee: ArrayList<Long>? = null
    @SerializedName(value = "CalendarPlanSessions", alternate = ["calendarPlanSessions"])
    var calendarPlanSessions: ArrayList<SessionModel>? = null
    @SerializedName(value = "SetNotice", alternate = ["setNotice"])
    var setNotice: Boolean? = null
    @SerializedName(value = "GroupId", alternate = ["groupId"])
    var groupId: Long = 0
    @SerializedName(value = "Type", alternate = ["type"])
    var type: Int = 0
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int? = null
    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    var createTime: Long = 0
    var aType: Int = 0
    var totalSize: Long = 0
    var currentSize: Long = 0

    /** Ticked in a pick list (selection mode). */
    @Ignore
    var isCheck: Boolean = false

    /** The sessions with their members, as the detail page loads them. */
    @Ignore
    var detailSessionModel: DetailSessionModel? = null

    /** Shown in its own language after a translation was asked for. */
    @Ignore
    var isShowOriginal: Boolean = false

    /** The moment shared, when this one is a share of it. */
    @Ignore
    @SerializedName(value = "ShareId", alternate = ["shareId"])
    var shareId: Long? = null

    /** Its media files, as published or still uploading. */
    @Ignore
    @SerializedName(value = "DyTrList", alternate = ["dyTrList"])
    var dyTrList: ArrayList<UploadDyTable>? = null

    /** Its comment count and latest comment, as the list pages bind them. */
    @Ignore
    var commentsBean: DiscussModel? = null

    /** Shown on the publish page (its blocks can be deleted, and dragged while isSort), and translated (isTrans). */
    @Ignore
    var isPublish: Boolean = false
    @Ignore
    var isSort: Boolean = false
    @Ignore
    var isTrans: Boolean = false

    /** Back to a new, empty moment (the shared model before another is opened or written). */
    fun clean() {
        clone(ContentModel())
    }

    /** Takes every value of [other] and returns this moment. */
    fun clone(other: ContentModel): ContentModel {
        effectiveTime = other.effectiveTime; title = other.title; contents = other.contents
        labels = other.labels; remark = other.remark; dynamicNo = other.dynamicNo; userId = other.userId
        authList = other.authList; noSee = other.noSee; calendarPlanSessions = other.calendarPlanSessions
        setNotice = other.setNotice; groupId = other.groupId; type = other.type; status = other.status
        createTime = other.createTime; aType = other.aType; totalSize = other.totalSize; isCheck = other.isCheck
        currentSize = other.currentSize; detailSessionModel = other.detailSessionModel
        isShowOriginal = other.isShowOriginal; shareId = other.shareId; dyTrList = other.dyTrList
        commentsBean = other.commentsBean; isPublish = other.isPublish; isSort = other.isSort; isTrans = other.isTrans
        return this
    }
}
