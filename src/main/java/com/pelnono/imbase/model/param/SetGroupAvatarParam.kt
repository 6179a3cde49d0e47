/*
 * Request body carrying a new group avatar, defaulting to an empty string.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**
 * @title：IM设置IM群头像传递参数对象
 */
class SetGroupAvatarParam {

    @Expose
    var avatar = ""


}
