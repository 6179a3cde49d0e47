/*
 * Gson type token preserving ImSendMessage<Violation> so the payload deserializes as Violation.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.model.entity.Violation

class ViolationImSendType : TypeToken<ImSendMessage<Violation>>()
