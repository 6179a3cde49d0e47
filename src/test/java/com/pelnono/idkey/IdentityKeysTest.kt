package com.pelnono.idkey

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import com.pelnono.chat.Launch
import com.pelnono.device.Stand
import com.pelnono.idkey.activity.IdKeyMainActivity
import com.pelnono.idkey.activity.OtherUserIdKeyListActivity
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Identity keys, opened from Ben's workbench tile on ChatApp, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class IdentityKeysTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Launch.servers()
        }
    }

    /** Ben's own keys: opening by face is switched on and kept for him; a key registered for another is listed until deleted. */
    @Test
    fun keyRegisteredForAnotherIsListedUntilDeleted() {
        val mine = Stand.tile("Identity keys") as IdKeyMainActivity
        fun switchIn(v: View): Switch? = v as? Switch ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switchIn(g.getChildAt(it)) } }
        Launch.until { mine.b.cellIdKeyFaceSwitch.isShown }
        // the phone row says what its number is
        assertTrue(Launch.texts(mine).contains(mine.getString(com.pelnono.hugou.R.string.phone)))
        val face = switchIn(mine.b.cellIdKeyFaceSwitch)!!
        face.isPressed = true
        Launch.click(face)
        Launch.until { Stand.servers.store.find("ownerConfigs", "createHgId", 2)?.get("status")?.asInt == 0 }
        assertEquals(5, Stand.servers.store.find("ownerConfigs", "createHgId", 2)["type"].asInt)
        val tip = mine.getString(com.pelnono.imbase.R.string.iconfont_name_login)
        val others = Stand.tap(mine, tip) as OtherUserIdKeyListActivity
        // what the register-for-another page sends
        others.viewModel.addIdentityKey(IdentityKeyEntity().apply { name = "Cleaner"; phones = arrayListOf("13800000009"); type = null })
        val key = Stand.next(others.viewModel.identityKeyLive)
        others.viewModel.loadIdentityKeyList(1)
        Stand.shows(others, "Cleaner")
        others.viewModel.deleteIdentityKey(key.id!!)
        assertTrue(Stand.next(others.viewModel.deleteSuccess))
    }
}
