package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.dto.RoomCandidateDto

/**
 * 房间交换ice
 */
class WebrtcHandlerType15 : TypeToken<ImSendMessage<RoomCandidateDto>>()
