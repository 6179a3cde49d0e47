package events

/** Asks an open moment page to scroll: to the block of [moduleId] when [type] is 2, else to the top. */
class MomentScrollEvent(var type: Int = 0, var moduleId: Long = 0)
