package events

/** A call room's settings changed. */
class UpdateBriefGroupConfigEvent
