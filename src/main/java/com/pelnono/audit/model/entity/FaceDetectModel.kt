package com.pelnono.audit.model.entity

/**
 * One liveness check of a face session: its type (0 front face, 5 eye blink), whether it has
 * passed, and its tip text.
 */
class FaceDetectModel(var type: Int, @get:JvmName("isPass") var pass: Boolean, var tips: String)
