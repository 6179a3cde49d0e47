/*
 * Request body for handing a group to another user, with the security password defaulting to
 * empty.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**
 * @title：IM转让群主参数对象
 */
class TransferGroupParam {

    @Expose
    var groupId: Long = 0L

    @Expose
    var userId: Long = 0L

    @Expose
    var securityPassword: String = ""

}
