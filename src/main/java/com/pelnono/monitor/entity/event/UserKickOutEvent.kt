package com.pelnono.monitor.entity.event

import com.pelnono.monitor.entity.UserTickOut

/**
 * Description:
 * 用户被踢出 事件
 */
class UserKickOutEvent(val entity: UserTickOut)
