package cn.leo.paging_ktx

import java.util.concurrent.Executors

/** Runs database writes off the main thread, one after another in the order given. */
object DiskIO {
    private val executor = Executors.newSingleThreadExecutor()

    fun execute(block: () -> Unit) {
        executor.execute(block)
    }
}
