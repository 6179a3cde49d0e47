/*
 * Captures ImSendMessage<ImGroupInviteUserContent>, the same type that
 * ImGroupInviteUserImSendType11 captures, for Gson.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.model.entity.ImGroupInviteUserContent

class ImGroupInviteUserImSendType13 : TypeToken<ImSendMessage<ImGroupInviteUserContent>>()
