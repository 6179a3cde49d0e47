/*
 * Pairs an optional work-order feedback with an optional work-order status.
 */
package com.pelnono.componet_doorban.model.entity

data class OrderFeedbackAndStatusEntity(
    /**
     * 工单反馈
     */
    var feedBackBody: OrderFeedBackEntity? = null,

    /**
     * 工单状态
     */
    var statusBody: OrderStatusEntity? = null
)
