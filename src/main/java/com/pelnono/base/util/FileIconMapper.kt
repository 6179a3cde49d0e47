/*
 * Turns file and chat descriptors into drawable resource IDs in two stages: getFileType reduces a
 * MIME type or bare extension to a numeric type code (0 unknown through 11 archive), and
 * getIconByMimeType maps that code to an icon. When no MIME type is given, getIconByName and
 * getFileTypeByName use the text after the file name's last dot as the type, so extensions and
 * MIME strings share one lookup table. getIconForCategory puts a coarser category switch in front
 * of that path, while the message and chat-settings methods are separate integer-to-icon tables.
 */
package com.pelnono.base.util

import android.text.TextUtils
import com.pelnono.base.R

/**
 * 文件图标映射工具 - 根据文件类型映射对应图标资源
 *
 * 功能：根据 MIME 类型、文件扩展名、消息类型等映射为对应的图标资源 ID，
 *       支持文件分类图标、MIME 图标、消息类型图标、会话设置图标等。
 */
object FileIconMapper {

    /**
     * 根据文件分类获取对应图标
     * @param category 文件分类
     * @param mimeType MIME 类型
     * @param fileName 文件名
     * @return 图标资源 ID
     */
    fun getIconForCategory(category: Int, mimeType: String?, fileName: String?): Int {
        // Categories 0 and 1 both resolve through the MIME/file-name lookup; only 2 to 5 are
        // fixed, and any other value, including negatives, gets the cloud icon.
        return when (category) {
            0 -> {
                getIconByName(mimeType, fileName)
            }
            1 -> {
                getIconByName(mimeType, fileName)
            }
            2 -> {
                // 图片
                R.drawable.icon_file_img
            }
            3, 4 -> {
                // 视频
                R.drawable.icon_file_video
            }
            5 -> {
                // 安装包
                getApkIcon(mimeType)
            }
            else -> {
                R.drawable.icon_file_cloud
            }
        }
    }

    /**
     * 获取 APK 安装包图标
     */
    private fun getApkIcon(mimeType: String?): Int {
        // An empty or null MIME type is treated as the APK package type before the comparison
        // below.
        val type = if (TextUtils.isEmpty(mimeType)) "application/vnd.android.package-archive" else mimeType!!
        return if ("application/vnd.android.package-archive" == type) {
            R.drawable.icon_file_cloud
        } else {
            R.drawable.icon_file_cloud
        }
    }

