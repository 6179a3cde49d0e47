/*
 * Captures ImSendMessage<DeviceUpdateFaceContent> so Gson fills its content as
 * DeviceUpdateFaceContent.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.componet_doorban.model.msg.DeviceUpdateFaceContent
import com.pelnono.im.model.ImSendMessage

class DeviceUpdateFaceImSendType : TypeToken<ImSendMessage<DeviceUpdateFaceContent>>()
