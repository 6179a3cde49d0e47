/*
 * Room member entry for the video view: it inherits member fields from BriefGroupUserEntity and
 * adds a renderer and a speaking flag, both marked Room @Ignore so they are not stored. The update
 * overloads copy a member record, or just a user id, and attach the renderer.
 */
package com.pelnono.imbase.kurento.model.entity

import androidx.room.Ignore

import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

/**
 * 房间内的用户实体
 */
class RoomJoinSurfaceViewEntity : BriefGroupUserEntity() {

    @Ignore
    var surfaceView: MySurfaceViewRenderer? = null

    /** Whether the user speaks now (the speaking frame). */
    @Ignore
    var isSpeaking = false

    fun update(
        entity: RoomJoinEntity,
        surfaceView: MySurfaceViewRenderer?
    ): RoomJoinSurfaceViewEntity {
        this.userId = entity.userId
        (entity as? BriefGroupUserEntity)?.let { this.noteName = it.noteName }
        this.role = entity.role
        this.addTime = entity.addTime
        this.status = entity.status
        (entity as? BriefGroupUserEntity)?.let { this.isKeepSilence = it.isKeepSilence }

        this.surfaceView = surfaceView
        return this
    }

    fun update(userId: Long, surfaceView: MySurfaceViewRenderer?): RoomJoinSurfaceViewEntity {
        this.userId = userId
        this.surfaceView = surfaceView
        return this
    }
}
