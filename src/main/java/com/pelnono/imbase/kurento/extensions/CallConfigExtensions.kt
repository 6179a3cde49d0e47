/*
 * Persists two per-user JSON blobs in MMKV, the call config and the call-config chat-message table
 * map, each keyed by a prefix plus the current user's id. The save functions serialize their
 * receiver with toJson and encode the result under that key. The load functions decode the stored
 * string and parse it with a Gson TypeToken. If nothing is stored, they return a fresh default
 * entity, so callers never get null.
 */
package com.pelnono.imbase.kurento.extensions

import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.imbase.db.table.CallConfigChatMsgTableMapEntity
import com.pelnono.imbase.db.table.CallConfigMapEntity
import com.yh.app_core.log.Logger

fun CallConfigMapEntity.saveCallConfig() {
    // Example: user id 42 gives the key call_config_42, so each user reads and writes a separate
    // entry.
    val callConfigKey = "call_config_${App.instance.getUserInfo.id}"
    App.instance.mmkv.encode(callConfigKey, this.toJson())
}

fun getCallConfig(): CallConfigMapEntity {
    val callConfigKey = "call_config_${App.instance.getUserInfo.id}"
    val callConfig = App.instance.mmkv.decodeString(callConfigKey)
    val type = object : TypeToken<CallConfigMapEntity>() {}.type
    val config: CallConfigMapEntity? = callConfig?.fromJson(type)
    return config ?: CallConfigMapEntity()
}

fun getCallConfigChatMsgTableMap():
        CallConfigChatMsgTableMapEntity {
    val msgTableKey = "call_config_msg_table_map_${App.instance.getUserInfo.id}"
    val callConfig = App.instance.mmkv.decodeString(msgTableKey)
    val type = object : TypeToken<CallConfigChatMsgTableMapEntity>() {}.type
    val config: CallConfigChatMsgTableMapEntity? = callConfig?.fromJson(type)
    return config ?: CallConfigChatMsgTableMapEntity()
}

fun CallConfigChatMsgTableMapEntity.saveCallConfigChatMsgTableMap() {
    Logger.print("sgl", this.toJson())
    val msgTableKey = "call_config_msg_table_map_${App.instance.getUserInfo.id}"
    App.instance.mmkv.encode(msgTableKey, this.toJson())
}
