/*
 * One label entry pairing clsId with ch and en strings, all marked @Expose for Gson.
 */
package com.pelnono.hugou.ndk.`object`

import com.google.gson.annotations.Expose

class ObjectLabelModel {
    @Expose
    var clsId = 0

    @Expose
    var ch: String? = null

    @Expose
    var en: String? = null
}
