/*
 * Keeps ImSendMessage<ImAddManageContent> available at runtime so Gson types its payload.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.model.entity.ImAddManageContent

class ImAddManageImSendType : TypeToken<ImSendMessage<ImAddManageContent>>()
