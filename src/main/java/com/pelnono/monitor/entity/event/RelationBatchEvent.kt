package com.pelnono.monitor.entity.event

/**
 * Description:
 * 获取到当前关注成员
 */
class RelationBatchEvent
