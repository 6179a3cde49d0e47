/*
 * Captures ImSendMessage<User> so Gson deserializes its payload as User.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imdb.db.table.User

class UserImSendType : TypeToken<ImSendMessage<User>>()
