package com.pelnono.imbase.internal_line

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.ServerEnv
import com.pelnono.base.ui.BaseActivity
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import com.pelnono.imbase.internal_line.ui.CreateInternalLineActivity
import com.pelnono.imbase.internal_line.ui.DialShortNumbActivity
import com.pelnono.imbase.internal_line.ui.InternalLineVideoCallSetActivity
import com.pelnono.imbase.internal_line.ui.ShortNumbExtListActivity
import com.pelnono.imbase.internal_line.ui.ShortNumbManagementActivity
import com.pelnono.imbase.internal_line.ui.UpdateExtNameAvatarActivity
import com.pelnono.media.Gallery
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Internal lines on ChatApp: from the workbench tile Ann creates an internal line, its avatar cropped from
 * the album (the file server keeps the cropped picture), with its first short number and her
 * extension, opens the line, adds a second short number (its page closes once saved) and dials
 * number and extension; the call settings page opens for the extension's user,
 * and for the short number's principal when the number alone is dialled or its row's "Call" tapped.
 * On the short number's extensions she renames and numbers hers, and leaves it, and the second
 * short number she leaves from the line, opened again.
 */
@RunWith(RobolectricTestRunner::class)
class InternalLineTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    /** Taps a name row; the text editor it opens hands back [text]. */
    private fun name(page: Activity, row: View, text: String) {
        Launch.click(row)
        edited(page, text)
    }

    /** The text editor [page] opened hands back [text]. */
    private fun edited(page: Activity, text: String) {
        val editor = shadowOf(page).nextStartedActivityForResult
        shadowOf(page.application).nextStartedActivity // handed back here, not opened by Launch.follow
        shadowOf(page).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("extra_content", text))
    }

    /** Taps the bottom bar's menu item [index], its list laid out as on the screen; returns the page that opens. */
    private fun menu(page: Activity, index: Int): Activity {
        val bar = (page as BaseActivity).bottomToolBar!!.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_bottom_tool_bar)
        bar.measure(800, 200); bar.layout(0, 0, 800, 200)
        Launch.click(bar.findViewHolderForAdapterPosition(index)!!.itemView)
        return Launch.follow(page)
    }

    /** The row of [page] that shows [label]. */
    private fun row(page: Activity, label: String): View {
        Stand.shows(page, label)
        var row = Stand.find(page.window.decorView, label)!!
        while (row.findViewById<View>(com.pelnono.imbase.R.id.item_action) == null) row = row.parent as View
        return row
    }

    /** The user whose call settings page opens from [page]. */
    private fun called(page: Activity): Long {
        var set: Activity? = null
        Launch.until { Launch.follow(page).also { set = it } is InternalLineVideoCallSetActivity }
        return set!!.intent.getLongExtra(InternalLineVideoCallSetActivity.USER_ID, 0)
    }

    /** Taps the "…" of [page]'s row that shows [label], then the item [item] of the menu it opens. */
    private fun action(page: Activity, label: String, item: String) {
        val row = row(page, label)
        val before = shadowOf(page.application).latestPopupWindow
        Launch.click(row.findViewById(com.pelnono.imbase.R.id.item_action))
        Launch.until { shadowOf(page.application).latestPopupWindow.let { it != null && it !== before } }
        val menu = shadowOf(page.application).latestPopupWindow.contentView
        menu.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus).apply { measure(800, 800); layout(0, 0, 800, 800) }
        Launch.click(Stand.find(menu, item)!!)
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    @Test
    fun aLineCreatedFromTheWorkbenchTileIsDialledByNumberAndExtension() {
        val store = Launch.servers().store
        val home = LoginSteps.signedInHome()
        val create = menu(Stand.tile("Internal lines", home), 0) as CreateInternalLineActivity
        name(create, create.b.llNickname, "Front desk")
        name(create, create.b.llNicknameShort, "Reception")
        name(create, create.b.llNicknameExt, "Ann's desk")
        // the line's avatar, from the album: the row, "Choose from the album", the photo, the crop page's save; its cropped picture goes up
        val photo = Gallery.photo(create.filesDir, "line35.jpg")
        Launch.click(create.b.llAvatar)
        val cropped = Gallery.chop(create, photo, create.getString(com.pelnono.user.R.string.select_from_album))
        Launch.until { create.param.avatar != null }
        Launch.click(create.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { create.isFinishing }
        val avatar = store.find("internalLines", "Name", "Front desk")!!.get("Avatar").asString
        assertArrayEquals(cropped.readBytes(), StubServers.start().files.upload(avatar.removePrefix(ServerEnv.mediaUrl)).bytes())
        assertNotEquals(photo.path, cropped.path)
        val numb = store.list("shortNumbs").single().asJsonObject.get("ShortNumb").asString
        val ext = store.list("shortNumbExts").single().asJsonObject
        assertEquals("Ann's desk", ext.get("Name").asString)

        // the list, opened again, shows the line; on it Ann dials the number and her extension
        val line = Stand.tap(Stand.tile("Internal lines", home), "Front desk")
        Stand.shows(line, "Reception")
        val added = menu(line, 1) as ShortNumbManagementActivity
        name(added, added.b.llNickname, "Back office")
        name(added, added.b.llShortNumb, "800100")
        Launch.click(added.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { added.isFinishing }
        val dial = menu(line, 0) as DialShortNumbActivity
        dial.findViewById<EditText>(com.pelnono.imbase.R.id.et_common_folder_name).setText(numb + ext.get("ShortNumbExt").asString)
        Launch.click(dial.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        assertEquals(1L, called(dial))
        // the number's six digits alone reach its principal, Ann, as the "Call" of its row on the line does
        dial.findViewById<EditText>(com.pelnono.imbase.R.id.et_common_folder_name).setText(numb)
        Launch.click(dial.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        assertEquals(1L, called(dial))
        Launch.click(row(line, "Reception").findViewById(com.pelnono.imbase.R.id.item_call))
        assertEquals(1L, called(line))

        // Reception's extensions, from the line: Ann renames hers and numbers it, then leaves it; on the line, opened again, she leaves Back office
        val exts = Stand.tap(line, "Reception") as ShortNumbExtListActivity
        action(exts, "Ann's desk", exts.getString(com.pelnono.imbase.R.string.update_ext_name_avatar))
        val update = Launch.follow(exts) as UpdateExtNameAvatarActivity
        name(update, update.b.llNickname, "Ann at reception")
        Launch.click(update.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { update.isFinishing }
        shadowOf(exts).receiveResult(update.intent, shadowOf(update).resultCode, shadowOf(update).resultIntent)
        Stand.shows(exts, "Ann at reception")
        action(exts, "Ann at reception", exts.getString(com.pelnono.imbase.R.string.extension_management))
        edited(exts, "8123")
        Stand.shows(exts, "$numb-8123")
        action(exts, "Ann at reception", exts.getString(com.pelnono.imbase.R.string.exit_short_num_ext))
        Launch.until { Stand.find(exts.window.decorView, "Ann at reception") == null }
        val again = Stand.tap(Stand.tile("Internal lines", home), "Front desk")
        action(again, "Back office", again.getString(com.pelnono.imbase.R.string.exit_short_numb))
        Launch.until { Stand.find(again.window.decorView, "Back office") == null }
        assertEquals(emptyList<String>(), store.list("shortNumbExts").map { it.asJsonObject.get("ShortNumbName").asString })
    }

    /** On a short number's extensions Ann removes Ben's, then makes Cat, listed below him, its person in charge: Cat's row says so. */
    @Test
    fun aMemberListedBelowARemovedOneIsMadePersonInCharge() {
        val store = Launch.servers().store
        val home = LoginSteps.signedInHome()
        val create = menu(Stand.tile("Internal lines", home), 0) as CreateInternalLineActivity
        name(create, create.b.llNickname, "Lobby")
        name(create, create.b.llNicknameShort, "Doors")
        name(create, create.b.llNicknameExt, "Ann at the doors")
        Launch.click(create.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { create.isFinishing }
        try {
            val numb = store.find("shortNumbs", "Name", "Doors")!!
            for ((user, name) in listOf(2L to "Ben at the doors", 3L to "Cat at the doors")) store.add("shortNumbExts", JsonObject().apply {
                addProperty("Id", 59100 + user); add("ShortNumbId", numb.get("Id")); add("ShortNumb", numb.get("ShortNumb")); addProperty("ShortNumbName", "Doors")
                addProperty("ShortNumbExt", (8000 + user).toString()); addProperty("UserId", user); addProperty("userId", user); addProperty("Name", name); addProperty("Role", 0)
            })
            val exts = Stand.tap(Stand.tap(Stand.tile("Internal lines", home), "Lobby"), "Doors") as ShortNumbExtListActivity
            action(exts, "Ben at the doors", exts.getString(com.pelnono.imbase.R.string.move_out_short_num_ext))
            Launch.until { Stand.find(exts.window.decorView, "Ben at the doors") == null }
            action(exts, "Cat at the doors", exts.getString(com.pelnono.imbase.R.string.set_as_the_person_in_charge))
            Launch.until { Stand.find(row(exts, "Cat at the doors"), exts.getString(com.pelnono.imbase.R.string.principal)) != null }
        } finally {
            for (list in listOf("internalLines", "shortNumbs", "shortNumbExts")) store.list(list).let { while (it.size() > 0) it.remove(0) }
        }
    }
}
