package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose
import com.pelnono.user.model.entity.UserBusinessExperience

import java.io.Serializable

/**
 * Open, serializable base for a user's business record: name, start and end times, work status and
 * a nested experience list.
 */
open class AddUserBusinessBase : Serializable {
    @Expose
     var id:Long=0
    @Expose
     var name:String? =null
    @Expose
     var startTime:Long=0
    @Expose
     var endTime:Long=0
    @Expose
     var workStatus:Int=0
    /**
     * Null rather than empty by default, so callers must null-check it; default Gson leaves null
     * fields out.
     */
    @Expose
     var userBusinessExperiences:ArrayList<UserBusinessExperience>?=null

    @Expose
    var userId:Long=0
}
