/*
 * Captures ImSendMessage<LightSwitchEvent> so Gson decodes its payload as LightSwitchEvent.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.device.event.LightSwitchEvent
import com.pelnono.im.model.ImSendMessage

class LightSwitchImSendType : TypeToken<ImSendMessage<LightSwitchEvent>>()
