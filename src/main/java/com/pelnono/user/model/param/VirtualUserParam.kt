package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

/**
 * Every field defaults to null; enableBlur stays null, not false, until set.
 */
class VirtualUserParam {

    /**用户头像*/
    @Expose
    var avatar: String? = null

    /**是否开启模糊提交 默认关闭
     * 用户模糊头像False or true
     */
    @Expose
    var enableBlur: Boolean? = null

    /**用户号码*/
    @Expose
    var hgNumber: String? = null

    /**用户昵称*/
    @Expose
    var nickName: String? = null
}
