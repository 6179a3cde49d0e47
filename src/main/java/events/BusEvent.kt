package events

/** Tells the moment lists that the signed-in user changed, so that they load again. */
class BusEvent
