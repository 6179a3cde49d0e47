/*
 * Bundles an owner registration with its house number, the owner resident, a next-level flag and a
 * password.
 */
package com.pelnono.componet_doorban.model.msg

import com.google.gson.annotations.Expose
import com.pelnono.componet_doorban.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import java.io.Serializable

class OwnerRegContent : Serializable {

    @Expose
    var ownerRegister: ResidentEntity? = null
    @Expose
    var houseNum: OwnerHouseNumEntity? = null
    @Expose
    var owner: ResidentEntity? = null
    /**
     * Nullable Boolean, so an absent value stays distinct from false.
     */
    @Expose
    var hasNexLevel: Boolean? = null
    @Expose
    var passWord: String? = null

    /**
     * Prints only houseNum and ownerRegister, leaving out owner, hasNexLevel and passWord; a null
     * part prints as "null".
     */
    override fun toString(): String {
        return "PropertyApprovalOwnerRegContent(houseNum=${houseNum?.toString()}, ownerRegister=${ownerRegister?.toString()})"
    }


}
