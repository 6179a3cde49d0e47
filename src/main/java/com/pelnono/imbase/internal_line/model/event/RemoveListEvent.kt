package com.pelnono.imbase.internal_line.model.event

import com.pelnono.imbase.internal_line.model.entity.JoinShortNumbInfo

/**
 * @description：接收群短号详情的删除成员事件
 */
class RemoveListEvent(val list: ArrayList<JoinShortNumbInfo>)
