package com.pelnono.template

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.ui.HiltTestApp
import com.pelnono.stubserver.StubServers
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.scanner.CommonBusniessMapScanner
import com.pelnono.template.ui.CommonDetailActivity
import com.pelnono.template.ui.TemplateActivityInjector
import com.pelnono.template.utils.Template
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 2: the workbench's "add application" screen lists the application types, and a type's page
 * lists its applications with the signed-in user's own marked; removing one goes to the API
 * stand-in. The pages are found by Template.init, as the app's start runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkbenchAppsTest.TestApp::class)
class WorkbenchAppsTest {
    class TestApp : HiltTestApp() {
        override val injectors = listOf<Class<*>>(TemplateActivityInjector::class.java)
    }

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun start() {
            servers = StubServers.start()
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Before
    fun signIn() {
        if (servers.store.find("sessions", "key", "workbench-1") == null) {
            servers.store.add("sessions", JsonObject().apply { addProperty("key", "workbench-1"); addProperty("userId", 1) })
        }
        App.instance.getUserInfo.key = "workbench-1"
        Template.init(ApplicationProvider.getApplicationContext())
        waitFor { CommonBusniessMapScanner.INSTANCE.dispatcherMap.keys.containsAll(listOf("CHAT_ADD_APPLICATION", "CHAT_ADD_SUB_APPLICATION")) }
    }

    private fun open(config: TemplateConfig<Any>): CommonDetailActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CommonDetailActivity::class.java).putExtra("config", config)
        return Robolectric.buildActivity(CommonDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun applicationsAreListedAndRemoved() {
        val types = open(TemplateConfig.build<Any>().setId("CHAT_ADD_APPLICATION").setTitle("Add application").get())
        waitFor { types.viewModel.items.size == 2 }
        assertEquals(listOf("Messages", "Tools"), types.viewModel.items.map { it.tag.get() })
        assertEquals(listOf(1, 2), types.viewModel.items.map { it.payload })

        val tools = open(TemplateConfig.build<Any>().setId("CHAT_ADD_SUB_APPLICATION").setTitle("Tools").setExtraData(2).get())
        waitFor { tools.viewModel.items.size == 8 }
        val inner = tools.viewModel.items.single { it.tag.get() == "Internal lines" }
        assertEquals("Remove", inner.description.get())
        assertEquals("Add", tools.viewModel.items.single { it.tag.get() == "Devices" }.description.get())

        inner.longClickCommand.execute()
        waitFor { inner.description.get() == "Add" }
        val apps = servers.store.find("accounts", "userId", 1).getAsJsonArray("apps").map { it.asString }
        assertTrue("chat_inner" !in apps && "chat_community" in apps)
    }
}
