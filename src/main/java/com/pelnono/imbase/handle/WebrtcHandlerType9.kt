/*
 * Gson type token for ImSendMessage<ImRaiseHandEntity>, unlike WebrtcHandlerType11, which uses
 * ImRaiseHandDto.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.entity.ImRaiseHandEntity

class WebrtcHandlerType9 : TypeToken<ImSendMessage<ImRaiseHandEntity>>()
