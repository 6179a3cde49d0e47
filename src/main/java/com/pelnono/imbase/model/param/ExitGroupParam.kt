/*
 * Gson body naming the group the user leaves.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**
 * 退出群聊的参数模型
 */
class ExitGroupParam {
    @Expose
    var groupId:Long=0
}
