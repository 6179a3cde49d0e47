package com.pelnono.componet_transfer.download

import com.pelnono.componet_transfer.error.ExceptionHandler
import i.e0
import l.d_2
import l.n.n

internal object DownloadErrorMapper : n<Throwable, d_2<out e0>> {
    /**
     * Every failure is converted to an API exception and re-emitted as an error.
     */
    override fun call(throwable: Throwable): d_2<e0> {
        val apiException =
            ExceptionHandler.toApiException(throwable)
        return d_2.a(apiException as Throwable)
    }
}
