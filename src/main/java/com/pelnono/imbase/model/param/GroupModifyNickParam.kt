/*
 * Gson body setting a member's note name in a group.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

class GroupModifyNickParam {
    @Expose
    var groupId:Long=0
    @Expose
    var noteName:String?=null
}
