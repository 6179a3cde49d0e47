package com.pelnono.monitor.activity

import org.webrtc.EglBase
import org.webrtc.g_2

internal object EglBaseFactory : () -> EglBase {
    /**
     * Each invoke returns whatever this call yields; no instance is cached here.
     */
    override operator fun invoke(): EglBase = g_2.b()
}
