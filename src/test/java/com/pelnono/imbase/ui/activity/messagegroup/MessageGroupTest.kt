package com.pelnono.imbase.ui.activity.messagegroup

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.helper.popMenu.impl.DefaultMessagePopAdapter
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.vo.MsgListVo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Message groups on ChatApp: from a chat's menu (DefaultMessagePopAdapter, the row menu of the message-group
 * lists; no screen of this version's chat list shows it), Ann moves the chat to a group: she adds
 * the group "Family" on the message-group screen and taps it. The server and her database keep the
 * group and the chat in it.
 */
@RunWith(RobolectricTestRunner::class)
class MessageGroupTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    /** Room refuses the main thread. */
    private fun <T> db(query: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { query() }).get()

    private fun shows(view: View, text: String): Boolean =
        view is TextView && view.text.toString() == text || view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }

    /** Lays the list out as on the screen and taps the row that shows [text] (at the view [id] that takes the tap). */
    private fun tapRow(rows: RecyclerView, text: String, id: Int = View.NO_ID) {
        rows.measure(800, 1600); rows.layout(0, 0, 800, 1600)
        val row = (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }.first { shows(it, text) }
        Launch.click(if (id == View.NO_ID) row else row.findViewById(id))
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    @Test
    fun aChatIsMovedIntoAMessageGroupAddedFromItsMenu() {
        val store = Launch.servers().store
        val chat = 9352L
        val home = LoginSteps.signedInHome()
        DefaultMessagePopAdapter(MsgListVo("Ben", chat)).show(home, "Ben")
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        tapRow(menu.findViewById(com.pelnono.base.R.id.rlv_pop_menus), home.getString(R.string.move_to_group))
        val groups = Launch.follow(home) as UserSessionListActivity

        // the bottom bar's "Add group": the name, then save; the editor's result comes back as the system hands it
        Launch.click(groups.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        val editor = Launch.follow(groups) as CommonEditTextActivity
        editor.b.etCommonFolderName.setText("Family")
        Launch.click(editor.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { editor.isFinishing }
        shadowOf(groups).receiveResult(editor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        // the new group shows; tapped, the chat moves into it
        val rows = groups.findViewById<RecyclerView>(R.id.baseRecyclerView)
        Launch.until { (0 until rows.adapter!!.itemCount).any { (rows.adapter as com.pelnono.imbase.adapter.MessageGroupSessionAdapter).peek(it)?.name == "Family" } }
        tapRow(rows, "Family", R.id.rl_item_flex_container)
        val group = store.list("userSessions").map { it.asJsonObject }.last { it.get("Owner").asLong == 1L && it.get("name").asString == "Family" }
        Launch.until { group.getAsJsonArray("sessionIds").any { it.asLong == chat } }
        val id = group.get("id").asLong
        Launch.until { db { ImDb.instance().userSessionConfigRelationDao().queryCountBySessionId(id, chat) } == 1 }
        assertEquals("Family", db { ImDb.instance().userSessionConfigDao().selectGroupNameBySessionId(id) })
    }
}
