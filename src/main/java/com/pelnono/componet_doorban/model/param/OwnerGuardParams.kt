/*
 * Pairs belongPk with a type Int that is sent as 2 unless reassigned.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class OwnerGuardParams: Serializable {
    @Expose
    var belongPk: String? = null
    @Expose
    var type = 2
}
