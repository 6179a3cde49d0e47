package com.pelnono.imbase.internal_line.model.event

import com.pelnono.imbase.internal_line.model.entity.JoinShortNumbInfo

/**
 * @description：接收群短号详情页面刷新界面事件
 */
class RefreshListEvent(val list: ArrayList<JoinShortNumbInfo>)
