package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

/**
 * visitCardModule stays 0 until set; the listed codes run 1 to 6.
 */
class UserVisitCardParam {
    /**好友 1=联系电话 2=邮箱 3=地址 4=公司电话 5=企业官网(必) 6=行业 */
    @Expose
    var visitCardModule: Int = 0
}
