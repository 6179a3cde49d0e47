/*
 * Captures ImSendMessage<DeviceStatusEvent> so Gson keeps its payload type at runtime.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.device.event.DeviceStatusEvent
import com.pelnono.im.model.ImSendMessage

class DeviceStatusEventImSendType : TypeToken<ImSendMessage<DeviceStatusEvent>>()
