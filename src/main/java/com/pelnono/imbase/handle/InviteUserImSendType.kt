package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.internal_line.model.entity.InviteUserEntity

/**
 * Without this subclass Gson could not recover InviteUserEntity payloads.
 */
class InviteUserImSendType : TypeToken<ImSendMessage<InviteUserEntity>>()
