package mediaconvert

import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.media.model.AlbumEntity

/** Carries a moment's media files to and from the album picker's entries (type 2 is a video on both sides). */
object MediaConverter {

    /** The picked entry as a file of the moment, to be audited and uploaded. */
    fun toUploadTable(entity: AlbumEntity): UploadDyTable = UploadDyTable().apply {
        filePath = entity.cutPath ?: entity.sourcePath
        fileType = entity.albumType
        mimeType = entity.mimeType
        size = entity.size
        duration = entity.duration
        width = entity.width
        height = entity.height
    }

    /** The moment's file as a picked entry, so that the picker opens with it chosen. */
    fun toAlbumEntity(table: UploadDyTable): AlbumEntity = AlbumEntity().apply {
        sourcePath = table.filePath.orEmpty()
        albumType = table.fileType
        mimeType = table.mimeType
        size = table.size
        duration = table.duration
        width = table.width
        height = table.height
        isCheck = true
    }
}
