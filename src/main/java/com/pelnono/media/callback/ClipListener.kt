package com.pelnono.media.callback

/**
 * Callbacks for a clip job: progress updates, then completion.
 */
interface ClipListener {
    fun onFinish()

    /**
     * @param process 进度
     * @param number 总数
     */
    fun onProgress(process: Float, number: Float)
}
