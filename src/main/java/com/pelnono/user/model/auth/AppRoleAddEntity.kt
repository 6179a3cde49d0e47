/*
 * Request body for adding a role to a permission type within an enterprise. The role id goes out
 * under the key Id, and an enterpriseId or permissionType that is missing from the JSON reads as
 * 0.
 */
package com.pelnono.user.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AppRoleAddEntity : Serializable{
    /**
     * 权限pk类型
     */
    @SerializedName(value = "PermissionType", alternate = ["permissionType"])
    @Expose
    var permissionType: Int = 0

    /**
     * 权限pk所属角色名称
     */
    @SerializedName(value = "RoleName", alternate = ["roleName"])
    @Expose
    var roleName: String? = null

    /**
     * 权限pk所属角色ID
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: String? = null

    /**
     * 企业id
     */
    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId"])
    @Expose
    var enterpriseId: Long = 0L
}
