package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.content.ImGroupVideoChatInviteContent

/**
 * 群视频通话邀请   type:6
 */
class WebrtcHandlerType6 : TypeToken<ImSendMessage<ImGroupVideoChatInviteContent>>()
