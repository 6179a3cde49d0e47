/*
 * Plain holder for an integer action with optional param and description strings.
 */
package com.pelnono.audit.model.entity

class MiniAppMessageEntity {
    var action = 0
    var param: String? = null
    var desc: String? = null
}
