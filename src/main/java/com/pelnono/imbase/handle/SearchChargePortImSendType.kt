/*
 * Captures ImSendMessage<SearchChargePortEvent> so Gson deserializes its content as
 * SearchChargePortEvent.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.device.event.SearchChargePortEvent
import com.pelnono.im.model.ImSendMessage

class SearchChargePortImSendType : TypeToken<ImSendMessage<SearchChargePortEvent>>()
