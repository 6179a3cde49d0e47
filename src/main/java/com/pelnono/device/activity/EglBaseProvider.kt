package com.pelnono.device.activity

import org.webrtc.EglBase

/**
 * Each call goes through EglBase.create(); nothing is cached here.
 */
internal object EglBaseProvider : () -> EglBase {
    override fun invoke(): EglBase {
        return EglBase.create()
    }
}
