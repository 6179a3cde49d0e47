/*
 * Wraps the RoomJoinSurfaceViewEntity that VideoChatAdapter posts to EventBus on a click.
 */
package com.pelnono.imbase.kurento.payloads

import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

class SurfaceEntityPayload(val entity: RoomJoinSurfaceViewEntity)
