package com.pelnono.template

import android.app.Activity
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.stubserver.StubServers
import com.pelnono.template.scanner.CommonBusniessMapScanner
import com.pelnono.template.ui.CommonDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 2 on ChatApp: on the workbench tab the user taps "add application"; the screen lists the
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

    private fun types(): CommonDetailActivity {
        val home = LoginSteps.signedInHome()
        val add = home.getString(com.pelnono.chat.R.string.add_application)
        Launch.until { Launch.texts(home).contains(add) && CommonBusniessMapScanner.INSTANCE.dispatcherMap.containsKey("CHAT_ADD_APPLICATION") }
        Launch.clickText(home, add)
        return Launch.follow(home) as CommonDetailActivity
    }

    @Test
    fun applicationsAreListedAndRemoved() {
        val types = types()
        Launch.until { types.viewModel.items.size == 2 }
        assertEquals(listOf("Messages", "Tools"), types.viewModel.items.map { it.tag.get() })

        Launch.clickText(types, "Tools")
        val tools = Launch.follow(types) as CommonDetailActivity
        Launch.until { tools.viewModel.items.size == 8 }
        val inner = tools.viewModel.items.single { it.tag.get() == "Internal lines" }
        assertEquals("Remove", inner.description.get())
        assertEquals("Add", tools.viewModel.items.single { it.tag.get() == "Devices" }.description.get())

        inner.longClickCommand.execute()
        Launch.until { inner.description.get() == "Add" }
        val apps = servers.store.find("accounts", "userId", 1).getAsJsonArray("apps").map { it.asString }
        assertTrue("chat_inner" !in apps && "chat_community" in apps)
    }

    @Test
    fun screenClosesWithoutItsPage() {
        val home: Activity = LoginSteps.signedInHome()
        home.startActivity(android.content.Intent(home, CommonDetailActivity::class.java))
        assertTrue(Launch.follow(home).isFinishing)
    }
}
