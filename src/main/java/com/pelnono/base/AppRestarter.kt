package com.pelnono.base

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import com.pelnono.base.common.AppManager

/**
 * Leaves the current pages for the app's start: the launcher decides between the home page (signed
 * in) and the account check.
 */
object AppRestarter {

    @JvmStatic
    val instance: AppRestarter get() = this

    /** Closes every page and opens the launcher again; [from] names the page that asked. */
    @JvmStatic
    @JvmOverloads
    fun restart(from: String = "") {
        val app = App.getInstance()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("fromPage", from)
        AppManager.getInstance().finishAll()
        app.startActivity(intent)
    }

    fun restartApp() = restart()

    /** Opens the start again for the community the user chose (a property page's community list). */
    @JvmStatic
    fun start(communityId: String?) = restart(communityId.orEmpty())

    /** Hands [url] to the system's download manager, saved as [fileName] in Downloads. */
    @JvmStatic
    fun startDownload(fileName: String, url: String, mimeType: String) {
        val request = DownloadManager.Request(Uri.parse(url)).setTitle(fileName).setMimeType(mimeType)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        (App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /** Opens the file at [url] in the app that shows [mimeType]; [fileName] is its title. */
    @JvmStatic
    fun openFile(fileName: String, url: String, mimeType: String) {
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), mimeType).putExtra(Intent.EXTRA_TITLE, fileName)
        App.getInstance().startActivity(view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** Offers the file at [filePath] (a path on this phone, or the address a server keeps it at) to other apps under [fileName]. */
    @JvmStatic
    fun shareFile(fileName: String, filePath: String, mimeType: String) {
        val app = App.getInstance()
        val uri = if (filePath.contains("://")) Uri.parse(filePath) else FileProvider.getUriForFile(app, app.packageName + ".provider", File(filePath))
        val send = Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_TITLE, fileName).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        app.startActivity(Intent.createChooser(send, fileName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Opens the cameras' list to link cameras to the door [encodeId] of [communityId]; the choice
     * comes back under request code 10929. The screen is named by class, so base does not depend on the cameras part.
     */
    @JvmStatic
    fun openLinkedMonitor(activity: Activity, communityId: String?, encodeId: String?, guardId: String?) {
        val intent = Intent().setClassName(activity, "com.pelnono.monitor.activity.WatchEquipListActivity")
            .putExtra("is_linked_monitor", true).putExtra("extra_community_id", communityId)
            .putExtra("extra_door_enconde_id", encodeId).putExtra("extra_encodeId", guardId)
        activity.startActivityForResult(intent, 10929)
    }

    fun reloadApp() = restart()

    /** Opens the one-to-one chat (chat type 2) with [userId] over the top page; the chat screen is named by class, as above. */
    @JvmStatic
    fun startChat(userId: Long) {
        val from = AppManager.getInstance().topActivity ?: return
        from.startActivity(Intent().setClassName(from, "com.pelnono.imbase.ui.activity.ChatActivity")
            .putExtra("extra_user_id", userId).putExtra("chatType", 2))
    }

    /** The user is signed in: the launcher now opens the home page. */
    fun onLoginSuccess() = restart("login")

    /** Forgets the user and opens the account check through the launcher. */
    @JvmOverloads
    fun toLogin(from: String = "") {
        App.getInstance().exitAccount()
        restart(from)
    }
}
