/*
 * Supplies a new WebRTC EglBase each time it is invoked.
 */
package com.pelnono.monitor.activity

import org.webrtc.EglBase

internal object EglBaseFactory : () -> EglBase {
    override operator fun invoke(): EglBase = EglBase.create()
}
