package com.pelnono.device

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.chat.ui.ChatBenchFragment
import com.pelnono.stubserver.StubServers
import org.robolectric.Shadows.shadowOf

/** The device and camera tests: Ann signed in on ChatApp from the launcher, the pages she taps through, and waiting for an answer. */
object Stand {
    val servers: StubServers get() = StubServers.start()

    /** From the launcher Ann (user 1), or whoever [phone] is, signs in; the home page opens on its tabs. */
    fun home(phone: String = "13800000001", password: String = "ann-pass-1"): Activity {
        val home = LoginSteps.withPassword(Launch.launcher(), phone, password)
        Launch.until { Launch.texts(home).contains("Workbench") }
        return home
    }

    /** Ben (user 2) signs in: once his tabs come from the server, they hold the devices tab, his workbench the device tiles. */
    fun ben() = home("13800000002", "ben-pass-2").also { home -> Launch.until { Launch.texts(home).contains("Devices") } }

    /** Taps the home page's tab [name] (the bar is below the pages, whose titles may read the same). */
    fun tab(home: Activity, name: String) {
        shows(home, name)
        val all = ArrayList<View>()
        fun collect(v: View) {
            if (v is TextView && v.isShown && v.text.toString() == name) all.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(home.window.decorView)
        var v = all.last()
        while (!v.isClickable && v.parent is View) v = v.parent as View
        Launch.click(v)
    }

    /** The workbench tile [name] opens its page: Ben's, or that of the [home] page given. */
    fun tile(name: String, home: Activity = ben()): Activity {
        // Each home tab's fragment has a list under the same id: the tiles are in the shown workbench's.
        fun tile() = (home as FragmentActivity).supportFragmentManager.fragments
            .lastOrNull { it is ChatBenchFragment && it.isVisible }?.view?.let { find(it, name) }
        try {
            // the tab bar may be laid anew once the server's tab list arrives: tapped again until the tiles show
            Launch.until { tile() != null || tab(home, "Workbench") == Unit && tile() != null }
        } catch (e: AssertionError) {
            throw AssertionError("no tile '$name': ${Launch.texts(home)} " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e)
        }
        Launch.click(tile()!!)
        return Launch.follow(home)
    }

    /** Taps what shows [text] on [page] and returns the page that opens (or [page]). */
    fun tap(page: Activity, text: String): Activity {
        // waits for the view that shows the text itself: a title holding it may show before a list's row does
        try {
            Launch.until { find(page.window.decorView, text) != null }
        } catch (e: AssertionError) {
            throw AssertionError("no '$text' on ${page.javaClass.simpleName}: ${Launch.texts(page)}", e)
        }
        Launch.click(find(page.window.decorView, text)!!)
        return Launch.follow(page)
    }

    /** Signs the stand-in account [userId] in, as its login would (the messaging tests). */
    fun signIn(userId: Long) {
        val key = "device-test-$userId"
        if (servers.store.find("sessions", "key", key) == null) {
            servers.store.add("sessions", JsonObject().apply { addProperty("key", key); addProperty("userId", userId) })
        }
        App.instance.getUserInfo.key = key
        App.instance.getUserInfo.id = userId
    }

    /** Another account of the stand-in, named [name], with the number 138000000[id], signed in on its own phone: its key. */
    fun account(id: Long, name: String): String {
        servers.store.add("accounts", JsonObject().apply { addProperty("userId", id); addProperty("account", "+86 138000000$id"); addProperty("nickname", name) })
        servers.store.add("sessions", JsonObject().apply { addProperty("key", "phone-$id"); addProperty("userId", id) })
        return "phone-$id"
    }

    /** A device's report to [user] (IM system message [type] with [content]), handed to the user's phone by the stand-in's socket. */
    fun fromDevice(user: Long, type: Int, content: Any) {
        Launch.until { servers.im.isOnline(user) }
        val now = System.currentTimeMillis()
        servers.im.send(user, 3, mapOf("uniqueKey" to "device-${System.nanoTime()}", "serverTime" to now, "time" to now,
            "message" to mapOf("ContentType" to type, "Content" to content)))
    }

    /** Waits until [page] shows [text]. */
    fun shows(page: Activity, text: String) = try {
        Launch.until { Launch.texts(page).any { it.contains(text) } }
    } catch (e: AssertionError) {
        throw AssertionError("no '$text' on ${page.javaClass.simpleName}: ${Launch.texts(page)}", e)
    }

    /** The clickable view that shows the text: the text view itself or the row that holds it. */
    fun find(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) {
            var v: View = view
            while (!v.isClickable && v.parent is View) v = v.parent as View
            return v
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Runs the main looper until [data] holds a value other than [old], for at most [tries] ten-millisecond steps. */
    fun <T> next(data: LiveData<T>, old: T? = data.value, tries: Int = 500): T {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { if (it !== old) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the stand-in: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
