package com.pelnono.componet_transfer.interceptor

import com.pelnono.componet_transfer.callback.ProgressListener
import i.e0
import i.w
import j.c
import j.e_2
import j.h_2
import j.l_2
import j.s
import java.io.IOException

class ProgressResponseBody(
    private val responseBody: e0,
    private val progressListener: ProgressListener?
) : e0() {
    private var bufferedSource: e_2? = null
    override fun contentType(): w? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): e_2 {
        // Built once and cached, so repeated source() calls share one read position and one
        // running byte total.
        if (bufferedSource == null) {
            bufferedSource = l_2.a(wrapSource(responseBody.source()))
        }
        return bufferedSource as e_2
    }

    private fun wrapSource(source: s): s {
        return object : h_2(source) {
            //当前读取字节数
            var totalBytesRead = 0L
            @Throws(IOException::class)
            override fun read(sink: c, byteCount: Long): Long {
                // At end of stream read returns -1; the total stays unchanged, but the listener
                // still gets a final call with bytesRead -1.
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
