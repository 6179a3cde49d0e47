/*
 * Captures ImSendMessage<ImGroupSystemForQrcodeInviteContent> so Gson keeps the payload type after
 * erasure.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.model.entity.ImGroupSystemForQrcodeInviteContent

class ImGroupSystemForQrcodeInviteImSendType : TypeToken<ImSendMessage<ImGroupSystemForQrcodeInviteContent>>()
