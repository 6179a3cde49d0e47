/*
 * Holds an initially empty string-to-long map whose field is marked for Gson's Expose handling.
 */
package com.pelnono.imbase.db.table

import com.google.gson.annotations.Expose

class CallConfigChatMsgTableMapEntity {
    @Expose
    var chatMsgTableMap: HashMap<String, Long> = hashMapOf()
}
