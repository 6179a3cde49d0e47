package com.pelnono.base

import java.io.File

/**
 * Folders on the device, addresses built on [ServerEnv], and the MMKV keys of the device
 * settings. Every folder path ends in a separator.
 */
object AppConfig {

    /** Preview (audit) server, reached through the web API's host/port headers. */
    @JvmField var previewHost: String = ServerEnv.getWebHost()
    @JvmField var previewPort: String = System.getProperty("server.previewPort", "2021")

    /** The environment chosen on the settings page. */
    @JvmStatic val currentApi: Int get() = ServerEnv.apiType

    @JvmStatic val imageUrl: String get() = ServerEnv.getMediaUrl()

    private fun dir(name: String): String {
        val app = App.getInstance()
        val root = app.getExternalFilesDir(null) ?: app.filesDir
        val folder = if (name.isEmpty()) root else File(root, name)
        folder.mkdirs()
        return folder.absolutePath + File.separator
    }

    @JvmStatic fun rootPath(): String = dir("")
    @JvmStatic fun getRootDir(): String = rootPath()
    @JvmStatic fun getRootPath(): String = rootPath()
    @JvmStatic fun getBasePath(): String = rootPath()
    @JvmStatic fun getBaseDir(): String = rootPath()
    @JvmStatic fun baseFilePath(): String = rootPath()
    @JvmStatic fun getBaseUrl(): String = rootPath()
    @JvmStatic fun getFileDir(): String = dir("file")
    @JvmStatic fun getImageDir(): String = dir("image")
    @JvmStatic fun getThumbDir(): String = dir("thumb")
    @JvmStatic fun savePath(): String = dir("download")
    @JvmStatic fun getDownloadDir(): String = savePath()
    @JvmStatic fun getDownloadPath(): String = savePath()
    @JvmStatic fun getSilentCommands(): String = dir("moments")
    @JvmStatic fun exportPath(): String = dir("export")

    /** How long analytics logs are kept, in milliseconds. */
    @JvmStatic fun logSurvivalTime(): Long = 7L * 24 * 60 * 60 * 1000

    @JvmStatic fun apiBaseUrl(): String = ServerEnv.getWebUrl()
    @JvmStatic fun webBaseUrl(): String = ServerEnv.getWebUrl()
    @JvmStatic fun agreementPath(): String = "agreement/user.html"
    @JvmStatic fun privacyPath(): String = "agreement/privacy.html"
    @JvmStatic fun shortUrlPrefix(): String = ServerEnv.getWebUrl() + "s/"

    @JvmStatic fun getFileServerUrl(): String = ServerEnv.getFileServerUrl()
    @JvmStatic fun getServerUrl(): String = ServerEnv.getFileServerUrl()
    @JvmStatic fun baseUrl(): String = ServerEnv.getMediaUrl()
    @JvmStatic fun fileUrlPrefix(): String = ServerEnv.getMediaUrl()
    @JvmStatic fun imageUrlPrefix(): String = ServerEnv.getMediaUrl()
    @JvmStatic fun getImageBaseUrl(): String = ServerEnv.getMediaUrl()
    @JvmStatic fun switchToPreview(): String = "http://$previewHost:$previewPort/files/"

    /** Keys of the carrier quick login; none is issued to this build. */
    @JvmStatic fun getAppId(): String = ""
    @JvmStatic fun getAppKey(): String = ""

    @JvmStatic fun localVolumeKey(): String = "local_volume"
    @JvmStatic fun talkVolumeKey(): String = "talk_volume"
    @JvmStatic fun audioTypeKey(): String = "audio_type"
    @JvmStatic fun selectedOptionKey(): String = "selected_option"
    @JvmStatic fun switchStateKey(): String = "switch_state"
    @JvmStatic fun buildFilePathOf(): String = "build_file_path"
}
