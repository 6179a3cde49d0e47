/*
 * Gson type token for ImSendMessage<ImPushEntity>, the same type as WebrtcHandlerType12.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.entity.ImPushEntity

class WebrtcHandlerType13 : TypeToken<ImSendMessage<ImPushEntity>>()
