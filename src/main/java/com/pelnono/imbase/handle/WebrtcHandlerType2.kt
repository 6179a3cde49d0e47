package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.content.ImVideoChatJoinContent

/**
 *     视频通话进入房间 type:2
 */
class WebrtcHandlerType2 : TypeToken<ImSendMessage<ImVideoChatJoinContent>>()
