/*
 * Gson type token for an ImSendMessage carrying an UpdateBriefGroupConfigParam payload.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.dto.UpdateBriefGroupConfigParam

class WebrtcHandlerType8 : TypeToken<ImSendMessage<UpdateBriefGroupConfigParam>>()
