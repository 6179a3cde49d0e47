/*
 * Gson type token that keeps ImSendMessage<ImSubscribeTrackEntity> so Gson can deserialize its
 * payload.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.entity.ImSubscribeTrackEntity

class WebrtcHandlerType14 : TypeToken<ImSendMessage<ImSubscribeTrackEntity>>()
