/*
 * Captures ImSendMessage<CheckInRecordContent> so Gson can deserialize its content as
 * CheckInRecordContent.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.componet_doorban.model.msg.CheckInRecordContent
import com.pelnono.im.model.ImSendMessage

class CheckInRecordImSendType : TypeToken<ImSendMessage<CheckInRecordContent>>()
