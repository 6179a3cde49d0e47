/*
 * One album folder: its name, its path, its entries, and counts of all items and of selected
 * items.
 */
package com.pelnono.media.model

import com.pelnono.base.adapter.BaseItem
import java.io.Serializable

class AlbumFolderEntity : BaseItem(), Serializable {

    var folderName: String? = null          //文件夹名
    var folderPath: String? = null          //文件夹路径
    var albumList: ArrayList<AlbumEntity>? = ArrayList() //文件夹下的所有文件
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }

    var isCheck = false
    var num = 0         //文件夹下文件总数
    var checkNum = 0    //文件夹下选中的数量

    //封面路径
    fun getFolderCoverPath(): String {
        // The cover is the last entry's sourcePath, so the folder must hold at least one entry.
        return albumList!![albumList!!.size - 1].sourcePath
    }
}
