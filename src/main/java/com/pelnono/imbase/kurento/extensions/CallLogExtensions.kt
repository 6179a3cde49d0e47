package com.pelnono.imbase.kurento.extensions

/** The log tag of the calls (VideoChatManager.TAG), as the call classes name it. */
private const val CALL_TAG = "VideoChat"

fun logTag(): String = CALL_TAG

fun callLogTag(): String = CALL_TAG

fun kurentoLogTag(): String = CALL_TAG
