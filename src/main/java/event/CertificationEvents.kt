package event

/** The real-name check passed. */
class CertificationSucceedEvent

/** The real-name result screen asks for the check to run again. */
class RecertifyEvent

/** Closes the face check screen. */
class CloseEvent
