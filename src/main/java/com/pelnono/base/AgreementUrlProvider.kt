package com.pelnono.base

/**
 * Addresses of the agreement pages and of files on the servers, and a few local folders, all
 * built on [ServerEnv] and [AppConfig].
 */
object AgreementUrlProvider {

    @JvmStatic val baseUrl: String get() = ServerEnv.getWebUrl()
    @JvmStatic val loginAgreementUrl: String get() = "agreement/login.html"
    @JvmStatic val registerAgreementUrl: String get() = "agreement/register.html"

    @JvmStatic fun baseUrl(): String = ServerEnv.getWebUrl()
    @JvmStatic fun webBaseUrl(): String = ServerEnv.getWebUrl()
    @JvmStatic fun certificationAgreementPath(): String = "agreement/certification.html"
    @JvmStatic fun cancellationAgreementPath(): String = "agreement/cancellation.html"
    @JvmStatic fun workCancellationAgreementPath(): String = "agreement/work_cancellation.html"

    @JvmStatic fun switchToPreview(): String = AppConfig.switchToPreview()
    @JvmStatic fun getImageUrl(id: String?): String = ServerEnv.getMediaUrl() + (id ?: "")
    @JvmStatic fun getCommonUrl(): String = ServerEnv.getMediaUrl()
    @JvmStatic fun getAPPAudioUrl(): String = ServerEnv.getMediaUrl()
    @JvmStatic fun getDeviceDetailUrl(deviceId: Any?): String = ServerEnv.getWebUrl() + "device/detail?deviceId=" + deviceId
    @JvmStatic fun getChargeQrCodePrefix(): String = ServerEnv.getWebUrl() + "charge/"

    /** Icons named by key are served as files whose id is the key. */
    @JvmStatic fun getIconKeyPrefix(): String = "icon_"
    @JvmStatic fun getUrlByKey(iconKey: String?): String? = iconKey?.takeIf { it.isNotEmpty() }?.let { ServerEnv.getMediaUrl() + it }

    /** Two face codes closer than this are the same person. */
    @JvmStatic fun getFaceSimilarityThreshold(): Float = 0.8f

    @JvmStatic fun getRootDir(): String = AppConfig.rootPath()
    @JvmStatic fun getAppFlPath(): String = AppConfig.rootPath()
    @JvmStatic fun getFilesSrc(): String = AppConfig.getFileDir()
    @JvmStatic fun getDownloadDir(): String = AppConfig.savePath()
    @JvmStatic fun cacheDir(): String = App.getInstance().cacheDir.absolutePath + "/"
    @JvmStatic fun getImageCachePath(): String = AppConfig.getImageDir()
    @JvmStatic fun getAssetPath(): String = AppConfig.getFileDir()
}
