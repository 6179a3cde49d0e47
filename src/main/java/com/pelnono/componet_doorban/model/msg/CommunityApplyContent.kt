/*
 * Carries a community application: the applicant, the target community's name and addresses, and
 * numeric type and status codes, all Gson-exposed and serializable.
 */
package com.pelnono.componet_doorban.model.msg

import com.google.gson.annotations.Expose
import java.io.Serializable

class CommunityApplyContent : Serializable {
    @Expose
    var id: String? = null
    @Expose
    var type = 0
    /**
     * Zero when absent, since these ids are non-null Longs unlike the String ids.
     */
    @Expose
    var enterpriseId: Long = 0
    @Expose
    var communityId: String? = null
    @Expose
    var status = 0
    @Expose
    var createHgId: String? = null
    @Expose
    var hgId: Long = 0
    @Expose
    var communityName: String? = null
    @Expose
    var communityAddress: String? = null
    @Expose
    var nickName: String? = null
    @Expose
    var communityDetailAddress: String? = null
    @Expose
    var avatar: String? = null

}
