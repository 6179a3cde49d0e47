/*
 * Captures ImSendMessage<Int>, whose payload is boxed as java.lang.Integer, for Gson.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage

class IntegerImSendType : TypeToken<ImSendMessage<Int>>()
