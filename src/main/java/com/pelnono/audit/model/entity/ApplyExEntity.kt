/*
 * Plain holder pairing an md5 with a file name and a level string.
 */
package com.pelnono.audit.model.entity

class ApplyExEntity {
    var md5: String? = null
    var fileName: String? = null
    var level: String? = null
}
