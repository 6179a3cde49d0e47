/*
 * Gson type token that keeps the generic type ImSendMessage<ImRaiseHandDto> at runtime.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.entity.ImRaiseHandDto

class WebrtcHandlerType11 : TypeToken<ImSendMessage<ImRaiseHandDto>>()
