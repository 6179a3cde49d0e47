package com.pelnono.componet_transfer.callback

interface ProgressListener {
    /**
     * 更新进度
     *
     * @param readLength 读取字节数
     * @param countLength 总字节数
     * @param netSpeed 下载速度
     */
    fun onProgress(readLength: Long, countLength: Long, netSpeed: Long)
}
