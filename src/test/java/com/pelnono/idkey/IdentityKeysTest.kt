package com.pelnono.idkey

import com.pelnono.base.ui.CommonEditTextActivityTest
import com.pelnono.device.Stand
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import com.pelnono.idkey.viewmodel.IdKeyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 54: identity keys registered for others, against the API stand-in (bare base application until ChatApp starts). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonEditTextActivityTest.BaseTestApp::class)
class IdentityKeysTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Stand.servers
        }
    }

    @Before
    fun signIn() = Stand.signIn(1)

    @Test
    fun keyRegisteredForAnotherIsListedUntilDeleted() {
        val vm = IdKeyViewModel()
        vm.addIdentityKey(IdentityKeyEntity().apply { name = "Cleaner"; phones = arrayListOf("13800000009"); type = null })
        val key = Stand.next(vm.identityKeyLive)
        vm.loadIdentityKeyList(1)
        assertEquals(listOf("Cleaner"), Stand.next(vm.identityKeyListLive).map { it.name })
        vm.deleteIdentityKey(key.id!!)
        assertTrue(Stand.next(vm.deleteSuccess))
    }
}
