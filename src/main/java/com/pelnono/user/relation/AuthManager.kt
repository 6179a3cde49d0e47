/*
 * Keeps the user's authorization records in memory and mirrors them to MMKV under "auth_list" as
 * JSON. The list is read once, when the singleton is first used, and saveAuth rewrites the stored
 * copy after every change. addAuthorization posts a code to the server; a non-null result goes to
 * onAuthCallback first and is then added through saveAuth. checkGoudriveAuth scans the list for a
 * record with a fixed platform value. The other methods start external apps through deep-link
 * intents, or open a web page when the app is missing.
 */
package com.pelnono.user.relation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.isAppInstalled
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.api.UserApi
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.entity.UserAuthEntity
import com.yh.app_core.log.Logger

class AuthManager {

    /**
     * Starts empty and is replaced in init when a stored list exists; after that only saveAuth
     * changes it.
     */
    private var authList = ArrayList<UserAuthEntity>()

    /**
     * Receives the server's entity from addAuthorization before that entity is saved; when null,
     * no one is notified.
     */
    var onAuthCallback: ((userAuthEntity: UserAuthEntity) -> Unit)? = null

    companion object {
        val instance: AuthManager
            get() = AuthManagerHolder.authManager
    }

    /**
     * The JVM initializes this holder only on first access to instance, so the init block and its
     * MMKV read run once, lazily.
     */
    private object AuthManagerHolder {
        val authManager = AuthManager()
    }

    init {
        Logger.log("sgl", "init===========")
        // When nothing is stored, the list stays empty. The anonymous TypeToken keeps the generic
        // element type, so Gson builds UserAuthEntity objects rather than maps.
        App.instance.mmkv.decodeString("auth_list")?.let {
            val type = object :
                TypeToken<ArrayList<UserAuthEntity>>() {}.type
            authList =
                App.instance.gson.fromJson<ArrayList<UserAuthEntity>>(it, type)
            Logger.log("sgl", "authList===========${authList.size}")
        }
    }


    /**
     * Only the confirm button is wired; it hands the same activity to openGoudriveOrWeb.
     */
    fun showBindDialog(activity: Activity) {
        val title = activity.getString(R.string.pop_title_normal)
        val content = activity.getString(R.string.bind_goudrive_tip)
        val confirmText = activity.getString(R.string.bind_goudrive_btn_text)
        val confirmCallBack = object : CommonCallBack {
            override fun callBack() {
                openGoudriveOrWeb(activity)
            }
        }
        val popConfirmPop = PopCommonConfirmDialog(
            activity,
            title,
            content,
            confirmText,
            confirmCallBack
        );
        popConfirmPop.showAtBottom(activity.window.decorView)
    }

    /**
     * If the package is installed, it sends a deep link with the current user's nickname, avatar,
     * account and apply_auth_cmd 100. Otherwise it opens the web page in WebActivity.
     */
    private fun openGoudriveOrWeb(activity: Activity) {
        if (isAppInstalled("com.pelnono.goudrive")) {
            val intent = Intent()
            intent.setData(Uri.parse("goudrive://com.pelnono/imroaming"))
            intent.putExtra("name", App.instance.getUserInfo.nickName)
            intent.putExtra("avatar", App.instance.getUserInfo.avatar)
            intent.putExtra("tel_num", App.instance.getUserInfo.account)
            intent.putExtra("apply_auth_cmd", 100)
            activity.startActivity(intent)
        } else {
            WebActivity.start(activity, "https://app.sample.example", true)
        }
    }

    /**
     * The command sent is 105 when tag_apply_auth_cmd is 104 and 103 for any other value, so 100
     * becomes 103.
     */
    fun openEnterpriseContacts(
        activity: Activity,
        contactEntityList: ArrayList<ContactEntity>,
        tag_apply_auth_cmd: Int
    ) {
        if (isAppInstalled("com.pelnono.hugouwork")) {
            val intent = Intent()
            intent.setData(Uri.parse("enterprise://com.pelnono/imcontact"))
            intent.putExtra("extra_data_list", contactEntityList)
            intent.putExtra(
                "apply_auth_cmd",
                if (tag_apply_auth_cmd == 104) 105 else 103
            )
            activity.startActivity(intent)
        } else {
            WebActivity.start(activity, "https://app.sample.example", true)
        }
        // This runs in both branches, so the calling screen closes whether the app or the web page
        // was opened.
        activity.finish()
    }

    /**
     * The body is the map {"Code": code} turned into a request body. Errors go to an empty
     * handler, so a failed call leaves the list and the callback untouched.
     */
    fun addAuthorization(code: String) {
        val bodyMap = hashMapOf<String, String>()
        bodyMap.put("Code", code)
        val auth = UserApi.addAuthorization(AppInfoUtils.getAccountSuffix(), App.instance.getUserInfo.key, bodyMap.getBody())
        auth.io_main().subscribeBy({
            it?.let {
                onAuthCallback?.invoke(it)
                // Because the callback runs first, a listener that calls checkGoudriveAuth at that
                // moment does not yet see the new record.
                instance.saveAuth(it, true)
            }
        }, {}, false)
    }

    /**
     * Calls function exactly once. It passes (true, entry) for the first entry with the matching
     * platform, and (false, null) when the list is empty or nothing matches. The return inside the
     * inline forEach leaves this whole method, so the final false call is skipped.
     */
    fun checkGoudriveAuth(function: (Boolean, UserAuthEntity?) -> Unit) {
        Logger.log("sgl", "authList======${authList.size}")
        if (authList.size == 0) {
            function(false, null)
            return
        }
        authList.forEach {
            if (it.platform == "Goudrive") {
                function(true, it)
                return
            }
        }
        function(false, null)
    }

    /**
     * Adding appends even if an equal record is already present; removing drops only the first
     * equal element. The whole list is then re-serialized, so the stored copy matches memory after
     * each call.
     */
    fun saveAuth(authEntity: UserAuthEntity, isAdd: Boolean) {
        if (isAdd) authList.add(authEntity) else
            authList.remove(authEntity)
        Logger.log("sgl", "size======${authList.size}")
        App.instance.mmkv.encode("auth_list", authList.toJson())
    }

}
