package event

/** A conversation was pinned or unpinned. */
class TopChangedEvent
