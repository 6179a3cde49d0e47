/*
 * One media item that is listed or picked: its paths, type, MIME type, size, duration and
 * dimensions, plus selection and compression flags. It extends BaseItem and is Serializable, so
 * whole instances can be written out with Java serialization. Selection code treats sourcePath as
 * the item's identity.
 */
package com.pelnono.media.model

import com.pelnono.base.adapter.BaseItem
import java.io.Serializable

class AlbumEntity : BaseItem, Serializable {

    var sourcePath = ""                     //源路径(视频、圖片和剪切后的图片)
    var cutPath: String? = null             //裁剪后路径
    var thumbPath = ""                      //缩略图路径
    var albumType = 0                       //媒体类型
    var mimeType: String? = null            //媒体类型 image/jpeg
    var isCheck = false                     //是否被选中
    var isComPress = false                  //圖片是否壓縮
    var size: Long = 0                      //媒体的大小
    var duration: Long = 0                  //視頻的时长
    var width = 0
    var height = 0

    var remark: String? = null
    var isMySend = false

    /**
     * The no-arg form keeps every field at its default: empty or null paths, zero numbers and
     * false flags.
     */
    constructor() : super()

    /**
     * Sets only the seven given fields; thumbPath, cutPath, the flags, remark and isMySend keep
     * their defaults.
     */
    constructor(
        sourcePath: String,
        albumType: Int,
        mimeType: String?,
        duration: Long,
        size: Long,
        width: Int,
        height: Int
    ) : this() {
        this.sourcePath = sourcePath
        this.albumType = albumType
        this.mimeType = mimeType
        this.duration = duration
        this.size = size
        this.width = width
        this.height = height
    }

    /**
     * The output leaves out remark and isMySend, and it is labelled LocalAlbumEntity rather than
     * with the class name.
     */
    override fun toString(): String {
        return "LocalAlbumEntity{" +
                "sourcePath='" + sourcePath + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", cutPath='" + cutPath + '\'' +
                ", albumType=" + albumType +
                ", mimeType='" + mimeType + '\'' +
                ", isCheck=" + isCheck +
                ", isComPress=" + isComPress +
                ", size=" + size +
                ", duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                '}'
    }
}
