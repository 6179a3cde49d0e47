package event

/** An application was added to or removed from the user's list. */
class MsgIceDisNotify
