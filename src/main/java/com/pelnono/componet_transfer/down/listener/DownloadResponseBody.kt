/*
 * Wraps a ResponseBody so that each read from its stream reports progress to a ProgressListener.
 * Length and type come straight from the wrapped body. The first source() call builds one
 * buffered, counting source and keeps it, so every later read goes through the same running total.
 */
package com.pelnono.componet_transfer.down.listener

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import com.pelnono.componet_transfer.callback.ProgressListener
import java.io.IOException

class DownloadResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener?
) :
    ResponseBody() {

    /**
     * Created lazily by source() and reused after that, so totalBytesRead keeps counting across
     * all reads of this body.
     */
    private var source: BufferedSource? = null

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        if (source == null) {
            source = Okio.buffer(wrapSource(responseBody.source()))
        }
        return source!!
    }


    private fun wrapSource(upstream: Source): Source {

        return object : ForwardingSource(upstream) {

            var totalBytesRead: Long = 0
            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // At end of stream, read returns -1, which adds nothing, so the total stays at the
                // last byte count.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                // Called on every read, including the final -1 read, with the running total, the
                // wrapped body's contentLength (which OkHttp gives as -1 when unknown) and this
                // read's count.
                progressListener?.onProgress(
                    totalBytesRead,
                    responseBody.contentLength(), bytesRead
                )
                return bytesRead
            }
        }
    }
}
