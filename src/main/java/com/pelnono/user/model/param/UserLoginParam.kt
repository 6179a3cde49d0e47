package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

/**
 * 用户登录
 */
class UserLoginParam(@Expose
                     var account:String?=null,
                     @Expose
                     var accountType: Int?=null,
                     @Expose
                     var value: String?=null,
                     @Expose
                     var clientId: String?=null,
                     @Expose
                     var clientSecret: String?=null,
                     @Expose
                     var applicationCode: Int,
                     @Expose
                     var type: Int,
                     @Expose
                     val deviceInfo: DeviceInfo? = null);
