/*
 * Names a set of house numbers in one community for a defense request; the list starts empty.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class HouseNumDefenseParams : Serializable {
    @Expose
    var houseNumIds: ArrayList<String?> = ArrayList()
    @Expose
    var communityId: String? = null
    
}
