/*
 * Captures ImSendMessage<String> for Gson so the payload is read as text.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage

class StringImSendType : TypeToken<ImSendMessage<String>>()
