package chatkb

/**
 * Events of the tabbed chat keyboard's emoji panel and voice button: an emoji picked, the
 * backspace key, a voice recording cancelled.
 */
interface ChatKbEventListener {

    fun selectedEmoji(key: String?)

    fun selectedBackSpace()

    fun onCancelRecord()
}
