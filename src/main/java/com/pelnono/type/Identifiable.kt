package com.pelnono.type

/**
 * An app or mini app shown on the workbench and in the message list, known by its name.
 */
interface Identifiable {
    fun getMiniAppName(): String
}
