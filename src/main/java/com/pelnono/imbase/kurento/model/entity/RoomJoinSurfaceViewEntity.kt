package com.pelnono.imbase.kurento.model.entity

import androidx.room.Ignore

import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer

/**
 * 房间内的用户实体
 */
class RoomJoinSurfaceViewEntity : RoomJoinEntity() {

    @Ignore
    var surfaceView: MySurfaceViewRenderer? = null

    /**
     * Unlike the inherited update, this also copies userId, then attaches the renderer.
     */
    fun update(
        entity: RoomJoinEntity,
        surfaceView: MySurfaceViewRenderer?
    ): RoomJoinSurfaceViewEntity {
        this.userId = entity.userId
        this.noteName = entity.noteName
        this.role = entity.role
        this.addTime = entity.addTime
        this.status = entity.status
        this.isKeepSilence = entity.isKeepSilence

        this.surfaceView = surfaceView
        return this
    }

    /**
     * Only rebinds user and renderer. Every other field keeps its current value.
     */
    fun update(userId: Long, surfaceView: MySurfaceViewRenderer?): RoomJoinSurfaceViewEntity {
        this.userId = userId
        this.surfaceView = surfaceView
        return this
    }
}
