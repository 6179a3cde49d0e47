/*
 * Open base class holding a single userId, which stays 0 until it is set.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

open class UserIdBean() {

    @Expose
    var userId : Long = 0

}
