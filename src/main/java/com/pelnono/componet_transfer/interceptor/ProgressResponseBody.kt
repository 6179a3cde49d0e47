/*
 * Delegates content type and length to the wrapped body and hands out one buffered source that
 * counts bytes as they are read and reports each read to the listener.
 */
package com.pelnono.componet_transfer.interceptor

import com.pelnono.componet_transfer.callback.ProgressListener
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import java.io.IOException

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener?
) : ResponseBody() {
    /**
     * Cached, so every source() call shares one stream and one running total.
     */
    private var bufferedSource: BufferedSource? = null
    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()))
        }
        return bufferedSource as BufferedSource
    }

    private fun wrapSource(source: Source): Source {
        return object : ForwardingSource(source) {
            //当前读取字节数
            var totalBytesRead = 0L
            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                //增加当前读取的字节数，读取完成时为-1
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0L
                //回调进度接口
                progressListener?.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead)
                return bytesRead
            }
        }
    }

}
