/*
 * Captures ImSendMessage<Void>, whose payload can only ever be null, for Gson.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage

class VoidImSendType : TypeToken<ImSendMessage<Void>>()
