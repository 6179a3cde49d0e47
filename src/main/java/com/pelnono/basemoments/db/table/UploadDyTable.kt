package com.pelnono.basemoments.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One media file of a moment being published: where it lies, what it is, and how far its
 * resumable upload (trackId) has come; dtId is the moment's number, moduleId its content block.
 */
@Entity
class UploadDyTable : Serializable {
    @PrimaryKey
    var id: Long = 0
    var dtId: String? = null
    var moduleId: String? = null
    var filePath: String? = null
    @SerializedName(value = "FileType", alternate = ["fileType"])
    @Expose
    var fileType: Int = 0
    @SerializedName(value = "Duration", alternate = ["duration"])
    @Expose
    var duration: Long = 0
    @SerializedName(value = "Width", alternate = ["width"])
    @Expose
    var width: Int = 0
    @SerializedName(value = "Height", alternate = ["height"])
    @Expose
    var height: Int = 0
    @SerializedName(value = "Size", alternate = ["size"])
    @Expose
    var size: Long = 0
    var uploadLength: Long = 0
    @SerializedName(value = "MimeType", alternate = ["mimeType"])
    @Expose
    var mimeType: String? = null
    @SerializedName(value = "FileName", alternate = ["fileName"])
    @Expose
    var fileName: String? = null
    var trackId: Long = 0
    var uploadState: Int = 0
    @SerializedName(value = "Md5", alternate = ["md5"])
    @Expose
    var md5: String? = null
    var auditResult: String? = null
}