    /**
     * 根据 MIME 类型或文件名获取图标
     * @param mimeType MIME 类型（可为 null）
     * @param fileName 文件名（可为 null）
     * @return 图标资源 ID
     */
    fun getIconByName(mimeType: String?, fileName: String?): Int {
        var type = mimeType
        // The name is used only when mimeType is null or empty and a name exists; a non-empty
        // mimeType always wins, even if getFileType matches nothing for it.
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(fileName)) {
            val ext = if (fileName!!.lastIndexOf(".") == -1) {
                ""
            } else {
                // Takes the text after the last dot, so "report.v2.pdf" gives "pdf" and
                // ".gitignore" gives "gitignore"; a trailing dot yields an empty extension.
                fileName.substring(fileName.lastIndexOf('.') + 1)
            }
            type = if (TextUtils.isEmpty(ext)) {
                "file/*"
            } else {
                ext
            }
        }
        return getIconByMimeType(type)
    }

    /**
     * 根据复合消息类型获取对应图标
     * @param complexType 消息类型（3工具/4收藏/5业务/6简历/7邮件）
     * @return 图标资源 ID
     */
    fun getMsgIconByType(complexType: Int): Int {
        // Only 3 to 7 have their own icons; every other value, including 0 to 2, shows the contact
        // icon.
        return when (complexType) {
            3 -> R.drawable.icon_msg_tool
            4 -> R.drawable.icon_msg_favorites
            5 -> R.drawable.icon_msg_business
            6 -> R.drawable.icon_msg_resume
            7 -> R.drawable.icon_msg_mail
            else -> R.drawable.icon_msg_contact
        }
    }

    /**
     * 根据 MIME 类型映射为文件图标资源
     * @param mimeType MIME 类型
     * @return 图标资源 ID
     */
    fun getIconByMimeType(mimeType: String?): Int {
        // Unknown or empty input yields code 0, which lands in the else branch and shows the cloud
        // icon.
        return when (getFileType(mimeType)) {
            1 -> R.drawable.icon_file_word
            2 -> R.drawable.icon_file_excel
            3 -> R.drawable.icon_file_ppt
            4 -> R.drawable.icon_file_pdf
            5 -> R.drawable.icon_file_txt
            6 -> R.drawable.icon_file_img
            7 -> R.drawable.icon_file_video
            8 -> R.drawable.icon_file_voice
            9 -> R.drawable.icon_file_apk
            10 -> R.drawable.icon_file_ipa
            11 -> R.drawable.icon_file_rar
            else -> R.drawable.icon_file_cloud
        }
    }

    /**
     * 根据 MIME 类型返回文件类型标识
     * @param mimeType MIME 类型
     * @return 类型标识（0未知/1word/2excel/3ppt/4pdf/5txt/6图片/7视频/8音频/9apk/10ipa/11压缩包）
     */
    fun getFileType(mimeType: String?): Int {
        // Null and empty strings return 0 here, which is why the later branches can use mimeType!!
        // and startsWith without their own null check.
        if (TextUtils.isEmpty(mimeType)) return 0
        // Branches are tested top to bottom and the first match wins. Equality checks are exact
        // and case-sensitive, so "PDF" returns 0, while prefix checks such as startsWith("image")
        // accept any subtype, for example "image/webp" gives 6.
        return when {
            "application/msword" == mimeType || "docx" == mimeType || "doc" == mimeType
                    || "application/vnd.openxmlformats-officedocument.wordprocessingml.document" == mimeType -> 1

            "vnd.ms-excel" == mimeType || "application/vnd.ms-excel" == mimeType || "xlsx" == mimeType || "xls" == mimeType
                    || "application/x-excel" == mimeType
                    || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" == mimeType -> 2

            "vnd.ms-powerpoint" == mimeType || "application/vnd.ms-powerpoint" == mimeType || "pptx" == mimeType || "ppt" == mimeType
                    || "application/vnd.openxmlformats-officedocument.presentationml.presentation" == mimeType -> 3

            "application/pdf" == mimeType || "pdf" == mimeType -> 4

            "text/plain" == mimeType || "txt" == mimeType -> 5

            "png" == mimeType || "jpg" == mimeType || "jpeg" == mimeType
                    || "gif" == mimeType || mimeType!!.startsWith("image") -> 6

            "mp4" == mimeType || mimeType.startsWith("video") -> 7

            "opus" == mimeType || mimeType.startsWith("audio") || "application/ogg" == mimeType -> 8

            "apk" == mimeType || "application/vnd.android.package-archive" == mimeType -> 9

            "ipa" == mimeType || "application/iphone" == mimeType -> 10

            "7z" == mimeType || "application/7z" == mimeType
                    || "rar" == mimeType || "application/rar" == mimeType
                    || "zip" == mimeType || "application/zip" == mimeType -> 11

            else -> 0
        }
    }

    /**
     * 根据 MIME 类型与文件名返回文件类型标识
     * @param mimeType MIME 类型
     * @param fileName 文件名（可为 null）
     * @return 类型标识
     */
    fun getFileTypeByName(mimeType: String?, fileName: String?): Int {
        var type = mimeType
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(fileName)) {
            val ext = if (fileName!!.lastIndexOf(".") == -1) {
                ""
            } else {
                fileName.substring(fileName.lastIndexOf('.') + 1)
            }
            // Unlike getIconByName, a name without an extension is treated as plain text, so
            // "README" returns 5 rather than 0.
            type = if (TextUtils.isEmpty(ext)) {
                "text/plain"
            } else {
                ext
            }
        }
        return getFileType(type)
    }

    /**
     * 获取群成员管理图标
     * @param moduleType 模块类型（1群成员/2群聊/3群操作/4消息设置/5会话设置）
     * @return 图标资源 ID
     */
    fun getChatSetMemberIcon(moduleType: Int): Int {
        // Module 1 and any unlisted value share the member icon.
        return when (moduleType) {
            2 -> R.drawable.icon_chat_set_group
            4 -> R.drawable.icon_chat_set_msg
            5 -> R.drawable.icon_chat_set_chat
            3 -> R.drawable.icon_chat_set_group_operation
            1 -> R.drawable.icon_chat_set_member
            else -> R.drawable.icon_chat_set_member
        }
    }

    /**
     * 获取操作条目图标
     * @param moduleType 模块类型
     * @return 图标资源 ID
     */
    fun getChatSetActionIcon(moduleType: Int): Int {
        // Only 2 to 4 have their own icons; 1 and every other value use the generic action icon.
        return when (moduleType) {
            2 -> R.drawable.icon_chat_set_msg
            3 -> R.drawable.icon_chat_set_chat
            4 -> R.drawable.icon_chat_set_relation
            else -> R.drawable.icon_chat_set_action
        }
    }
}
