/*
 * Captures ImSendMessage<WriteCardContent> so Gson deserializes its content as WriteCardContent at
 * runtime.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.componet_doorban.model.msg.WriteCardContent
import com.pelnono.im.model.ImSendMessage

class WriteCardImSendType : TypeToken<ImSendMessage<WriteCardContent>>()
