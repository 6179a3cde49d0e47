package events

/** Closes the call invite window. */
class CloseFloatingEvent
