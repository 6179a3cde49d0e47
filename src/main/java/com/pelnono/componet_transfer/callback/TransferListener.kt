package com.pelnono.componet_transfer.callback

interface TransferListener {

    fun onStart() {}
    fun onNext(obj: Any) {}
    fun onError(e: Throwable) {}
    fun onComplete() {}

    /**
     * 进度更新
     *
     * @param readLength
     * @param countLength
     * @param netSpeed
     */
    fun updateProgress(readLength: Long, countLength: Long, netSpeed: String)

    fun onPause()
    fun onStop()
}
