/*
 * Captures ImSendMessage<ImGroupInviteUserContent> at runtime, the same type as
 * ImGroupInviteUserImSendType13.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.model.entity.ImGroupInviteUserContent

class ImGroupInviteUserImSendType11 : TypeToken<ImSendMessage<ImGroupInviteUserContent>>()
