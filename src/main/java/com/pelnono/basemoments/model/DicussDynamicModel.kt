/*
 * Holds published ContentModel dynamics and the string numbers of unpushed ones; both lists start
 * null.
 */
package com.pelnono.basemoments.model

import com.pelnono.basemoments.db.table.ContentModel

class DicussDynamicModel {
    var publishDynamics: ArrayList<ContentModel>? = null
    var noPushDynamicNo: ArrayList<String>? = null
}
