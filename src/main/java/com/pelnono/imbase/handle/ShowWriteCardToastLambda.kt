package com.pelnono.imbase.handle

import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.model.msg.WriteCardContent

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that shows the write-card message as a success toast.
 */
internal fun showWriteCardToastLambda(it: WriteCardContent): suspend CoroutineScope.() -> Unit = {
    ToastUtils.success(it.msg)
}
