package runner

import strategy.AssistStrategy

/** Runs an assist step only while its strategy says it is due. */
class AssistRunner(private val strategy: AssistStrategy) {
    fun run(action: () -> Unit) {
        if (strategy.shouldAssistStrategy()) action()
    }
}
