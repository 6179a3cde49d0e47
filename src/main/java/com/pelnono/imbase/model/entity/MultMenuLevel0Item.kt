/*
 * Top level of a two-level menu model: each item holds display fields plus a list of
 * MultMenuLevel1Item children. Every field carries @Expose, so it stays in Gson's output even when
 * that Gson instance skips unexposed fields.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.thirdlib.kaluadapter.model.TransModel

class MultMenuLevel0Item :
    TransModel<MultMenuLevel1Item>, MultModel {
    @Expose
    var title: String? = null
    @Expose
    var id: Int = 0
    @Expose
    var layoutType: Int = 0 //所使用的布局类型
    @Expose
    var value: String? = null
    @Expose
    var isHide: Boolean = false
    @Expose
    var descType: Int = 0
    /**
     * Starts as an empty list, not null; the full constructor stores the caller's list itself, so
     * later changes to that list show here.
     */
    @Expose
    var subItems: ArrayList<MultMenuLevel1Item> =
        ArrayList()

    constructor() {}

    constructor(
        title: String?,
        id: Int,
        layoutType: Int,
        value: String?,
        isHide: Boolean,
        descType: Int,
        subItems: ArrayList<MultMenuLevel1Item>
    ) {
        this.title = title
        this.id = id
        this.layoutType = layoutType
        this.value = value
        this.isHide = isHide
        this.descType = descType
        this.subItems = subItems
    }

    /**
     * Always 0 for this class, as are the mult type and level, while MultMenuLevel1Item returns 1.
     */
    override fun getItemType(): Int {
        return 0
    }

    override fun getMultType(): Int {
        return 0
    }

    override fun getLevel(): Int {
        return 0
    }

}
