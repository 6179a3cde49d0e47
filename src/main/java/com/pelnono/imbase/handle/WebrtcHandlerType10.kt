/*
 * Gson type token that keeps ImSendMessage with an ArrayList of RoomJoinEntity at runtime.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

import java.util.ArrayList

class WebrtcHandlerType10 : TypeToken<ImSendMessage<ArrayList<RoomJoinEntity>>>()
