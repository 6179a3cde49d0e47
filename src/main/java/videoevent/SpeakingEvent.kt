package videoevent

import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

/** A user of the call started or stopped speaking. */
class SpeakingEvent(val userId: Long, val speaker: RoomJoinSurfaceViewEntity)
