/*
 * Registration request body that collects the account, profile, verification code, client
 * credentials and a nested DeviceInfo. Every property is a constructor argument, and the
 * otherParam values are serialized by their runtime types.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

class RegisterUserParam(
        @Expose var account: String?,
        @Expose var inviteCode: String?,
        @Expose var nickName: String?,
        @Expose var hgNumber: String?,
        @Expose var avatar: String?,
        @Expose var code: String?,
        @Expose var deviceInfo: DeviceInfo?,
        @Expose var clientId: String?,
        @Expose var clientSecret: String?,
        @Expose var applicationCode: Int,
        @Expose var otherParam: HashMap<String,Any>?
)
