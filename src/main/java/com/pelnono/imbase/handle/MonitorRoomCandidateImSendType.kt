/*
 * Gson type token preserving ImSendMessage<MonitorRoomCandidateDto> so content deserializes as
 * MonitorRoomCandidateDto.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.monitor.yhmonitor.model.MonitorRoomCandidateDto

class MonitorRoomCandidateImSendType : TypeToken<ImSendMessage<MonitorRoomCandidateDto>>()
