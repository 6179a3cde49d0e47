/*
 * Captures ImSendMessage<MonitorRoomSdpP2PIMDto> so Gson keeps the payload type at runtime.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.monitor.yhmonitor.model.MonitorRoomSdpP2PIMDto

class MonitorRoomSdpP2PImSendType : TypeToken<ImSendMessage<MonitorRoomSdpP2PIMDto>>()
