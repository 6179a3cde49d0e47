package com.pelnono.monitor.entity.event

/**
 * Description:
 * 用户登录成功，并且获取到门禁列表之后
 */
class LoginNotifyEvent
