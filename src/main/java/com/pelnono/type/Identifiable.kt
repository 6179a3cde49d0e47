package com.pelnono.type

/** A mini app, installed or built in, known by its name. */
interface Identifiable {
    fun getMiniAppName(): String
}
