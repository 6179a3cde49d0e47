/*
 * Captures ImSendMessage<Long>, boxed as java.lang.Long, the same type as LongImSendType16.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage

class LongImSendType10 : TypeToken<ImSendMessage<Long>>()
