package com.pelnono.idkey

import com.pelnono.device.Stand
import com.pelnono.idkey.activity.IdKeyMainActivity
import com.pelnono.idkey.activity.OtherUserIdKeyListActivity
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 54: identity keys, opened from Ben's workbench tile on ChatApp, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class IdentityKeysTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Stand.servers
        }
    }

    @Test
    fun keyRegisteredForAnotherIsListedUntilDeleted() {
        val mine = Stand.tile("Identity keys") as IdKeyMainActivity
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
