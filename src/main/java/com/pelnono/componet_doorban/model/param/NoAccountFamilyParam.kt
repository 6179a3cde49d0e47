/*
 * Links an unregistered family member to an owner by ownerId, with optional image ids, base64
 * image data and a face feature string; all fields start null.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * 没有注册的家属参数
 */
class NoAccountFamilyParam: Serializable {
    @Expose
    var familyName: String? = null // 家属姓名

    @Expose
    var ownerId: String? = null

    @Expose
    var imageId: String? = null // 文件id

    @Expose
    var imageIdSource: String? = null // 文件资源id

    @Expose
    var b64code: String? = null

    @Expose
    var faceFeature: String? = null
}
