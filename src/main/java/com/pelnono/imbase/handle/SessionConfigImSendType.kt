/*
 * Keeps ImSendMessage<SessionConfig> at runtime so Gson types its payload as SessionConfig.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imdb.db.table.SessionConfig

class SessionConfigImSendType : TypeToken<ImSendMessage<SessionConfig>>()
