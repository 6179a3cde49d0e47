package com.pelnono.imbase.kurento.payloads

/** The size and frame rate that the camera captures at. */
class OutputFormatPayload(val width: Int, val height: Int, val fps: Int)
