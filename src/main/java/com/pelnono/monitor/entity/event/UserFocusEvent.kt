package com.pelnono.monitor.entity.event

import com.pelnono.monitor.entity.UserTimeList

/**
 * Description:
 * 用户关注开启/关闭 实体
 */
class UserFocusEvent(val entity: UserTimeList)
