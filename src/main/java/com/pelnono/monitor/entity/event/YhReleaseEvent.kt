package com.pelnono.monitor.entity.event

/**
 * @description: 资源释放事件
 */
class YhReleaseEvent
