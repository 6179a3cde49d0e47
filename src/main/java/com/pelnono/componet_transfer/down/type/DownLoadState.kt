package com.pelnono.componet_transfer.down.type

/**
 * 下载状态
 */
class DownLoadState {
    /**
     * Plain Int codes rather than an enum; keep the six values distinct.
     */
    companion object{
        const val START: Int = 0 //开始
        const val DOWNLOADING: Int = 1 //下载中
        const val PAUSE: Int = 2   //暂停
        const val STOP: Int = 3    //停止
        const val ERROR: Int = 4   //错误
        const val FINISH: Int = 5  //完成
    }
}
