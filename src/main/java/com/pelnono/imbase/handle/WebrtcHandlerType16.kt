package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.dto.RoomSdpP2PIMDto

/**
 *  房间交换sdp
 */
class WebrtcHandlerType16 : TypeToken<ImSendMessage<RoomSdpP2PIMDto>>()
