/*
 * Holds a single untyped nameValuePairs value that starts out null.
 */
package com.pelnono.user.model.entity

class QuickLoginEntity {
    var nameValuePairs: Any? = null
}
