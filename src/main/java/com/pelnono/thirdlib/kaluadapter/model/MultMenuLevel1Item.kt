/*
 * A second-level menu row whose fields carry a "sub" prefix. It reports TypeLevel.TYPE_LEVEL_1,
 * and a MultMenuLevel0Item holds these rows in its subItems.
 */
package com.pelnono.thirdlib.kaluadapter.model

import com.google.gson.annotations.Expose

open class MultMenuLevel1Item : MultModel {
    
    @Expose
    var subTitle: String? = null
    
    @Expose
    var subLayoutType = 0
    
    @Expose
    var subId = 0
    
    @Expose
    var subValue: String? = null
    
    @Expose
    var subDesc: String? = null
    
    @Expose
    var subBooleanValue = false
    
    @Expose
    var isSubHide = false
    
    constructor() {}
    /**
     * subDesc is the last parameter, even though it comes fifth in the field order. Callers that
     * pass values by position must follow this parameter list.
     */
    constructor(
        subTitle: String?,
        subLayoutType: Int,
        subId: Int,
        subValue: String?,
        subBooleanValue: Boolean,
        isSubHide: Boolean,
        subDesc: String?
    ) {
        this.subTitle = subTitle
        this.subLayoutType = subLayoutType
        this.subId = subId
        this.subValue = subValue
        this.subDesc = subDesc
        this.subBooleanValue = subBooleanValue
        this.isSubHide = isSubHide
    }
    
    override fun getItemType(): Int {
        // The literal 1 matches TypeLevel.TYPE_LEVEL_1.
        return 1
    }
    
    override fun getMultType(): Int {
        return TypeLevel.TYPE_LEVEL_1
    }
}
