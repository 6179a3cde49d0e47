package listener

/** Told when the outgoing identity (extension) for a call changes. */
interface IdentityChangeListener
