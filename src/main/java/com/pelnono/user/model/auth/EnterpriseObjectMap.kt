/*
 * Maps one enterprise object, either a department or a person, by its numeric id and a type code.
 */
package com.pelnono.user.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An entry whose JSON lacks Type keeps the value 0 and so reads as a department.
 */
class EnterpriseObjectMap :Serializable {//映射信息（部门或人员）
    /**
     * id
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long = 0

    /**
     * type(0-部门,1-人员, EnterpriseObjectMapType)
     */
    @SerializedName(value = "Type", alternate = ["type"])
    @Expose
    var type: Int = 0

}
