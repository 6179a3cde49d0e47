package com.pelnono.monitor.entity.event

/**
 * 异常消息
 */
class ExceptionEvent
