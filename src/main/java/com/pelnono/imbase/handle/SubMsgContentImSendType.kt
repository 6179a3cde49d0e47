/*
 * Preserves ImSendMessage<SubMsgContentModel> at runtime so Gson decodes a SubMsgContentModel
 * payload.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.user.model.SubMsgContentModel

class SubMsgContentImSendType : TypeToken<ImSendMessage<SubMsgContentModel>>()
