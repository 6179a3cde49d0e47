package com.pelnono.imbase

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.pelnono.device.Stand
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.CreateGroupParam
import com.pelnono.imbase.ui.activity.group.GroupContactActivity
import com.pelnono.imbase.ui.activity.group.GroupSetNameActivity
import com.pelnono.imbase.viewmodel.SelectViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 27 and 30 on their screens against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Stand.servers
        }
    }

    @Before
    fun signIn() {
        if (Stand.servers.store.find("accounts", "userId", 41) == null) {
            Stand.servers.store.add("accounts", JsonObject().apply { addProperty("userId", 41) })
        }
        Stand.signIn(41)
    }

    private fun myGroup(name: String): GroupTable {
        val select = SelectViewModel()
        select.createGroup(CreateGroupParam().apply { this.name = name; imGroupUsers = arrayListOf(GroupUserBean().apply { userId = 42 }) }) {}
        return Stand.next(select.groupLiveData)
    }

    private fun until(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not get there")
    }

    /** Job 27: the groups page lists the groups I own first. */
    @Test
    fun groupsPageListsMyGroup() {
        val group = myGroup("Owners")
        val page = Robolectric.buildActivity(GroupContactActivity::class.java).setup().get()
        until { page.adapter.list.any { it.id == group.id } }
        assertEquals(2, page.adapter.list.first().role)
    }

    /** Job 30: a group renamed on its name screen is renamed on the server and the screen closes. */
    @Test
    fun groupIsRenamedOnItsNameScreen() {
        val group = myGroup("Crew")
        val intent = Intent().putExtra("group_id", group.id).putExtra("group_name", group.name)
        val screen = Robolectric.buildActivity(GroupSetNameActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.et_group_nick).setText("Crew 2")
        screen.findViewById<View>(R.id.tv_bottom_btn).performClick()
        until { screen.isFinishing }
        assertEquals("Crew 2", Stand.servers.store.find("groups", "Id", group.id)!!.get("Name").asString)
    }
}
