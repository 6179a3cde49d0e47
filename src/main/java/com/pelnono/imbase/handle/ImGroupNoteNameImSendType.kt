/*
 * Keeps ImSendMessage<ImGroupNoteName> readable by Gson so the payload becomes ImGroupNoteName.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.model.entity.ImGroupNoteName

class ImGroupNoteNameImSendType : TypeToken<ImSendMessage<ImGroupNoteName>>()
