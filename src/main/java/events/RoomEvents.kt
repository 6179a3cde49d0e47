package events

// What happened to the call room that the member list shows.

class RoomExitEvent

class RoomClosedEvent

class RoomMemberChangedEvent

class RoomInfoChangedEvent

class RoomUserUpdatedEvent
