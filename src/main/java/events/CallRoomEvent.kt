package events

/** The call of a room was answered from the invite window. */
class CallRoomEvent(val roomId: Long)
