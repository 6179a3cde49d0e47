/*
 * Captures ImSendMessage<ApplicationInfo>, the same type that ApplicationInfoImSendType24
 * captures, for Gson.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imdb.model.ApplicationInfo

class ApplicationInfoImSendType25 : TypeToken<ImSendMessage<ApplicationInfo>>()
