/*
 * List item that can carry a discussion, uploaded files and a content block, tagged by an integer
 * type.
 */
package com.pelnono.basemoments.model

import com.pelnono.base.adapter.BaseItem
import com.pelnono.basemoments.db.table.DetailSessionModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.base.ContentsBean

class DetailModel : BaseItem {
    var commentsBean: DiscussModel? = null
    var dyList: ArrayList<UploadDyTable>? = null

    var contentBean: ContentsBean? = null
    var detailSessionModel: DetailSessionModel? = null

    var isCheck = false
    var type = 0

    /**
     * Internal constructor that sets only the type; all bean fields stay null and isCheck stays
     * false.
     */
    internal constructor(type: Int) {
        this.type = type
    }

    /**
     * detailSessionModel is not set here, so it stays null until assigned.
     */
    constructor(commentsBean: DiscussModel?, dyList: ArrayList<UploadDyTable>?, contentBean: ContentsBean?, type: Int) {
        this.commentsBean = commentsBean
        this.dyList = dyList
        this.contentBean = contentBean
        this.type = type
    }
}
