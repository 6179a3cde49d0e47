package com.pelnono.im

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The IM client's threads: one boss thread runs the connect loop, the work pool any other task.
 */
class ExecutorServiceFactory {
    private var bossPool: ExecutorService? = null
    private var workPool: ExecutorService? = null

    @Synchronized
    fun initBossLoopGroup() {
        destroyBossLoopGroup()
        bossPool = Executors.newSingleThreadExecutor()
    }

    @Synchronized
    fun initWorkLoopGroup() {
        destroyWorkLoopGroup()
        workPool = Executors.newCachedThreadPool()
    }

    @Synchronized
    fun execBossTask(task: Runnable) {
        if (bossPool == null) initBossLoopGroup()
        bossPool!!.execute(task)
    }

    @Synchronized
    fun execWorkTask(task: Runnable) {
        if (workPool == null) initWorkLoopGroup()
        workPool!!.execute(task)
    }

    @Synchronized
    fun destroyBossLoopGroup() {
        bossPool?.shutdownNow()
        bossPool = null
    }

    @Synchronized
    fun destroyWorkLoopGroup() {
        workPool?.shutdownNow()
        workPool = null
    }

    fun destroy() {
        destroyBossLoopGroup()
        destroyWorkLoopGroup()
    }
}
