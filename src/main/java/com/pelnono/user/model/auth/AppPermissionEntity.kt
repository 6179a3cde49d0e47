/*
 * Holds one app permission record that Gson reads from and writes to JSON, and that Java
 * serialization can also carry because the nested AppPermissionScopePk and EnterpriseObjectMap
 * types are Serializable too. A scope value sits beside lists of scope targets, mapped enterprise
 * objects, user ids and permission type codes, plus operation, role and handling data. Most keys
 * are accepted in both PascalCase and camelCase but are written in PascalCase. The list fields
 * start empty, so a record parsed from JSON that lacks those keys iterates as empty.
 */
package com.pelnono.user.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AppPermissionEntity : Serializable{
    /**
     * 应用权限范围
     */
    @SerializedName(value = "AppPermissionScope", alternate = ["appPermissionScope"])
    @Expose
    var appPermissionScope: Int? = null

    /**
     * 应用权限范围ID列表
     */
    @SerializedName(value = "AppPermissionScopePkList", alternate = ["appPermissionScopePkList"])
    @Expose
    var appPermissionScopePkList = arrayListOf<AppPermissionScopePk>()

    /**
     * Departments or people this permission maps to; the type of each entry tells the two apart.
     */
    @SerializedName(value = "ObjectList", alternate = ["objectList"])
    @Expose
    var objectList = arrayListOf<EnterpriseObjectMap>()

    @SerializedName(value = "UserIds", alternate = ["userIds"])
    @Expose
    var userIds = arrayListOf<Long>()

    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: String? = null

    /**
     * 权限pk列表
     */
    @SerializedName(value = "AppPermissionTypeList", alternate = ["appPermissionTypeList"])
    @Expose
    var appPermissionTypeList = arrayListOf<Int>()

    /**
     * 操作ID
     */
    @SerializedName(value = "OperationId", alternate = ["operationId"])
    @Expose
    var operationId: Long? = null

    /**
     * 操作时间
     */
    @SerializedName(value = "OperationTime", alternate = ["operationTime"])
    @Expose
    var operationTime: Long? = null

    /**
     * 用户id
     */
    @SerializedName("UserId")
    @Expose
    var userId: String? = null


    var applyId: String? = null

    var msgUniqueKey: String? = null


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
    @SerializedName(value = "RoleId", alternate = ["roleId"])
    @Expose
    var roleId: String? = null

    /**
     * 处理类型，默认为1
     */
    @SerializedName(value = "HandleType", alternate = ["handleType"])
    @Expose
    var handleType: Int = 1


    /**
     * Prints the scope, the id lists, id, the type list, the operation fields, permissionType and
     * userId; roleName, roleId, handleType, applyId and msgUniqueKey are left out.
     */
    override fun toString(): String {
        return "AppPermissionEntity(appPermissionScope=$appPermissionScope, appPermissionScopePkList=$appPermissionScopePkList, objectList=$objectList, userIds=$userIds, id=$id, appPermissionTypeList=$appPermissionTypeList, operationId=$operationId, operationTime=$operationTime, permissionType=$permissionType, userId=$userId)"
    }

}
