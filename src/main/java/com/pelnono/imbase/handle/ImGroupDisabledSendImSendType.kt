/*
 * Captures ImSendMessage<ImGroupDisabledSendContent> so Gson deserializes its content as
 * ImGroupDisabledSendContent.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.model.entity.ImGroupDisabledSendContent

class ImGroupDisabledSendImSendType : TypeToken<ImSendMessage<ImGroupDisabledSendContent>>()
