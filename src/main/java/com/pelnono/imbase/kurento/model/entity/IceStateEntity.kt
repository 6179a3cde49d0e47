/*
 * Pairs a nullable WebRTC ICE connection state with a numeric update time.
 */
package com.pelnono.imbase.kurento.model.entity

import org.webrtc.PeerConnection

class IceStateEntity(var iceConnectionState: PeerConnection.IceConnectionState? = null,
                     var updateTime: Long = 0)
