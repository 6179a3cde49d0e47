/*
 * Upload-check record whose PascalCase property names match JSON keys of the same case when a
 * reflective mapper such as Gson fills it, with Any? fields accepting any value type.
 */
package com.pelnono.componet_transfer.model

import com.pelnono.componet_transfer.model.bean.RecordBean

class UploadCheckEntity {
    var Id: String? = null
    var Type = 0
    var Name: String? = null
    var Size: Long = 0
    var Enabled = false
    var Fid: Long = 0
    var Location: Any? = null
    var ThumbnailLocation: Any? = null
    /**
     * Nested chunk counters that are null when the record is absent.
     */
    var Record: RecordBean? = null
    var Mime: Any? = null
    var AuditResult: String? = null
}
