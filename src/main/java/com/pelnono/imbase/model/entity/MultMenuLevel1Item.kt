/*
 * Child row of the two-level menu model, kept in MultMenuLevel0Item.subItems, holding a title,
 * layout type, id, string and boolean values, a description and a hidden flag.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.thirdlib.kaluadapter.model.MultModel

class MultMenuLevel1Item : MultModel {
    @Expose
    var subTitle: String? = null
    @Expose
    var subLayoutType: Int = 0
    @Expose
    var subId: Int = 0
    @Expose
    var subValue: String? = null
    @Expose
    var subDesc: String? = null
    @Expose
    var subBooleanValue: Boolean = false
    @Expose
    var isSubHide: Boolean = false

    constructor() {}

    /**
     * Parameter order differs from field order: subDesc comes last, after subBooleanValue and
     * isSubHide, so positional calls must follow this list.
     */
    constructor(subTitle: String?, subLayoutType: Int, subId: Int, subValue: String?, subBooleanValue: Boolean, isSubHide: Boolean, subDesc: String?) {
        this.subTitle = subTitle
        this.subLayoutType = subLayoutType
        this.subId = subId
        this.subValue = subValue
        this.subDesc = subDesc
        this.subBooleanValue = subBooleanValue
        this.isSubHide = isSubHide
    }

    /**
     * Always 1, against 0 for MultMenuLevel0Item; this class does not override getLevel.
     */
    override fun getItemType(): Int {
        return 1
    }

    override fun getMultType(): Int {
        return 1
    }

}
