/*
 * Preserves ImSendMessage<DeviceStatusContent> at runtime so Gson decodes the DeviceStatusContent
 * payload.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.componet_doorban.model.msg.DeviceStatusContent
import com.pelnono.im.model.ImSendMessage

class DeviceStatusImSendType : TypeToken<ImSendMessage<DeviceStatusContent>>()
