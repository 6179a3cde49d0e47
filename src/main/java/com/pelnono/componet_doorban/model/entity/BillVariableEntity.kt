/*
 * Serializable billing variable with its unit, list of rules, cap settings and group. Gson exposes
 * all of it except the display fields. Setting unitDesc also fills unitDescPrefix and
 * unitDescSuffix, so those two are kept in step by that setter.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.imdb.model.MUTI_TYPE

import java.io.Serializable
import java.util.ArrayList

class BillVariableEntity : Serializable {
    @Expose
    var communityId: String? = null

    @Expose
    var id: String? = null

    @Expose
    var name: String? = null

    @Expose
    var billType = 0

    @Expose
    var unit = 0

    /**
     * Example: "A/B/C" gives prefix "A" and suffix "B", and later parts are dropped. Null, or text
     * without "/", clears both.
     */
    var unitDesc: String? = null
        set(value) {
            field = value
            // split into prefix and suffix around "/"
            val list = value?.split("/")

            if (list == null || list.size < 2) {
                unitDescPrefix = null
                unitDescSuffix = null
            } else {
                unitDescPrefix = list[0]
                unitDescSuffix = list[1]
            }
        }

    var unitDescPrefix: String? = null
    var unitDescSuffix: String? = null

    @Expose
    var detail: ArrayList<BillRuleEntity> = ArrayList()

    @Expose
    var variableType = 2

    @Expose
    var groupId: String? = null

    @Expose
    var cappedType: Int? = null

    @Expose
    var cappedValue: Double? = null

    var groupName: String? = null
    var multiType: MUTI_TYPE = MUTI_TYPE.BODY
}
