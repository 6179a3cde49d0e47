package com.pelnono.base.util

/**
 * 权限组常量 - 定义应用常用的权限分组，方便权限申请时按组请求
 *
 * 功能：预定义了定位、拍照、电话、存储等常用权限组合，
 *       避免在权限请求代码中硬编码权限列表
 */

object PermissionGroups {

    @JvmField
    val instance = this
    /** 定位相关权限（精确 + 粗略定位） */
    val locationPermissions = arrayOf(
        "android.permission.ACCESS_FINE_LOCATION",       // 精确定位
        "android.permission.ACCESS_COARSE_LOCATION"      // 粗略定位
    )

    /** 拍照 + 存储权限 */
    val cameraStoragePermissions = arrayOf(
        "android.permission.CAMERA",                     // 相机权限
        "android.permission.WRITE_EXTERNAL_STORAGE"      // 写入外部存储权限
    )

    /** 电话状态权限 */
    val phoneStatePermissions = arrayOf(
        "android.permission.READ_PHONE_STATE"            // 读取电话状态权限
    )

    /** 存储读写权限 */
    val storagePermissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",      // 读取外部存储权限
        "android.permission.WRITE_EXTERNAL_STORAGE"      // 写入外部存储权限
    )

    /** 拍照 + 存储 + 网络 + 录音权限 */
    val cameraStorageInternetAudioPermissions = arrayOf(
        "android.permission.CAMERA",                     // 相机权限
        "android.permission.WRITE_EXTERNAL_STORAGE",     // 写入外部存储权限
        "android.permission.INTERNET",                   // 网络权限
        "android.permission.RECORD_AUDIO"                // 录音权限
    )

    /** 存储 + 网络 + 录音权限 */
    val storageInternetAudioPermissions = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",     // 写入外部存储权限
        "android.permission.INTERNET",                   // 网络权限
        "android.permission.RECORD_AUDIO"                // 录音权限
    )

    /** 相机 + 录音 + 存储读写权限 */
    val cameraAudioStoragePermissions = arrayOf(
        "android.permission.CAMERA",                     // 相机权限
        "android.permission.RECORD_AUDIO",               // 录音权限
        "android.permission.READ_EXTERNAL_STORAGE",      // 读取外部存储权限
        "android.permission.WRITE_EXTERNAL_STORAGE"      // 写入外部存储权限
    )

    /** 相机 + 读取存储 + 写入存储权限 */
    val cameraReadStorageWritePermissions = arrayOf(
        "android.permission.CAMERA",                    // 相机权限
        "android.permission.READ_EXTERNAL_STORAGE",      // 读取外部存储权限
        "android.permission.WRITE_EXTERNAL_STORAGE"     // 写入外部存储权限
    )

    /** 电话拨打权限 */
    val callPhonePermissions = arrayOf(
        "android.permission.CALL_PHONE"
    )
}
