package event

import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

/** A video of the call was tapped. */
class VideoItemClickEvent(val item: RoomJoinSurfaceViewEntity, val position: Int)
