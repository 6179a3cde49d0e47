package com.pelnono.template

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelnono.agreement.ui.AgreementActivity
import com.pelnono.base.ServerEnv
import com.pelnono.chat.ui.ChatBenchFragment
import com.pelnono.componet_doorban.activity.CommunityOwnerRegActivity
import com.pelnono.imdb.model.MUTI_TYPE
import android.view.ViewGroup
import com.pelnono.base.view.ToolbarLayout
import com.pelnono.template.config.TemplateConfig
import org.robolectric.Robolectric
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.stubserver.StubServers
import com.pelnono.template.scanner.CommonBusniessMapScanner
import com.pelnono.template.ui.CommonDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Adding workbench applications on ChatApp: on the workbench tab the user taps "add application"; the screen lists the
 * application types, a type's page lists its applications with the signed-in user's own marked,
 * and removing one goes to the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WorkbenchAppsTest {
    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun start() {
            servers = Launch.servers()
        }
    }

    /** The workbench tab's tool bar that offers "add application". */
    private fun bar(view: View, add: String): ToolbarLayout? = when {
        view is ToolbarLayout && view.rightList.any { it.bottomTx == add } -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bar(view.getChildAt(it), add) }
        else -> null
    }

    /** From the program's start: Ann signs in, and on the workbench tab taps "add application". */
    private fun types(home: Activity = LoginSteps.signedInHome()): CommonDetailActivity {
        val add = home.getString(com.pelnono.chat.R.string.add_application)
        Launch.until { bar(home.window.decorView, add) != null && CommonBusniessMapScanner.INSTANCE.dispatcherMap.containsKey("CHAT_ADD_APPLICATION") }
        val bar = bar(home.window.decorView, add)!!
        bar.itemClickListener!!.invoke(bar, bar.rightList.first { it.bottomTx == add }, 0)
        return Launch.follow(home) as CommonDetailActivity
    }

    /** The row of the page's list, laid out as on the screen, whose title is [title]. */
    private fun row(page: CommonDetailActivity, title: String): View {
        val list = page.b.recyclerView
        var row: View? = null
        Launch.until {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text(it, title) != null }
            row != null
        }
        return row!!
    }

    /** The text view in [view] that shows [text]. */
    private fun text(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun applicationsAreListedAndRemoved() {
        val home = LoginSteps.signedInHome()
        val types = types(home)
        // the tool bar's entry that opened them reads clearly on the bar
        val add = home.getString(com.pelnono.chat.R.string.add_application)
        val bar = bar(home.window.decorView, add)!!
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
        bar.layout(0, 0, 1080, bar.measuredHeight)
        assertTrue(Launch.contrast(text(bar, add)!!) >= 3)
        row(types, "Messages")
        Launch.click(row(types, "Tools"))
        val tools = Launch.follow(types) as CommonDetailActivity
        // Add and Remove in the colours the theme gives them, apart
        assertNotEquals(text(row(tools, "Devices"), "Add")!!.currentTextColor, text(row(tools, "Internal lines"), "Remove")!!.currentTextColor)
        Launch.click(text(row(tools, "Internal lines"), "Remove")!!)
        Launch.until { text(row(tools, "Internal lines"), "Add") != null }
        val apps = servers.store.find("accounts", "userId", 1).getAsJsonArray("apps").map { it.asString }
        assertTrue("chat_inner" !in apps && "chat_community" in apps)
    }

    /** The workbench tab's tiles as shown: each type's name, then its applications. */
    private fun tiles(home: Activity): List<String?> {
        val bench = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChatBenchFragment>().single()
        return bench.adapter.list.map { if (it.mutiType == MUTI_TYPE.HEADER) it.appTypeName else it.name }
    }

    /** An application added on its type's page, after its agreement (a page of the server), is tiled with its type, though the server lists it last. */
    @Test
    fun addedApplicationIsTiledWithItsType() {
        val protocol = ServerEnv.getWebUrl() + "agreement/chat.html"
        val home = LoginSteps.signedInHome()
        val types = types(home)
        Launch.click(row(types, "Messages"))
        val messages = Launch.follow(types) as CommonDetailActivity
        Launch.click(text(row(messages, "Chats"), "Add")!!)
        val agreement = Launch.follow(messages) as AgreementActivity
        // The page shows the application's agreement; Robolectric's web view runs no page, so its title is told as the page's.
        val web = shadowOf(agreement.b.wbv)
        assertEquals(protocol, web.lastLoadedUrl)
        web.webChromeClient!!.onReceivedTitle(agreement.b.wbv, "Chats")
        Launch.clickText(agreement, agreement.getString(com.pelnono.user.R.string.read_agree_agreement))
        Launch.until { agreement.isFinishing }
        assertTrue("chat" in servers.store.find("accounts", "userId", 1).getAsJsonArray("apps").map { it.asString })
        Launch.until { tiles(home).indexOf("Chats") == 2 }
        assertEquals(listOf("Messages", "Contacts", "Chats", "Tools"), tiles(home).take(4))
    }

    /** Community access, removed and added again on its type's page, opens the owner registration once its agreement is agreed to. */
    @Test
    fun communityAccessAddedOpensTheOwnerRegistration() {
        val types = types()
        Launch.click(row(types, "Tools"))
        val tools = Launch.follow(types) as CommonDetailActivity
        Launch.click(text(row(tools, "Community access"), "Remove")!!)
        Launch.until { text(row(tools, "Community access"), "Add") != null }
        Launch.click(text(row(tools, "Community access"), "Add")!!)
        val agreement = Launch.follow(tools) as AgreementActivity
        shadowOf(agreement.b.wbv).webChromeClient!!.onReceivedTitle(agreement.b.wbv, "Community access")
        Launch.clickText(agreement, agreement.getString(com.pelnono.user.R.string.read_agree_agreement))
        Launch.until { agreement.isFinishing }
        val registration = Launch.follow(agreement) as CommunityOwnerRegActivity
        assertTrue(Launch.texts(registration).contains(registration.getString(com.pelnono.componet_doorban.R.string.community_owner_reg)))
    }

    @Test
    fun screenClosesWithoutItsPage() {
        val home: Activity = LoginSteps.signedInHome()
        val intent = Intent(home, CommonDetailActivity::class.java)
        assertTrue(Robolectric.buildActivity(CommonDetailActivity::class.java, intent).create().get().isFinishing)
        val unknown = TemplateConfig.build<Any>().setId("NO_SUCH_PAGE").setTitle("None").get()
        assertTrue(Robolectric.buildActivity(CommonDetailActivity::class.java, Intent(intent).putExtra("config", unknown)).create().get().isFinishing)
    }
}
