package com.pelnono.base.model

/**
 * An uploaded log report, sent as JSON in an error report and read back from a chat message: the
 * log file's name [f], the server paths of the log [n1] and its ".crc" file [n2], and the report
 * as plain text [n3] when it was sent that way.
 */
class YHAnalyticsEntity {
    var f: String? = null
    var n1: String? = null
    var n2: String? = null
    var n3: String? = null
}
