/*
 * Holds one work-order feedback entry: its media paths, text, whether it goes to the owner,
 * recipient ids, creator details and display flags. The media paths are turned into album entries
 * on first request and cached. Equality and hashing use only id, so two entries with a null id
 * count as equal.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.base.extensions.isVideo
import com.pelnono.media.model.AlbumEntity

import java.io.Serializable

/**
 * 工单反馈实体
 */
class OrderFeedBackEntity: Serializable {
    var id: String? = null
    @Expose
    var imageList: ArrayList<String> = arrayListOf()
    @Expose
    var content: String? = null
    @Expose
    var toOwner: Boolean = false
    @Expose
    var sendUserIdList: ArrayList<Long> = arrayListOf()
    var createUserId: String? = null
    var createUserName: String? = null
    var createUserAvatar: String? = null
    var communityName: String? = null
    var ownerHouseNum: String? = null
    var ownerPhone: String? = null
    /**
     * 是否显示删除
     */
    var isShowDelFeedback: Boolean = false

    /**
     * 是否为工单内容
     */
    var isWorkOrderContent: Boolean = false

    private var curAlbumList: ArrayList<AlbumEntity>? = null

    /**
     * Builds the album list once, marking each path as video (2) or image (1). Later calls return
     * the cached list, so changes to imageList after the first call are not reflected.
     */
    fun getAssemblyAlbumList(): ArrayList<AlbumEntity> {
        if (curAlbumList == null) {
            val list = ArrayList<AlbumEntity>()
            imageList.forEach {
                list.add(AlbumEntity().apply {
                    sourcePath = it
                    // 2 视频, 1 图片
                    albumType = if (it.isVideo()) 2 else 1
                })
            }
            curAlbumList = list
        }
        return curAlbumList ?: arrayListOf()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderFeedBackEntity) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
