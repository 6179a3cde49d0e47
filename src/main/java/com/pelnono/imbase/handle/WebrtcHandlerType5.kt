package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.entity.ImOwnerExitEntity

import java.util.ArrayList

/**
 * 视频通话房主退出房间 type:5
 */
class WebrtcHandlerType5: TypeToken<ImSendMessage<ArrayList<ImOwnerExitEntity>>>()
