package event

/** Posted when a user was let into a group (the group's id). */
class RoomAddMemberEvent(val groupId: Long)
