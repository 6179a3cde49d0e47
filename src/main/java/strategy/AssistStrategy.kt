package strategy

/** Says whether a one-off assist step (a data migration) is still due. */
interface AssistStrategy {
    fun shouldAssistStrategy(): Boolean
}
