/*
 * Integer codes 0 to 6, each a distinct value, grouped under a source-only annotation, so the
 * annotation itself is dropped from compiled classes.
 */
package com.pelnono.imbase.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class StickyType {
    companion object {
        const val PERSON_SESSION = 0
        const val GROUP_SESSION = 1
        const val ACCOUNT = 2
        const val AGGREGATION = 3
        const val EMAIL = 4
        const val PERSON = 5
        const val USER_GROUP = 6
    }
}
