/*
 * Captures ImSendMessage<Long> for Gson, the same type that LongImSendType10 captures.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage

class LongImSendType16 : TypeToken<ImSendMessage<Long>>()
