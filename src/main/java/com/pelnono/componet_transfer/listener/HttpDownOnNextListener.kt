package com.pelnono.componet_transfer.listener

/**
 * 下载回调
 */
interface HttpDownOnNextListener {

    //开始下载
    fun onStart()
    //结束下载
    fun onComplete()

    //下载出错
    fun onError(e: Throwable?){}

    //进度更新
    fun updateProgress(readLength: Long,countLength: Long,netSpeed: String);

    //下载成功回调
    fun onNext(t: Any){}

    /**
     * Default no-ops; implementers must supply only onStart, onComplete and updateProgress.
     */
    fun onStop(){}
    fun onPause(){}
}
