/*
 * Request body that unlinks a role from a permission type in an enterprise, sending the role under
 * RoleId; both number fields stay 0 when unset.
 */
package com.pelnono.user.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DelRoleParam :Serializable{
    /**
     * 企业id
     */
    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId"])
    @Expose
    var enterpriseId: Long = 0L

    /**
     * 权限pk类型
     */
    @SerializedName(value = "PermissionType", alternate = ["permissionType"])
    @Expose
    var permissionType: Int = 0

    /**
     * 要解除关系的角色id
     */
    @SerializedName(value = "RoleId", alternate = ["roleId"])
    @Expose
    var roleId: String? = null

}
