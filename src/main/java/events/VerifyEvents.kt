package events

/** Closes the real-name check screens. */
class FinishVerifyEvent

/** The signed-in user's info changed and was saved again. */
class UserInfoChangedEvent
