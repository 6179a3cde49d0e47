/*
 * App update check request; JSON keys match the property names, including the capitalized Type.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

class LastVersionParam (
    //app更新接口参数
    @Expose
    val code: Int,
    @Expose
    val Type: Int,
    @Expose
    val phoneInfoKey: String? = null
)
