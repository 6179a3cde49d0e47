/*
 * Gson type token preserving ImSendMessage<ImGroupDissolveContent> so the payload keeps its type.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.model.entity.ImGroupDissolveContent

class ImGroupDissolveImSendType : TypeToken<ImSendMessage<ImGroupDissolveContent>>()
