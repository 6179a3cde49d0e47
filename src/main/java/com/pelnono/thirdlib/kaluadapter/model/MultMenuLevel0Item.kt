/*
 * The first level of a two-level menu. It holds the level-0 fields that Gson can write and read
 * and keeps its level-1 rows in subItems. Both getMultType and getLevel report
 * TypeLevel.TYPE_LEVEL_0.
 */
package com.pelnono.thirdlib.kaluadapter.model

import com.google.gson.annotations.Expose

open class MultMenuLevel0Item : TransModel<MultMenuLevel1Item>, MultModel {

    @Expose
    var title: String? = null

    @Expose
    var id = 0

    @Expose
    var layoutType = 0

    @Expose
    var value: String? = null

    @Expose
    var port: String? = null

    @Expose
    var ip: String? = null

    @Expose
    var deviceId: String? = null

    @Expose
    var nvrId: String? = null

    @Expose
    var externalDeviceId: String? = null

    @Expose
    var isHide = false

    @Expose
    var descType = 0

    @Expose
    var modelId: String? = null

    @Expose
    var modelName: String? = null

    @Expose
    var valueBoolean = false

    @Expose
    var source: Int? = null

    /**
     * It starts as an empty list. The full constructor swaps in the caller's list by reference, so
     * later edits to that list show up here.
     */
    @Expose
    var subItems = ArrayList<MultMenuLevel1Item>()

    /**
     * It defaults to -1, not 0 like the other Int fields.
     */
    @Expose
    var nvrType = -1
    /**
     * The literal 0 matches TypeLevel.TYPE_LEVEL_0, the value that getMultType and getLevel
     * return.
     */
    override fun getItemType(): Int {
        return 0
    }

    override fun getMultType(): Int {
        return TypeLevel.TYPE_LEVEL_0
    }

    override fun getLevel(): Int {
        return TypeLevel.TYPE_LEVEL_0
    }

    constructor() {}
    /**
     * Only these seven fields are set here. port, ip, deviceId, nvrId, externalDeviceId, modelId,
     * modelName and source stay null, valueBoolean stays false and nvrType stays -1.
     */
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
}
