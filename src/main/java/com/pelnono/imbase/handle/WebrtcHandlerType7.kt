/*
 * Gson type token for an ImSendMessage whose payload is one Long.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage

class WebrtcHandlerType7 : TypeToken<ImSendMessage<Long>>()
