/*
 * Captures ImSendMessage<ExternalContactModel> so Gson reads its payload as ExternalContactModel.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.model.entity.ExternalContactModel

class ExternalContactImSendType : TypeToken<ImSendMessage<ExternalContactModel>>()
