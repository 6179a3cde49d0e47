package com.pelnono.imbase.internal_line

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.ui.BaseActivity
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import com.pelnono.imbase.internal_line.ui.CreateInternalLineActivity
import com.pelnono.imbase.internal_line.ui.DialShortNumbActivity
import com.pelnono.imbase.internal_line.ui.InternalLineVideoCallSetActivity
import com.pelnono.imbase.internal_line.ui.ShortNumbManagementActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 35 on ChatApp: from the workbench tile Ann creates an internal line with its first short
 * number and her extension, opens the line, adds a second short number (its page closes once
 * saved) and dials number and extension; the call settings page opens for the extension's user.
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
        Launch.click(create.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { create.isFinishing }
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
        var set: Activity? = null
        Launch.until { Launch.follow(dial).also { set = it } is InternalLineVideoCallSetActivity }
        assertEquals(1L, set!!.intent.getLongExtra(InternalLineVideoCallSetActivity.USER_ID, 0))
    }
}
