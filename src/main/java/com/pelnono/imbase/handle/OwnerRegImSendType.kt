/*
 * Captures ImSendMessage<OwnerRegContent> so Gson decodes its content as OwnerRegContent.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.componet_doorban.model.msg.OwnerRegContent
import com.pelnono.im.model.ImSendMessage

class OwnerRegImSendType : TypeToken<ImSendMessage<OwnerRegContent>>()
