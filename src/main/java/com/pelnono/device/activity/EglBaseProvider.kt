package com.pelnono.device.activity

import org.webrtc.EglBase
import org.webrtc.g_2

/**
 * Each call goes through g_2.b(); nothing is cached here.
 */
internal object EglBaseProvider : () -> EglBase {
    override fun invoke(): EglBase {
        return g_2.b()
    }
}
