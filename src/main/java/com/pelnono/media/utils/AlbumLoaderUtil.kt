/*
 * Queries the external MediaStore files table through a CursorLoader and groups each returned row
 * into a folder named after its directory. loadAlbums first clears the stored folders and then
 * starts the loader for loaderId, and LoaderManager calls onCreateLoader to pick the selection for
 * that id. onLoadFinished walks the cursor, builds one AlbumEntity per row and marks the albums
 * already selected. It then sorts the folders by count, prepends a combined folder holding every
 * row, and hands the result to AlbumDataManager and the listener. The loader is destroyed after
 * each delivery.
 */
package com.pelnono.media.utils

import com.yh.app_core.log.Logger

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.pelnono.media.R
import com.pelnono.media.callback.AlbumLoadListener
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity
import com.pelnono.media.album.SelectionConfig
import java.io.File
import java.util.Collections
import java.util.Locale

/**
 * filterGifs 为 true 时查询结果包含 gif 图片，为 false 时排除 gif 图片
 */
class AlbumLoaderUtil(
        private val activity: AppCompatActivity,
        private val loaderId: Int,
        private val filterGifs: Boolean,
        private val callback: AlbumLoadListener?,
) : LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Zero for maxDuration means no upper bound in buildDurationSelection, while minDuration can
     * only raise the lower bound.
     */
    private var minDuration: Long = 0
    private var maxDuration: Long = 0

    /**
     * Stored folders are emptied before the query starts, so readers of the shared manager see no
     * stale folders while it runs.
     */
    fun loadAlbums() {
        AlbumDataManager.instance.clearFolders()
        // With no live loader for this id, LoaderManager builds one through onCreateLoader and
        // later reports its rows to onLoadFinished.
        activity.supportLoaderManager.initLoader(loaderId, null, this)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        Logger.log("onLoaderReset")
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        val folders: ArrayList<AlbumFolderEntity> = ArrayList()
        val all = AlbumFolderEntity()
        var entities: ArrayList<AlbumEntity> = ArrayList()
        // A null or empty cursor skips straight to delivery, so the listener gets two empty lists
        // rather than no call at all.
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // 从数据库数据
                val path = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]))
                // Each column is looked up by the projection name at the given index, so these
                // indexes must follow the projection order; the _ID column at index 0 is not read.
                val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]))
                val width = cursor.getInt(cursor.getColumnIndexOrThrow(projection[3]))
                val height = cursor.getInt(cursor.getColumnIndexOrThrow(projection[4]))
                val duration = cursor.getInt(cursor.getColumnIndexOrThrow(projection[5]))
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(projection[6]))
                // Duration is read as an Int and widened to Long for the entity.
                val album = AlbumEntity(path, loaderId, mimeType,
                        duration.toLong(), size, width, height)
                // 完善数据
                val folder = findOrCreateFolder(path, folders)
                folder.albumList!!.add(album)
                folder.num++ //相册目录个数
                markChecked(album)
                // entities keeps every row in cursor order, which is ascending _ID.
                entities.add(album)
                all.num++ // 所有媒体总个数
                cursor.moveToNext()
            }
            // The combined folder is added only when there is at least one row, and only after
            // sorting, so it is always first whatever its count.
            if (entities.isNotEmpty()) {
                sortFolders(folders)
                all.folderName = activity.getString(R.string.album_name_default)
                // The combined folder holds the entities list itself, so its albumList and the
                // delivered list are one object.
                all.albumList = entities
                folders.add(0, all)
            }
        }
        // Delivery happens on every load, whether it is empty or not.
        deliverResult(folders, entities)
        // Destroying the loader after each delivery means the next loadAlbums call with this id
        // builds a new loader and queries again.
        activity.supportLoaderManager.destroyLoader(loaderId)
    }

    /**
     * 回传数据
     *
     * @param folders  相册目录
     * @param entities 当前默认的所有资源
     */
    private fun deliverResult(folders: ArrayList<AlbumFolderEntity>,
                              entities: ArrayList<AlbumEntity>) {
        // albums and checkedAlbums are set to the same list instance, so a change made through one
        // shows through the other.
        AlbumDataManager.instance.folders = folders
        AlbumDataManager.instance.checkedAlbums = entities
        AlbumDataManager.instance.albums = entities
        // With a null callback the result is only stored in the shared manager.
        callback?.onAlbumsLoaded(folders, entities)
    }

    /**
     * 标记已经选中的
     */
    private fun markChecked(album: AlbumEntity) {
        // Each row is compared by sourcePath with every selected entry, so the cost grows with
        // rows times selections; the first match marks the album and stops the scan.
        val selectList = SelectionConfig.AlbumSelectionHolder
                .getInstance().selectAlbumList
        for (entity in selectList) {
            if (album.sourcePath == entity.sourcePath) {
                album.isCheck = true
                break
            }
        }
    }

    /**
     * 照片数量降序排列
     */
    private fun sortFolders(folders: List<AlbumFolderEntity>) {
        // Collections.sort is stable, so folders with equal counts keep the order in which their
        // first file appeared in the cursor.
        Collections.sort(folders, FolderNumComparator)
    }

    private object FolderNumComparator : Comparator<AlbumFolderEntity?> {
        /**
         * The arguments are swapped to sort in descending order: counts 3 and 7 give compare(7, 3)
         * > 0, so the folder with 7 comes first; a null entity or a null list counts as equal.
         */
        override fun compare(entity1: AlbumFolderEntity?, entity2: AlbumFolderEntity?): Int {
            return if (entity1?.albumList == null
                    || entity2?.albumList == null) {
                0
            } else {
                Integer.compare(entity2.num, entity1.num)
            }
        }
    }

    /**
     * 查找/插入相册
     */
    private fun findOrCreateFolder(path: String, folders: MutableList<AlbumFolderEntity>): AlbumFolderEntity {
        val parentFile = File(path).parentFile
        for (folder in folders) {
            // Folders are matched by directory name only, so /a/Camera and /b/Camera share one
            // folder whose folderPath is the one seen first.
            if (folder.folderName == parentFile.name) {
                return folder
            }
        }
        // A new folder goes to the end, so the list keeps the order of first appearance until
        // sortFolders runs.
        val newFolder = AlbumFolderEntity()
        newFolder.folderName = parentFile.name
        newFolder.folderPath = parentFile.absolutePath
        folders.add(newFolder)
        return newFolder
    }

    /**
     * args is ignored, and the id alone picks the query.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return createLoader(id)
    }

    /**
     * loader id: 1 图片, 2 视频, 3 音频；查询参数为 MediaStore 的 media_type 值
     */
    private fun createLoader(id: Int): Loader<Cursor> {
        val cursorLoader: CursorLoader
        // The bound media_type values follow MediaStore, where 1 is image, 2 is audio and 3 is
        // video, so id 2 binds 3 and id 3 binds 2.
        when (id) {
            1 -> {
                val selectionArgImg = typeArgs(1)
                var imageSelection: String =
                        PICTURE_SELECTION
                if (!filterGifs) {
                    imageSelection += " AND $NO_GIF"
                }
                cursorLoader = CursorLoader(
                        activity,
                        filesUri,
                        projection,
                        imageSelection,
                        selectionArgImg,
                        SORT_ORDER)
            }
            2 -> {
                val selectionArgVideo = typeArgs(3)
                // With minDuration and maxDuration at 0 this yields "0 < duration and duration <=
                // Long.MAX_VALUE", which leaves out zero-length videos.
                val videoSelection: String = withMediaFilter(buildDurationSelection(0, 0))
                cursorLoader = CursorLoader(activity, filesUri, projection, videoSelection, selectionArgVideo, SORT_ORDER)
            }
            3 -> {
                val selectionArgAudio = typeArgs(2)
                // A lower bound of 500 makes the test inclusive, giving "500 <= duration and
                // duration <= ...", so audio with a duration under 500 is dropped.
                val audioSelection: String = withMediaFilter(buildDurationSelection(0, 500))
                cursorLoader = CursorLoader(activity, filesUri, projection, audioSelection, selectionArgAudio, SORT_ORDER)
            }
            else -> {
                // The default query takes images and mp4 videos together, and mediaTypeArgs
                // supplies 1 and then 3 for its two placeholders in that order.
                val defaultSelection = buildVideoSelection(buildDurationSelection(0, 0), filterGifs)
                Logger.log(defaultSelection)
                cursorLoader = CursorLoader(activity, filesUri, projection, defaultSelection, mediaTypeArgs,
                        SORT_ORDER)
            }
        }

        return cursorLoader

    }

    /**
     * A max of 0 adds no cap, and any other value can only lower the upper bound. The lower bound
     * is the larger of min and minDuration, strict when it is 0 and inclusive otherwise. A fixed
     * locale keeps the %d output independent of the device.
     */
    private fun buildDurationSelection(max: Long, min: Long): String {
        var maxLimit = maxDuration
        if (maxLimit == 0L) maxLimit = Long.MAX_VALUE
        if (max != 0L) maxLimit = Math.min(maxLimit, max)
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d",
                Math.max(min, minDuration), if (Math.max(min, minDuration) == 0L) "" else "=", maxLimit)
    }


    companion object {

        /**
         * 照片选择条件
         */
        private val PICTURE_SELECTION =
                (MediaStore.Files.FileColumns.MEDIA_TYPE + "=?") + " AND " + (MediaStore.MediaColumns.SIZE + ">0")

        /**
         * 默认类型查询中照片部分的条件
         */
        private val PICTURE_SELECTION_AVATAR =
                ("(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?")

        /**
         * 视频选择条件
         */
        private val VIDEO_SELECTION = MediaStore.MediaColumns.DATA + " like '%.mp4'"

        /**
         * 过滤.gif图片
         */
        private val NO_GIF = MediaStore.MediaColumns.MIME_TYPE + "!='image/gif'"

        /**
         * 按内容库主键生成的先后循序排序
         */
        private val SORT_ORDER = MediaStore.MediaColumns._ID + " ASC"


        /**
         * 媒体类型参数
         */
        private val mediaTypeArgs = arrayOf(1.toString(),
                3.toString())

        /**
         * Projection
         */
        private val projection = arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.SIZE)

        /**
         * URI
         */
        private val filesUri = MediaStore.Files.getContentUri("external")

        /**
         * 为查询语句加条件
         */
        private fun withMediaFilter(durationSelection: String): String = "$PICTURE_SELECTION AND $durationSelection"

        /**
         * 拼接默认类型的Sql
         */
        private fun buildVideoSelection(durationSelection: String, filterGifs: Boolean): String {
            val AND_SIZE_BIGGER: String = "AND ${MediaStore.MediaColumns.SIZE}>0"
            // PICTURE_SELECTION_AVATAR opens a parenthesis that is closed here after the optional
            // gif filter; the first ? takes the image type and the second takes the video type.
            return (PICTURE_SELECTION_AVATAR + (if (filterGifs) "" else " AND $NO_GIF") + ")" +
                    " OR " +
                    "(" + "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND $durationSelection AND " + VIDEO_SELECTION + " )"
                    + " " + AND_SIZE_BIGGER)
        }

        /**
         * Supplies the single argument for the one placeholder in PICTURE_SELECTION.
         */
        private fun typeArgs(mediaType: Int): Array<String> {
            return arrayOf(mediaType.toString())
        }

    }

}
