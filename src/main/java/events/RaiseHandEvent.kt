package events

/** Posted when the raise-hand list of the open call room changed; the member list reloads it. */
class RaiseHandEvent
