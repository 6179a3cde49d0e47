package com.pelnono.base

import java.io.File

/**
 * Folders the app keeps its files in.
 */
object PathConfig {

    /** Where app updates and their patches are downloaded and merged. */
    fun silentCommands(): String {
        val app = App.getInstance()
        return File(app.getExternalFilesDir(null) ?: app.filesDir, "update").apply { mkdirs() }.absolutePath
    }
}
