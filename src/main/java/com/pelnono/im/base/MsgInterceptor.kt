package com.pelnono.im.base

import com.pelnono.im.protocol.Packet

/**
 * <p>
 * 基本类 统领 拦截
 * </p>
 */
interface MsgInterceptor {
    /**
     * 对于下一步处理进行拦截
     * @return true 并处理传串下一步处理 false 不传串
     */
    fun intercept(any: Packet): Boolean
}
