package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.content.ImVideoChatInviteContent

/**
 * 视频邀请 type:1
 */
class WebrtcHandlerType1 : TypeToken<ImSendMessage<ImVideoChatInviteContent>>()
