package events

/** Posted when the owner of the open group call left and the roles of its members changed. */
class OwnerExitEvent
