/*
 * Gson model pairing a way code with user info; each field also accepts a lowercase-first JSON
 * key.
 */
package com.pelnono.user.model

import com.google.gson.annotations.SerializedName
import com.pelnono.base.model.GetUserInfo

class GetUserByKey {
    //1-遇见好友界面  2-群聊天界面
    @SerializedName(value = "Way", alternate = ["way"])
    var way: Int = 0
    @SerializedName(value = "UserInfo", alternate = ["userInfo"])
    var userInfo: GetUserInfo? = null

}
