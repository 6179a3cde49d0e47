package event

/** A remote stream of the call started: the call's state as text. */
class MessageStreamStateEvent(val info: String)
