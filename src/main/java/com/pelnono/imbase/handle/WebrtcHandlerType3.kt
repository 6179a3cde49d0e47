package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.entity.ImPersonExitEntity

/**
 * 视频通话人员退出房间  type:3
 */
class WebrtcHandlerType3 : TypeToken<ImSendMessage<ImPersonExitEntity>>()
