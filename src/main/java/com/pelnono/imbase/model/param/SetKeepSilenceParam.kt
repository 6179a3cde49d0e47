/*
 * Request body listing member ids to mute and unmute; both lists start empty.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**
 * @title：IM群聊设置or取消禁言成员角色参数对象
 */
class SetKeepSilenceParam {
    @Expose
    var addList: ArrayList<Long> = ArrayList()
    @Expose
    var removeList: ArrayList<Long> = ArrayList()
}
