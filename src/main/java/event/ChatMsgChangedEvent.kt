package event

/** The messages of a call changed. */
class ChatMsgChangedEvent
