package listener

/** An internal line was removed from the list. */
interface InternalLineRemoveListener {
    fun notifyRemove()
}
